// Stand-in for the com.youth.banner library, which no registry serves.
package com.youth.banner;

/**
 * Values for {@link Banner#setBannerStyle} and {@link Banner#setIndicatorGravity}.
 */
public class BannerConfig {
    /** Banner style: a row of dots, one a page, the current one highlighted. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator gravity: the dots centred at the bottom. */
    public static final int CENTER = 6;
}
