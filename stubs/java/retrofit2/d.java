// Stand-in for Retrofit's Callback, under the shrunk name the code uses (retrofit2.d).
package retrofit2;

public interface d<T> {
    void onResponse(b_2<T> call, q<T> response);

    void onFailure(b_2<T> call, Throwable t);
}
