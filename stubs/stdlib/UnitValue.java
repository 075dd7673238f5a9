// Stands for kotlin.Unit under the short name the code sends: its INSTANCE is Kotlin's Unit.
package stdlib;

public final class UnitValue {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private UnitValue() {
    }
}
