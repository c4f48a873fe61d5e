/*
 * Stand-in for MPAndroidChart's XAxis (com.github.PhilJay:MPAndroidChart is not served): a chart's horizontal axis.
 * Java like the library's, so callers use both its getter/setter and property forms.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    private boolean avoidFirstLastClipping = false;

    public void setAvoidFirstLastClipping(boolean enabled) {
        avoidFirstLastClipping = enabled;
    }
}
