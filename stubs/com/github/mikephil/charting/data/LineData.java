/*
 * Stand-in for MPAndroidChart's LineData (com.github.PhilJay:MPAndroidChart is not served): the lines of a line chart.
 * Java like the library's, so callers use both its getter/setter and property forms.
 */
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {

    public LineData(LineDataSet... dataSets) {
        super(dataSets);
    }
}
