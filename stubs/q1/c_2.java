// Stands for kotlinx.coroutines' internal Symbol (a unique marker value named for debugging) under
// the short name c_2, which also carries the int kind it was made with.
package q1;

public final class c_2 {
    public final String symbol;
    public final int kind;

    public c_2(String symbol, int kind) {
        this.symbol = symbol;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
