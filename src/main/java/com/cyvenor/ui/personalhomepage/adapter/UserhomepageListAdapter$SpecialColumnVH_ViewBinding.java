/*
 * Resolves the thirteen views of a special-column row from the inflated item view and writes them
 * into the SpecialColumnVH fields that the adapter later fills and attaches click handlers to;
 * unbind nulls the same fields. Each lookup names its field in the failure message, so a missing
 * or mistyped view fails in this constructor, before any data is bound. The object holds the view
 * holder only until unbind, which may be called at most once.
 */
package com.cyvenor.ui.personalhomepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.ui.fantuan.utils.ExpandTextView;

public class UserhomepageListAdapter$SpecialColumnVH_ViewBinding implements Unbinder {
    private UserhomepageListAdapter.SpecialColumnVH target;

    @UiThread
    public UserhomepageListAdapter$SpecialColumnVH_ViewBinding(
            UserhomepageListAdapter.SpecialColumnVH target, View source) {
        this.target = target;

        target.rlItemSpecialColumn = Utils.findRequiredViewAsType(source, R.id.rlItemSpecialColumn, "field 'rlItemSpecialColumn'", LinearLayout.class);
        // The title id comes from the ButterKnife library's own R class and the praise icon id
        // below comes from the player module's R class, so the row layout must use those exact
        // ids.
        target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.coverImage, "field 'imageView'", MgFrescoImageView.class);
        // The description is looked up as ExpandTextView, so the view with this id in the layout
        // must be that class or a subclass.
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", ExpandTextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.publish_time, "field 'txtTime'", TextView.class);
        target.rlWatch = Utils.findRequiredViewAsType(source, R.id.rl_watch, "field 'rlWatch'", RelativeLayout.class);
        target.txtWatch = Utils.findRequiredViewAsType(source, R.id.txtWatch, "field 'txtWatch'", TextView.class);
        target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
        target.txtComment = Utils.findRequiredViewAsType(source, R.id.txtComment, "field 'txtComment'", TextView.class);
        target.rlPraise = Utils.findRequiredViewAsType(source, R.id.rl_praise, "field 'rlPraise'", RelativeLayout.class);
        target.ivPraise = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.ivPraise, "field 'ivPraise'", ImageView.class);
        target.txtPraise = Utils.findRequiredViewAsType(source, R.id.txtPraise, "field 'txtPraise'", TextView.class);
        target.imgShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'imgShare'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserhomepageListAdapter.SpecialColumnVH target = this.target;
        // The holder is read into a local and the field cleared first, so a repeated unbind throws
        // rather than touching the holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlItemSpecialColumn = null;
        target.title = null;
        target.imageView = null;
        target.description = null;
        target.txtTime = null;
        target.rlWatch = null;
        target.txtWatch = null;
        target.rlComment = null;
        target.txtComment = null;
        target.rlPraise = null;
        target.ivPraise = null;
        target.txtPraise = null;
        target.imgShare = null;
    }
}
