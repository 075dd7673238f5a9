package json;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;

import java.lang.reflect.Field;

/**
 * Gson field naming that reads the name from {@link JsonKey}; fields without it keep their
 * own name. Register with {@code GsonBuilder.setFieldNamingStrategy(JsonKeyNamingStrategy.INSTANCE)}.
 */
public final class JsonKeyNamingStrategy implements FieldNamingStrategy {
    public static final JsonKeyNamingStrategy INSTANCE = new JsonKeyNamingStrategy();

    @Override
    public String translateName(Field f) {
        JsonKey key = f.getAnnotation(JsonKey.class);
        if (key != null) {
            return key.value();
        }
        return FieldNamingPolicy.IDENTITY.translateName(f);
    }
}
