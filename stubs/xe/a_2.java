// Stands for the Mapbox Maps SDK's layout property value under its short name (line-join,
// icon-image, text-field...): a property.c_2 of the layout kind.
package xe;

public class a_2<T> extends property.c_2<T> {
    public a_2(String name, T value) {
        super(name, value);
    }
}
