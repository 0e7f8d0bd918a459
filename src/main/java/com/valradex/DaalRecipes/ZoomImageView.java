/*
 * A ViewPager with only the constructor that layout inflation calls, adding no behaviour of its
 * own.
 */
package com.valradex.DaalRecipes;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class ZoomImageView extends ViewPager {

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
