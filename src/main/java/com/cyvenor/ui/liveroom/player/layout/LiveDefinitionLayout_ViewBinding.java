/*
 * Connects LiveDefinitionLayout to its content container. The constructor looks up the required
 * LinearLayout by id and assigns it to mContent. unbind drops both the target and that field.
 */
package com.cyvenor.ui.liveroom.player.layout;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.R;

public class LiveDefinitionLayout_ViewBinding implements Unbinder {

    private LiveDefinitionLayout target;

    @UiThread
    public LiveDefinitionLayout_ViewBinding(LiveDefinitionLayout target, View source) {
        this.target = target;
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveDefinitionLayout t = this.target;
        if (t == null) {
            // A second unbind call fails, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        t.mContent = null;
    }
}
