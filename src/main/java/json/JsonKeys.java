package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/** Helpers for Gson instances that honour {@link JsonKey}. */
public final class JsonKeys {
    private JsonKeys() {
    }

    /**
     * Makes the builder read and write field names and enum constant names from {@link JsonKey}.
     * Register before building: {@code JsonKeys.install(gsonBuilder)}.
     */
    public static GsonBuilder install(GsonBuilder builder) {
        return builder.setFieldNamingStrategy(JsonKeyNamingStrategy.INSTANCE)
                .registerTypeAdapterFactory(JsonKeyEnumAdapterFactory.INSTANCE);
    }

    /** A plain Gson that honours {@link JsonKey}. */
    public static Gson gson() {
        return install(new GsonBuilder()).create();
    }
}
