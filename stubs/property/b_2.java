// Stands for the Mapbox Maps SDK's paint property value under its short name (line-width,
// circle-color, text-opacity...): a property.c_2 of the paint kind.
package property;

public class b_2<T> extends c_2<T> {
    public b_2(String name, T value) {
        super(name, value);
    }
}
