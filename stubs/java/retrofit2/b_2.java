// Stand-in for Retrofit's Call, under the shrunk name the code uses (retrofit2.b_2).
package retrofit2;

public interface b_2<T> {
}
