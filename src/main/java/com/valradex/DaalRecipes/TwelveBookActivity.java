/*
 * Inflates the shared pager layout, initialises the StartApp SDK, then gives the pager a
 * TwelveImageAdapter of zoomable pages; setContentView must run first or findViewById finds no
 * pager.
 */
package com.valradex.DaalRecipes;

import android.app.Activity;
import android.os.Bundle;

import com.startapp.sdk.adsbase.StartAppSDK;

public class TwelveBookActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpager_example);

        StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);

        ZoomImageView viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new TwelveImageAdapter());

        viewPager.setCurrentItem(1);
    }
}
