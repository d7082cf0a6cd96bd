// Stand-in for the ad SDK's banner view (the SDK is not served, and ads are not rebuilt): a plain
// view that a layout can hold; it loads and shows no ad, so it takes no height.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** As wide as its spec gives, 0 high: the views beside it keep their room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
    }

    /** Loads no ad. */
    public void loadAd(AdRequest request) {
    }
}
