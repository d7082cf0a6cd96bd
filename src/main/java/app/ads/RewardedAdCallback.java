/*
 * Abstract rewarded-ad load callback adding nothing to adsdk.AdLoadCallback; RewardedAdLoadTask
 * takes it.
 */
package app.ads;

public abstract class RewardedAdCallback extends adsdk.AdLoadCallback {}
