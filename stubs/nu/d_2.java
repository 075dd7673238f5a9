// Stands for Retrofit's Callback (retrofit2.Callback) under short names: a = onResponse,
// c = onFailure.
package nu;

public interface d_2<T> {
    void a(b_2<T> call, u_2<T> response);

    void c(b_2<T> call, Throwable t);
}
