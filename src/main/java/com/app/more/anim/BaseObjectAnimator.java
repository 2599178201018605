/*
 * Each name matches a View setter (setAlpha, setScaleX, setScaleY) that ObjectAnimator calls.
 */
package com.app.more.anim;

/**
 * Property names for ObjectAnimator.
 */
public class BaseObjectAnimator {
    public static final String ALPHA = "alpha";
    public static final String SCALE_X = "scaleX";
    public static final String SCALE_Y = "scaleY";
}
