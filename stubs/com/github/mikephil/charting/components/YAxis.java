/*
 * Stand-in for MPAndroidChart's YAxis (com.github.PhilJay:MPAndroidChart is not served): a chart's vertical axis.
 * Java like the library's, so callers use both its getter/setter and property forms.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
