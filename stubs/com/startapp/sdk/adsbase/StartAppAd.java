// Stand-in for the StartApp ad SDK, which no registry serves: each call only logs its name, no
// network and no ad screen.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    private final Context context;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public void showAd() {
        Log.i("StartAppAd", "showAd");
    }

    public void onResume() {
        Log.i("StartAppAd", "onResume");
    }

    public void onPause() {
        Log.i("StartAppAd", "onPause");
    }

    public void onBackPressed() {
        Log.i("StartAppAd", "onBackPressed");
    }
}
