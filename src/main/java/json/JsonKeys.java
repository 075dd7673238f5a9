package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/** Helpers for Gson instances that honour {@link JsonKey}. */
public final class JsonKeys {
    private JsonKeys() {
    }

    /** Makes the builder read and write field names from {@link JsonKey}. */
    public static GsonBuilder install(GsonBuilder builder) {
        return builder.setFieldNamingStrategy(JsonKeyNamingStrategy.INSTANCE);
    }

    /** A plain Gson that honours {@link JsonKey}. */
    public static Gson gson() {
        return install(new GsonBuilder()).create();
    }
}
