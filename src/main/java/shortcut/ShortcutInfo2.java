/*
 * Holds what describes a shortcut: context, id, label, icon and the intent to launch. One
 * constructor builds an empty intent that carries the URL as a schema_url extra, and the other
 * takes a ready intent. The flags object is created once per instance and returned by getFlags, so
 * every holder sees changes made to it.
 */
package shortcut;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public class ShortcutInfo2 {
    public Context context;
    public String shortcutId;
    public String label;
    public Intent intent;
    public Bitmap icon;
    public final ShareFlags flags = new ShareFlags();

    public String tag;

    public ShortcutInfo2(Context context, String shortcutId, String label, Bitmap icon, String url) {
        this.context = context;
        this.shortcutId = shortcutId;
        this.label = label;
        this.icon = icon;
        this.intent = new Intent();
        intent.putExtra("schema_url", url);
    }

    @NonNull
    public ShareFlags getFlags() {
        return this.flags;
    }

    public ShortcutInfo2(Context context, String shortcutId, String label, Bitmap icon, Intent intent) {
        this.context = context;
        this.shortcutId = shortcutId;
        this.label = label;
        this.icon = icon;
        this.intent = intent;
    }
}
