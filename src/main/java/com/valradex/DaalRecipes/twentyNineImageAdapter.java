/*
 * Serves each drawable in GalImages as one pager page, shown in a new full-size TouchImageView
 * that is added when the pager asks for the page and removed when the pager drops it.
 */
package com.valradex.DaalRecipes;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class twentyNineImageAdapter extends PagerAdapter {

    /**
     * Page index equals array index, and getCount reads this array's length.
     */
    private final int[] GalImages = new int[] {
            R.drawable.ad1

    };

    @Override
    public int getCount() {
        return GalImages.length;
    }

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
        // instantiateItem returns the view itself as the page key, so an identity check matches
        // it.
        return view == object;
    }
}
