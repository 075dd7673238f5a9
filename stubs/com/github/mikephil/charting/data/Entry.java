// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served by the registry):
// one value at x, with optional attached data and icon.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class Entry {
    private float x;
    private float y;
    private Object data;
    /** The icon (the shrunk library's field name). */
    public Drawable c;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Entry(float x, float y, Object data) {
        this(x, y);
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Drawable getIcon() {
        return c;
    }

    public void setIcon(Drawable icon) {
        this.c = icon;
    }

    /** getY under its short name. */
    public float a() {
        return y;
    }

    /** getX under its short name. */
    public float b() {
        return x;
    }

    @Override
    public String toString() {
        return "Entry, x: " + x + " y: " + y;
    }
}
