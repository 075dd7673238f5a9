// Stands for Retrofit's Response (retrofit2.Response) under short names: a = raw(), b = body(),
// c = errorBody(), u_2.a(body) = Response.success(body). It converts to and from the real one.
package nu;

import okhttp3.ResponseBody;
import retrofit2.Response;

public final class u_2<T> {
    public final okhttp3.Response a;
    public final T b;
    public final ResponseBody c;

    private u_2(okhttp3.Response raw, T body, ResponseBody errorBody) {
        this.a = raw;
        this.b = body;
        this.c = errorBody;
    }

    public static <T> u_2<T> a(T body) {
        return of(Response.success(body));
    }

    static <T> u_2<T> of(Response<T> response) {
        return new u_2<>(response.raw(), response.body(), response.errorBody());
    }

    Response<T> toRetrofit() {
        return a.isSuccessful() ? Response.success(b, a) : Response.error(c, a);
    }
}
