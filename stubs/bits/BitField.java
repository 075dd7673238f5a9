// Stands for a bit-packing helper's field under the name bits.BitField: a value that occupies
// width bits starting at bit offset of one packed int.
package bits;

public final class BitField {
    public final int width;
    public final int offset;
    public final int value;

    public BitField(int width, int offset, int value) {
        this.width = width;
        this.offset = offset;
        this.value = value;
    }
}
