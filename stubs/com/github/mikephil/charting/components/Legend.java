/*
 * Stand-in for MPAndroidChart's Legend (com.github.PhilJay:MPAndroidChart is not served): a chart's legend.
 * Java like the library's, so callers use both its getter/setter and property forms.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
