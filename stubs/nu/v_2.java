// Stands for Retrofit's Retrofit instance (retrofit2.Retrofit) as the short-named call adapter
// factory (nu.c_2.a_2) receives it; a holds the real instance.
package nu;

import retrofit2.Retrofit;

public final class v_2 {
    public final Retrofit a;

    v_2(Retrofit retrofit) {
        this.a = retrofit;
    }
}
