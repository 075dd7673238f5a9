package property;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.mapbox.mapboxsdk.log.Logger;
import com.mapbox.mapboxsdk.style.expressions.Expression;

import java.util.Arrays;

/**
 * A named property value.
 *
 * @param <T> the value type
 */
public class PropertyValue<T> {

  /**
   * Never null; equals and hashCode dereference it directly.
   */
  @NonNull public final String name;

  public final T value;

  public PropertyValue(@NonNull String name, T value) {
    this.name = name;
    this.value = value;
  }

  /**
   * Get the value of the property. A null value, a JsonArray or an Expression is not treated as a
   * plain value: a warning is logged and null is returned.
   *
   * @return The value of property, can be null.
   */
  @Nullable
  public final T getValue() {
    // Null, Expression and JsonArray values are not plain values, so callers get null plus a
    // warning pointing to getExpression.
    if (value == null || value instanceof Expression || value instanceof JsonArray) {
      Logger.w(
          "Mbgl-PropertyValue",
          String.format("%s not a value, try PropertyValue#getExpression()", name));
      return null;
    }
    return value;
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    // Comparing getClass() keeps Primary and Secondary values with equal name and value unequal.
    if (object == null || getClass() != object.getClass()) {
      return false;
    }

    PropertyValue<?> propertyValue = (PropertyValue<?>) object;

    if (!name.equals(propertyValue.name)) {
      return false;
    }
    Object objectVal = propertyValue.value;
    if (value != null) {
      // Array
      if (value instanceof Object[]) {
        // Object arrays compare by content, nested arrays included, not by identity.
        return Arrays.deepEquals((Object[]) value, (Object[]) objectVal);
      }

      return value.equals(objectVal);
    } else {
      return objectVal == null;
    }
  }

  @Override
  public final int hashCode() {
    int result = name.hashCode();
    // A null value contributes 0, matching equals treating two null values as equal.
    result = 31 * result + (value instanceof Object[] ? Arrays.deepHashCode((Object[]) value)
        : value != null ? value.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return String.format("%s: %s", name, value);
  }
}
