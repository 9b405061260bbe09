/*
 * Binds the seven views of a CcrossViewRender.ViewHolder from an item view and clears them again.
 * The constructor looks up each id with Utils.findRequiredViewAsType, which throws if the view is
 * missing or of another type, so the layout must hold every id. unbind may run only once: it drops
 * the holder and nulls each field, and a second call throws IllegalStateException.
 */
package com.cyvenor.ui.search.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenor.live.R;

public class CcrossViewRender$ViewHolder_ViewBinding implements Unbinder {
    private CcrossViewRender.ViewHolder holder;

    @UiThread
    public CcrossViewRender$ViewHolder_ViewBinding(CcrossViewRender.ViewHolder holder, View view) {
        this.holder = holder;
        // The string names the field in the error raised when this id is not found.
        holder.mIvImage = Utils.findRequiredViewAsType(view, R.id.ivImage, "field 'mIvImage'", ImageView.class);
        holder.mTvRightBottom = Utils.findRequiredViewAsType(view, com.rallerel.imgo.activity.R.id.tvRightBottom, "field 'mTvRightBottom'", TextView.class);
        holder.mTvPlayListNum = Utils.findRequiredViewAsType(view, com.rallerel.imgo.activity.R.id.tvPlayListNum, "field 'mTvPlayListNum'", TextView.class);
        holder.mRlPlayList = Utils.findRequiredViewAsType(view, com.rallerel.imgo.activity.R.id.rlPlayList, "field 'mRlPlayList'", RelativeLayout.class);
        holder.mTvTopRightCorner = Utils.findRequiredViewAsType(view, com.rallerel.imgo.activity.R.id.tvTopRightCorner, "field 'mTvTopRightCorner'", TextView.class);
        holder.mTvName = Utils.findRequiredViewAsType(view, com.rallerel.imgo.activity.R.id.tvName, "field 'mTvName'", TextView.class);
        holder.mTvRightTop = Utils.findRequiredViewAsType(view, com.rallerel.imgo.activity.R.id.tvRightTop, "field 'mTvRightTop'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CcrossViewRender.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The holder reference is cleared before its fields so that any later unbind hits the
            // null check.
            this.holder = null;
            holder.mIvImage = null;
            holder.mTvRightBottom = null;
            holder.mTvPlayListNum = null;
            holder.mRlPlayList = null;
            holder.mTvTopRightCorner = null;
            holder.mTvName = null;
            holder.mTvRightTop = null;
        }
    }
}
