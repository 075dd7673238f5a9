// Stands for Retrofit's CallAdapter (retrofit2.CallAdapter) under short names: a() = responseType(),
// b(call) = adapt(call); c_2.a_2 is CallAdapter.Factory with a(...) = get(...). The factory is a
// real Retrofit CallAdapter.Factory: it shows the short-named adapter a return type written with
// nu.b_2 in place of retrofit2.Call, and bridges the calls between the two forms, so Retrofit
// (including its suspend-function support) runs the app's adapters.
package nu;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public interface c_2<R, T> {
    Type a();

    T b(b_2<R> call);

    abstract class a_2 extends CallAdapter.Factory {
        public abstract c_2<?, ?> a(Type returnType, Annotation[] annotations, v_2 retrofit);

        @Override
        public final CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            c_2<?, ?> adapter = a(toShortCallType(returnType), annotations, new v_2(retrofit));
            if (adapter == null) {
                return null;
            }
            @SuppressWarnings("unchecked")
            c_2<Object, Object> typed = (c_2<Object, Object>) adapter;
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return typed.a();
                }

                @Override
                public Object adapt(Call<Object> call) {
                    Object adapted = typed.b(new ShortCall<>(call));
                    if (adapted instanceof b_2) {
                        return new RetrofitCall<>((b_2<?>) adapted);
                    }
                    return adapted;
                }
            };
        }

        /** Call<X> is shown to the short-named adapter as b_2<X>; other types stay as they are. */
        static Type toShortCallType(Type type) {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == Call.class) {
                ParameterizedType p = (ParameterizedType) type;
                Type[] args = p.getActualTypeArguments().clone();
                return new ParameterizedType() {
                    @Override
                    public Type[] getActualTypeArguments() {
                        return args.clone();
                    }

                    @Override
                    public Type getRawType() {
                        return b_2.class;
                    }

                    @Override
                    public Type getOwnerType() {
                        return null;
                    }

                    @Override
                    public String toString() {
                        return b_2.class.getName() + Arrays.toString(args).replace('[', '<').replace(']', '>');
                    }
                };
            }
            return type;
        }
    }

    /** A real Retrofit call seen through the short names. */
    final class ShortCall<T> implements b_2<T> {
        private final Call<T> call;

        ShortCall(Call<T> call) {
            this.call = call;
        }

        @Override
        public Request b() {
            return call.request();
        }

        @Override
        public void cancel() {
            call.cancel();
        }

        @Override
        public u_2<T> execute() throws IOException {
            return u_2.of(call.execute());
        }

        @Override
        public boolean f() {
            return call.isCanceled();
        }

        @Override
        public b_2<T> clone() {
            return new ShortCall<>(call.clone());
        }

        @Override
        public void u(d_2<T> callback) {
            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> c, Response<T> response) {
                    callback.a(ShortCall.this, u_2.of(response));
                }

                @Override
                public void onFailure(Call<T> c, Throwable t) {
                    callback.c(ShortCall.this, t);
                }
            });
        }
    }

    /** A short-named call handed back to Retrofit as a real retrofit2.Call. */
    final class RetrofitCall<T> implements Call<T> {
        private final b_2<T> call;
        private volatile boolean executed;

        RetrofitCall(b_2<T> call) {
            this.call = call;
        }

        @Override
        public Response<T> execute() throws IOException {
            executed = true;
            return call.execute().toRetrofit();
        }

        @Override
        public void enqueue(Callback<T> callback) {
            executed = true;
            call.u(new d_2<T>() {
                @Override
                public void a(b_2<T> c, u_2<T> response) {
                    callback.onResponse(RetrofitCall.this, response.toRetrofit());
                }

                @Override
                public void c(b_2<T> c, Throwable t) {
                    callback.onFailure(RetrofitCall.this, t);
                }
            });
        }

        @Override
        public boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
            call.cancel();
        }

        @Override
        public boolean isCanceled() {
            return call.f();
        }

        @Override
        public Call<T> clone() {
            return new RetrofitCall<>(call.clone());
        }

        @Override
        public Request request() {
            return call.b();
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }
    }
}
