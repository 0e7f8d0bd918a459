// Stand-in for the StartApp ad SDK, which no registry serves: it only logs the call, no network.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {

    public static void init(Context context, String developerId, String appId, boolean returnAds) {
        Log.i("StartAppAd", "init " + appId);
    }
}
