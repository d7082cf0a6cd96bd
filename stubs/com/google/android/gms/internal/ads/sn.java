// Stand-in for the ad SDK's rewarded-ad loader (the SDK is not served, and ads are not rebuilt):
// it loads no ad. Like a load, it must be called on the main thread.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import adsdk.AdLoadCallback;

public class sn {

    public sn(Context context, String adUnitId) {
    }

    public void d(Bundle requestData, AdLoadCallback callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Ads must be loaded on the main thread.");
        }
    }
}
