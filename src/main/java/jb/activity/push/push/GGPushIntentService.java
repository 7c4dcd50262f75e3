/*
 * An empty Android Service that adds no behaviour and keeps no state.
 */
package jb.activity.push.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class GGPushIntentService extends Service {

    public GGPushIntentService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so clients can start this service but never bind to it.
        return null;
    }

}
