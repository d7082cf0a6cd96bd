// Stand-in for the ad SDK's error reporter (the SDK is not served, and ads are not rebuilt): it logs
// what it is given.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public class Pl {

    private static final Pl INSTANCE = new Pl();

    public static Pl c(Context context) {
        return INSTANCE;
    }

    public void a(Throwable throwable, String where) {
        Log.w("Ads", where, throwable);
    }
}
