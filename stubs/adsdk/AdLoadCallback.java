// Stand-in for the ad SDK's load callback (the SDK is not served, and ads are not rebuilt).
package adsdk;

public abstract class AdLoadCallback {
}
