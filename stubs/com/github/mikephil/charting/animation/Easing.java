/*
 * Stand-in for MPAndroidChart's Easing (com.github.PhilJay:MPAndroidChart is not served): the easing functions chart animations use.
 * Java like the library's, so callers use both its getter/setter and property forms.
 */
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public final class Easing {

    public interface EasingFunction extends TimeInterpolator {
    }

    public static final EasingFunction EaseInCubic = input -> input * input * input;

    public static final EasingFunction EaseInOutQuad = input -> input < 0.5f
            ? 2f * input * input
            : 1f - (-2f * input + 2f) * (-2f * input + 2f) / 2f;

    private Easing() {
    }
}
