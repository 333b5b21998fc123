// Stand-in for Retrofit's Response, under the shrunk name the code uses (retrofit2.q; d() is body()).
package retrofit2;

public class q<T> {
    private final T body;

    public q(T body) {
        this.body = body;
    }

    /** The body. */
    public T d() {
        return body;
    }

    @Override
    public String toString() {
        return "Response{body=" + body + "}";
    }
}
