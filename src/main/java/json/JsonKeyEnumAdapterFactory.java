/*
 * Lets Gson read and write enum constants by the name each constant's JsonKey gives. create hands
 * out one EnumAdapter per enum type. The adapter builds two maps once from the enum's constant
 * fields: one from JSON name to constant for reading, and one from constant back to name for
 * writing.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads and writes enum constants by the name their {@link JsonKey} gives (Gson's own enum
 * adapter only knows SerializedName). A constant without JsonKey uses its SerializedName, else its
 * own name; an unknown name reads as null, as with Gson's enum adapter.
 */
public final class JsonKeyEnumAdapterFactory implements TypeAdapterFactory {
    public static final JsonKeyEnumAdapterFactory INSTANCE = new JsonKeyEnumAdapterFactory();

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> raw = type.getRawType();
        // Declines non-enum types and the bare Enum class, so Gson moves on to its other
        // factories; returning null is how a TypeAdapterFactory passes on a type.
        if (!Enum.class.isAssignableFrom(raw) || raw == Enum.class) {
            return null;
        }
        // An enum constant with a body is an anonymous subclass, so its raw type is not itself an
        // enum; its superclass is the enum whose declared fields list the constants.
        if (!raw.isEnum()) {
            raw = raw.getSuperclass(); // constant with a body
        }
        return (TypeAdapter<T>) new EnumAdapter(raw);
    }

    private static final class EnumAdapter<E extends Enum<E>> extends TypeAdapter<E> {
        private final Map<String, E> byName = new HashMap<>();
        private final Map<E, String> toName = new HashMap<>();

        EnumAdapter(Class<E> enumClass) {
            for (Field field : enumClass.getDeclaredFields()) {
                if (!field.isEnumConstant()) {
                    continue;
                }
                E constant = Enum.valueOf(enumClass, field.getName());
                String name = constant.name();
                JsonKey key = field.getAnnotation(JsonKey.class);
                SerializedName serializedName = field.getAnnotation(SerializedName.class);
                if (key != null) {
                    name = key.value();
                } else if (serializedName != null) {
                    name = serializedName.value();
                    // Alternates only add names for reading, and writing keeps the main
                    // SerializedName value. For example, value "a" with alternate "b" reads both
                    // "a" and "b" but always writes "a".
                    for (String alternate : serializedName.alternate()) {
                        byName.put(alternate, constant);
                    }
                }
                byName.put(name, constant);
                toName.put(constant, name);
            }
        }

        @Override
        public E read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            return byName.get(in.nextString());
        }

        @Override
        public void write(JsonWriter out, E value) throws IOException {
            // A null constant goes to JsonWriter.value as a null String, which writes a JSON null.
            out.value(value == null ? null : toName.get(value));
        }
    }
}
