/*
 * Stand-in for MPAndroidChart's Description (com.github.PhilJay:MPAndroidChart is not served): a chart's description label.
 * Java like the library's, so callers use both its getter/setter and property forms.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
