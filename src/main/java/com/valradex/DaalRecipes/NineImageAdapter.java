/*
 * Single-page source for a pager. GalImages' length sets getCount to 1, and every call to
 * instantiateItem makes a fresh TouchImageView for the one drawable.
 */
package com.valradex.DaalRecipes;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class NineImageAdapter extends PagerAdapter {

    private final int[] GalImages = new int[] {
            R.drawable.j1

    };

    @Override
    public int getCount() {
        return GalImages.length;
    }

    /**
     * Adds the image view to the pager container and returns it. destroyItem later removes that
     * same instance, and isViewFromObject recognises it by identity.
     */
    @Override
    public View instantiateItem(ViewGroup container, int position) {
        TouchImageView img = new TouchImageView(container.getContext());
        img.setImageResource(GalImages[position]);
        container.addView(img, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return img;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
