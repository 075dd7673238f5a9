package json;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the JSON member a field is read from and written to, like Gson's SerializedName.
 * Gson honours it through {@link JsonKeyNamingStrategy} (see {@link JsonKeys#install}).
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface JsonKey {
    /** The JSON member name. */
    String value();
}
