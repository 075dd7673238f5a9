package property;

import androidx.annotation.NonNull;

/**
 * A property value of another kind.
 *
 * @param <T> the value type
 */
public final class SecondaryPropertyValue<T> extends PropertyValue<T> {

  /**
   * Create a SecondaryPropertyValue.
   *
   * @param name the name of the Secondary Property Value
   * @param value the value of the Secondary Property Value
   */
  public SecondaryPropertyValue(@NonNull String name, T value) {
    // Final; equals compares classes, so this never matches a PrimaryPropertyValue with equal
    // fields.
    super(name, value);
  }
}
