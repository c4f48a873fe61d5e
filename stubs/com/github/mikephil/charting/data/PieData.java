/*
 * Stand-in for MPAndroidChart's PieData (com.github.PhilJay:MPAndroidChart is not served): the slices of a pie chart.
 * Java like the library's, so callers use both its getter/setter and property forms.
 */
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(dataSet);
    }
}
