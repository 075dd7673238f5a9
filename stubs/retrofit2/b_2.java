// Stands for Retrofit's internal Utils (retrofit2.Utils) under the short names the app's call
// adapter calls: e(type) = getRawType, d(index, type) = getParameterUpperBound. Handed on to the
// public statics of CallAdapter.Factory, which do the same.
package retrofit2;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class b_2 {
    private b_2() {
    }

    public static Class<?> e(Type type) {
        return Access.rawType(type);
    }

    public static Type d(int index, ParameterizedType type) {
        return Access.upperBound(index, type);
    }

    private static final class Access extends CallAdapter.Factory {
        static Class<?> rawType(Type type) {
            return getRawType(type);
        }

        static Type upperBound(int index, ParameterizedType type) {
            return getParameterUpperBound(index, type);
        }

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            return null;
        }
    }
}
