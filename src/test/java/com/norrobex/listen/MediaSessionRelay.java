package com.norrobex.listen;

import android.media.session.ISession;
import android.media.session.ISessionController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.os.Binder;
import android.os.Bundle;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaSessionManager;

/**
 * Test shadow standing in for the system's media session service, which Robolectric leaves as a
 * no-op: a controller's transport calls (play, pause, next, playFromUri ...) reach the session's
 * callback in this process, as the system would forward them.
 */
@Implements(MediaSessionManager.class)
public class MediaSessionRelay extends ShadowMediaSessionManager {

    @Implementation
    protected ISession createSession(final MediaSession.CallbackStub callback, String tag, Bundle info) {
        final Binder binder = new Binder();
        final ISessionController controller = (ISessionController) Proxy.newProxyInstance(
                ISessionController.class.getClassLoader(), new Class<?>[]{ISessionController.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("asBinder")) return binder;
                    String name = "on" + Character.toUpperCase(method.getName().charAt(0)) + method.getName().substring(1);
                    for (Method m : callback.getClass().getMethods()) {
                        if (m.getName().equals(name) && m.getParameterCount() == args.length + 2) {
                            Object[] all = new Object[args.length + 2];
                            all[0] = args[0];
                            all[1] = 0;
                            all[2] = 0;
                            System.arraycopy(args, 1, all, 3, args.length - 1);
                            return m.invoke(callback, all);
                        }
                    }
                    return defaultValue(method.getReturnType());
                });
        return (ISession) Proxy.newProxyInstance(ISession.class.getClassLoader(), new Class<?>[]{ISession.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("getController")) return controller;
                    if (method.getName().equals("asBinder")) return binder;
                    return defaultValue(method.getReturnType());
                });
    }

    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        return null;
    }
}
