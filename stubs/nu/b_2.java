// Stands for Retrofit's Call (retrofit2.Call) under the short name and short member names the app's
// API client (app.auth.ApiClient2) is written against: b() = request(), f() = isCanceled(),
// u(callback) = enqueue(callback). nu.c_2.a_2 bridges these calls to and from the real Retrofit.
package nu;

import java.io.IOException;

import okhttp3.Request;

public interface b_2<T> extends Cloneable {
    Request b();

    void cancel();

    u_2<T> execute() throws IOException;

    boolean f();

    b_2<T> clone();

    void u(d_2<T> callback);
}
