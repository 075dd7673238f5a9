package property;

import androidx.annotation.NonNull;

/**
 * A property value of one kind.
 *
 * @param <T> the value type
 */
public final class PrimaryPropertyValue<T> extends PropertyValue<T> {

  /**
   * Create a PrimaryPropertyValue.
   *
   * @param name the name of the Primary Property Value
   * @param value the value of the Primary Property Value
   */
  public PrimaryPropertyValue(@NonNull String name, T value) {
    // Final, and unequal to a SecondaryPropertyValue with the same name and value.
    super(name, value);
  }
}
