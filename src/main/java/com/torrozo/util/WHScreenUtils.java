/*
 * Watches for the screen turning off and keeps a process-wide background flag. The flag is only
 * read and written through the two static accessors; nothing here changes it. Each ScreenState
 * registers its own one-shot receiver, which removes itself on the first screen-off broadcast and
 * then invokes the optional callback once.
 */
package com.torrozo.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 屏幕操作工具类
 */
public class WHScreenUtils {

    private static final String TAG = "Wormhole.WHServerUtils";
    private static boolean background = false;

    private WHScreenUtils() {
    }

    public static boolean isBackground() {
        return background;
    }

    public static void setBackground(boolean background) {
        WHScreenUtils.background = background;
    }

    public static class ScreenState {

        public ScreenState(Context context, IOnScreenOff onScreenOffInterface) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);

            // The receiver is registered on the application context, so it does not depend on the
            // lifetime of the context passed in.
            context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A null intent yields an empty action, which is logged and ignored.
                    String action = intent == null ? "" : intent.getAction();
                    WormholeLog.i(TAG, "ScreenReceiver action [%s] ", action);
                    if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                        // Unregistering before the callback makes this receiver fire at most once.
                        context.unregisterReceiver(this);
                        if (onScreenOffInterface != null) {
                            onScreenOffInterface.onScreenOff();
                        }
                    }
                }
            }, intentFilter);
        }

    }

    public interface IOnScreenOff {

        void onScreenOff();

    }

}
