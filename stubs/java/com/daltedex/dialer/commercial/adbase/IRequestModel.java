// Stand-in for the host commercial library's request-model contract (maker's library, not served).
package com.daltedex.dialer.commercial.adbase;

/** How a presenter asks its ad sources: one after another, or all at once. Both return T for chaining. */
public interface IRequestModel<T> {
    T setSerialRequestModel();

    T setConcurrentRequest();
}
