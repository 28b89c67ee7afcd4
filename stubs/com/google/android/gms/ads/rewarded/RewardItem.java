// Stand-in for Google Mobile Ads SDK (play-services-ads): reward handed to OnUserEarnedRewardListener.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
