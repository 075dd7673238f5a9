// Stand-in for the vendor map SDK's map settings object (what WSIMap.getMapSettings() returns),
// not served by any registry. The SDK's setter under its short name i(...) takes four ints the
// radar screen passes as it moves the map under its sheet (a 10dp inset, then 0, 0, and 0 or 1);
// with no renderer they are only kept.
package com.wsi.mapsdk.map;

public class WSIMapSettings {
    private final int[] values = new int[4];

    public void i(int first, int second, int third, int fourth) {
        values[0] = first;
        values[1] = second;
        values[2] = third;
        values[3] = fourth;
    }

    /** The four values last set with i(...). */
    public int[] getValues() {
        return values.clone();
    }
}
