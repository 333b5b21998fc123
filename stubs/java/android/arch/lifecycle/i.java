// Stand-in for the lifecycle library's Observer<T> under its shrunk name; it is the real android.arch.lifecycle.Observer.
package android.arch.lifecycle;

/** Observer<T>: onChanged(T) is called with each new value. */
public interface i<T> extends Observer<T> {
}
