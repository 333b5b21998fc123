// Stand-in for RxJava 2's Disposable under its shrunk name, as returned by the host HTTP client.
package io.reactivex.disposables;

public interface b {
    void dispose();

    boolean isDisposed();
}
