// Stand-in for the QQ connect SDK (com.tencent.tauth.Tencent), which no registry serves. There is
// no QQ app or service here: sign-in and shares answer, later on the main thread, as a user who
// cancelled (onCancel), unless a test's own call to setResult gave the answer (a UiError goes to
// onError, anything else to onComplete).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
    private static Object result;

    public static void setResult(Object answer) {
        result = answer;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        answer(listener);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answer(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        answer(listener);
    }

    /** Answers come straight from the calls above, so no activity result belongs to this SDK. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static void answer(final IUiListener listener) {
        final Object answer = result;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (answer == null) {
                    listener.onCancel();
                } else if (answer instanceof UiError) {
                    listener.onError((UiError) answer);
                } else {
                    listener.onComplete(answer);
                }
            }
        });
    }
}
