// Stand-in for the ad SDK's load request (the SDK is not served, and ads are not rebuilt).
package adsdk;

import android.os.Bundle;

public class AdLoadRequest {

    private final Bundle requestData = new Bundle();

    public Bundle getRequestData() {
        return requestData;
    }
}
