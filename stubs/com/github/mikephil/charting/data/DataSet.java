/*
 * Stand-in for MPAndroidChart's DataSet (com.github.PhilJay:MPAndroidChart is not served): a labelled list of entries with their colours and value text settings.
 * Java like the library's, so callers use both its getter/setter and property forms.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class DataSet<T extends Entry> {

    private final List<T> values;
    private final String label;
    private List<Integer> colors = new ArrayList<>(Collections.singletonList(Color.rgb(140, 234, 255)));
    private List<Integer> valueTextColors = new ArrayList<>(Collections.singletonList(Color.BLACK));
    private float valueTextSize = 17f;
    private ValueFormatter valueFormatter;

    public DataSet(List<T> values, String label) {
        this.values = values == null ? new ArrayList<>() : values;
        this.label = label;
    }

    public List<T> getValues() {
        return values;
    }

    public String getLabel() {
        return label;
    }

    public int getColor() {
        return colors.get(0);
    }

    public void setColor(int color) {
        colors = new ArrayList<>(Collections.singletonList(color));
    }

    public List<Integer> getColors() {
        return colors;
    }

    /**
     * Copies the list here; MPAndroidChart keeps the caller's list.
     */
    public void setColors(List<Integer> colors) {
        this.colors = new ArrayList<>(colors);
    }

    public int getValueTextColor() {
        return valueTextColors.get(0);
    }

    public void setValueTextColor(int color) {
        valueTextColors = new ArrayList<>(Collections.singletonList(color));
    }

    public List<Integer> getValueTextColors() {
        return valueTextColors;
    }

    public void setValueTextColors(List<Integer> colors) {
        valueTextColors = new ArrayList<>(colors);
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    /**
     * Stores the size as given; MPAndroidChart converts it from dp to pixels first.
     */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    /**
     * Null until set in this stub; MPAndroidChart returns its default formatter instead.
     */
    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
