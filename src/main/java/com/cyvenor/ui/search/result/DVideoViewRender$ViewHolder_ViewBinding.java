/*
 * Binds the six views of a DVideoViewRender.ViewHolder by id and releases them on unbind. Each
 * lookup uses Utils.findRequiredViewAsType, which throws when the layout lacks the id or holds
 * another view type under it. unbind works only once, clearing the holder link and every field; a
 * second call throws IllegalStateException.
 */
package com.cyvenor.ui.search.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenor.live.R;

public class DVideoViewRender$ViewHolder_ViewBinding implements Unbinder {
    private DVideoViewRender.ViewHolder holder;

    @UiThread
    public DVideoViewRender$ViewHolder_ViewBinding(DVideoViewRender.ViewHolder holder, View view) {
        this.holder = holder;
        holder.mIvImage = Utils.findRequiredViewAsType(view, R.id.ivImage, "field 'mIvImage'", ImageView.class);
        holder.mTvTopRightCorner = Utils.findRequiredViewAsType(view, com.rallerel.imgo.activity.R.id.tvTopRightCorner, "field 'mTvTopRightCorner'", TextView.class);
        holder.mTvRightBottomCorner = Utils.findRequiredViewAsType(view, com.rallerel.imgo.activity.R.id.tvRightBottomCorner, "field 'mTvRightBottomCorner'", TextView.class);
        holder.mTvName = Utils.findRequiredViewAsType(view, com.rallerel.imgo.activity.R.id.tvName, "field 'mTvName'", TextView.class);
        // The id for mTvTitle comes from a different R class than the others, matching the
        // @BindView on the holder field.
        holder.mTvTitle = Utils.findRequiredViewAsType(view, com.cyvenor.apm.R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        holder.mTvInfo = Utils.findRequiredViewAsType(view, com.rallerel.imgo.activity.R.id.tvInfo, "field 'mTvInfo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DVideoViewRender.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling the holder first makes a repeated unbind fail the check above instead of
            // clearing again.
            this.holder = null;
            holder.mIvImage = null;
            holder.mTvTopRightCorner = null;
            holder.mTvRightBottomCorner = null;
            holder.mTvName = null;
            holder.mTvTitle = null;
            holder.mTvInfo = null;
        }
    }
}
