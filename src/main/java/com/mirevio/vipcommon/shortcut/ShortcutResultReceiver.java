/*
 * Receives the pin-result broadcasts built by ShortcutManager.createPinIntent and routes them by
 * action: normal creations show the added toast, and auto creations finish the pending update held
 * in ShortcutManager's map.
 */
package com.mirevio.vipcommon.shortcut;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ShortcutResultReceiver extends BroadcastReceiver {

    public static final String ACTION_NORMAL_CREATE = "com.mirevio.vipcommon.shortcut.normal_create";
    public static final String ACTION_AUTO_CREATE = "com.mirevio.vipcommon.shortcut.auto_create";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Reads the id and label extras that requestNormalPin and requestAutoPin put into the
        // broadcast intent.
        String id = intent.getStringExtra("id");
        String label = intent.getStringExtra("label");
        // Broadcasts with any other action are ignored.
        if (ACTION_NORMAL_CREATE.equals(action)) {
            ShortcutManager.getInstance().showShortcutAddedToast(id, label);
        } else if (ACTION_AUTO_CREATE.equals(action)) {
            ShortcutManager.getInstance().onAutoCreated(context, id, label);
        }

    }
}
