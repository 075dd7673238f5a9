package marker;

/**
 * A unique named value used as a marker (for example a lock's "no owner" state); markers are
 * compared by identity.
 */
public final class NamedMarker {

    public final String name;
    public final int kind;

    public NamedMarker(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
