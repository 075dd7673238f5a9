// Stands for an image library's decoded image header under the short name d_2: d is the rotation
// in degrees, f the width and g the height in pixels, c the sampling mode. F() makes sure a mode is
// set before it is read; a header without one samples by doubling (a_2.f).
package b5;

import a.a_2;

public final class d_2 {
    public a_2 c;
    public int d;
    public int f;
    public int g;

    public d_2(int width, int height, int rotation, a_2 mode) {
        this.f = width;
        this.g = height;
        this.d = rotation;
        this.c = mode;
    }

    public void F() {
        if (c == null) {
            c = a_2.f;
        }
    }
}
