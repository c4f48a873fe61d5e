/*
 * Stand-in for MPAndroidChart's Entry (com.github.PhilJay:MPAndroidChart is not served): one point (x, y) of a chart.
 * Java like the library's, so callers use both its getter/setter and property forms.
 */
package com.github.mikephil.charting.data;

public class Entry {

    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
