/*
 * Stand-in for com.google.android.gms.ads.rewarded.RewardItem (Google Mobile Ads SDK 20+ API; the served play-services-ads 19.0.1 has an older, incompatible API and is left out of the pom).
 */
package com.google.android.gms.ads.rewarded;

/** The reward of a rewarded ad: its amount. */
public interface RewardItem {
    int getAmount();
}
