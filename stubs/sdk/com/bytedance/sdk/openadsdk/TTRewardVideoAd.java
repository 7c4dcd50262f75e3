// Stand-in for the Pangle (bytedance openadsdk) reward video ad: only passed through AdCallback, never delivered.
package com.bytedance.sdk.openadsdk;

public interface TTRewardVideoAd {
}
