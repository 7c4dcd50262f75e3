// Stand-in for the Pangle (bytedance openadsdk) native ad: only passed through AdCallback, never delivered.
package com.bytedance.sdk.openadsdk;

public interface TTNativeAd {
}
