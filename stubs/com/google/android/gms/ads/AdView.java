// Stand-in for the ad SDK's banner view (the SDK is not served, and ads are not rebuilt): a plain
// view that a layout can hold; it loads and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads no ad. */
    public void loadAd(AdRequest request) {
    }
}
