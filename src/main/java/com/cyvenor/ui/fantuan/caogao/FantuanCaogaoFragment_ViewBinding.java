/*
 * Fills the fragment's six view fields with views found in the source layout, and sets them back
 * to null on unbind. Each binder can be unbound only once.
 */
package com.cyvenor.ui.fantuan.caogao;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenor.live.R;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class FantuanCaogaoFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind is detected.
     */
    private FantuanCaogaoFragment target;

    @UiThread
    public FantuanCaogaoFragment_ViewBinding(FantuanCaogaoFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or has another type; the quoted
        // field name is used in that error message.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_edit = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.tv_edit, "field 'tv_edit'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.recyclerView, "field 'mRecyclerView'", MGRecyclerView.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.ll_bottom, "field 'll_bottom'", RelativeLayout.class);
        target.tv_delete = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.tv_delete, "field 'tv_delete'", TextView.class);
        target.ll_empty = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FantuanCaogaoFragment target = this.target;
        // A second call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binder drops its reference to the fragment.
        this.target = null;

        target.iv_back = null;
        target.tv_edit = null;
        target.mRecyclerView = null;
        target.ll_bottom = null;
        target.tv_delete = null;
        target.ll_empty = null;
    }
}
