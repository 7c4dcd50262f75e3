// Stand-in for Umeng/agoo's Meizu push channel receiver, which no registry serves. A Meizu push
// broadcast is handed, with its message ("body" extra), to the app's own push handler: the
// activity of this package that extends UmengNotifyClickActivity (its onMessage).
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.umeng.message.UmengNotifyClickActivity;

public class MeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : activities) {
                if (UmengNotifyClickActivity.class.isAssignableFrom(Class.forName(info.name, false, context.getClassLoader()))) {
                    Intent click = new Intent().setClassName(context, info.name);
                    click.putExtra("body", intent.getStringExtra("body"));
                    click.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(click);
                    return;
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
