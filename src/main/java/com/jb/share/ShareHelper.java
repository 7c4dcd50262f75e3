package com.jb.share;

import android.os.Bundle;
import android.text.TextUtils;

import com.norrobex.ProtocolHost;
import com.norrobex.protocol.ProtocolPageTool;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * Shares what a server page asks to QQ or QZone through the QQ SDK. The Bundle holds the SDK's own
 * keys (req_type, title, summary, targetUrl, imageUrl ...). Once a share is done, the page's
 * follow-up order (outx) runs.
 */
public class ShareHelper {
    private static final String QQ_APP_ID = "qq_norrobex_reader";
    private static final ShareHelper instance = new ShareHelper();

    public static ShareHelper getInstance() {
        return instance;
    }

    public void share(ProtocolHost host, Bundle params, String outx) {
        Tencent.createInstance(QQ_APP_ID, host.getActivity()).shareToQQ(host.getActivity(), params, new Listener(host, outx));
    }

    public void shareToQzone(ProtocolHost host, Bundle params, String outx) {
        Tencent.createInstance(QQ_APP_ID, host.getActivity()).shareToQzone(host.getActivity(), params, new Listener(host, outx));
    }

    private static class Listener implements IUiListener {
        private final ProtocolHost host;
        private final String outx;

        Listener(ProtocolHost host, String outx) {
            this.host = host;
            this.outx = outx;
        }

        @Override
        public void onComplete(Object response) {
            if (!TextUtils.isEmpty(outx)) {
                ProtocolPageTool.handleServerOrder(host, null, null, outx, 0);
            }
        }

        @Override
        public void onError(UiError error) {
        }

        @Override
        public void onCancel() {
        }
    }
}
