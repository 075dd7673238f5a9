// Stands for the Mapbox Maps SDK's property value under its short name (the base of a layer's
// paint and layout values): a named value, handing on to the app's property.PropertyValue.
package property;

public class c_2<T> extends PropertyValue<T> {
    public c_2(String name, T value) {
        super(name, value);
    }
}
