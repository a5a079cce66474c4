/*
 * Stand-in for the push notification library, which no registry serves, under the shrunk names
 * that MainActivity calls. It holds only those members: it keeps the registration that the app
 * makes and reaches no push server.
 */
package c.f;

import android.content.Context;

public class g2 {

    /** Log levels. */
    public enum p {
        NONE,
        VERBOSE
    }

    /** How a notification that arrives while the app is in focus is shown. */
    public enum s {
        Notification
    }

    /** The init builder: the app's context and how it is shown and handled. */
    public static class g_2 {
        public Context a;
        /** The handlers of opened and received notifications; the app sets none. */
        public Object b;
        public Object c_4;
        public boolean g;
        /** Whether the in-focus display option {@link #j} was set by the app. */
        public boolean i;
        public s j;

        public g_2(Context context, Object handler) {
            a = context;
            b = handler;
        }
    }

    /** Log level and visual log level. */
    public static p g_4 = p.NONE;
    public static p f = p.NONE;

    /** The current init builder. */
    public static g_2 L = new g_2(null, null);

    /** The registration kept by {@link #v}. */
    public static Context context;
    public static String senderId;
    public static String appId;

    /** Registers the app for push notifications with its sender id and app id. */
    public static void v(Context context, String senderId, String appId, Object openedHandler, Object receivedHandler) {
        g2.context = context.getApplicationContext();
        g2.senderId = senderId;
        g2.appId = appId;
        L.b = openedHandler;
        L.c_4 = receivedHandler;
    }
}
