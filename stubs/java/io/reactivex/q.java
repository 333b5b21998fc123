// Stand-in for RxJava 2's Observable under its shrunk name: a cold request the host HTTP client returns.
package io.reactivex;

import io.reactivex.disposables.b;

import java.util.function.Consumer;

public abstract class q<T> {
    /** Sends the request; the result or the error arrives on the main thread. */
    public abstract b subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError);
}
