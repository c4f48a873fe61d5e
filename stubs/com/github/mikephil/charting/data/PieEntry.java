/*
 * Stand-in for MPAndroidChart's PieEntry (com.github.PhilJay:MPAndroidChart is not served): one slice value of a pie chart.
 * Java like the library's, so callers use both its getter/setter and property forms.
 */
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    public PieEntry(float value) {
        super(0f, value);
    }

    public float getValue() {
        return getY();
    }
}
