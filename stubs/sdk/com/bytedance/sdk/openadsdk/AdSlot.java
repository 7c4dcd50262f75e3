// Stand-in for the Pangle (bytedance openadsdk) ad request description, built the way GDTAdUtil
// builds it. The stand-in loader answers "no ad" whatever the slot asks for.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    public static class Builder {
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
