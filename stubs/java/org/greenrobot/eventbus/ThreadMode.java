// Stand-in for greenrobot EventBus's ThreadMode (same name in the library).
package org.greenrobot.eventbus;

/** The thread a subscriber method is called on. */
public enum ThreadMode {
    /** On the posting thread. */
    POSTING,
    /** On the main thread: directly when posted there, else through the main Looper. */
    MAIN
}
