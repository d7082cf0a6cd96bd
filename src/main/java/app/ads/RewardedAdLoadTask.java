/*
 * Packages a rewarded ad load's inputs as a Runnable; run passes the request data and callback to
 * d on a new sn built from the context and ad unit id.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.Pl;
import com.google.android.gms.internal.ads.sn;

import adsdk.AdLoadRequest;

public final class RewardedAdLoadTask implements Runnable {

    public final Context context;
    public final String adUnitId;
    public final AdLoadRequest request;
    public final RewardedAdCallback callback;

    public RewardedAdLoadTask(Context context, String adUnitId, AdLoadRequest request, RewardedAdCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            new sn(context, adUnitId).d(request.getRequestData(), callback);
        }
        catch (IllegalStateException e) {
            Pl.c(context).a(e, "RewardedAd.load");
        }
    }
}
