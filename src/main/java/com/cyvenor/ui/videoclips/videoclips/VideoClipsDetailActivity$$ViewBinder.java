/*
 * Connects the activity's view fields to the views in its inflated layout and sends clicks on
 * three of them to the activity's onClick. bind looks up each required view by resource id, casts
 * it to the field's type and stores it on the target. unbind sets those same fields back to null
 * so the activity no longer holds its views. bind has to run before the activity reads any of
 * these fields, and after unbind they are null again.
 */
package com.cyvenor.ui.videoclips.videoclips;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.widget.RoundRectCheckButton;
import com.cyvenor.widget.CircleImageView;

public class VideoClipsDetailActivity$$ViewBinder<T extends VideoClipsDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with this description string when the id is absent from the
        // layout, so every view bound here must exist. castView then checks the found view against
        // the field's declared type before assigning it.
        view = finder.findRequiredView(source, R.id.view_preview, "field 'viewPreview'");
        target.viewPreview = finder.castView(view, R.id.view_preview, "field 'viewPreview'");
        view = finder.findRequiredView(source, R.id.fl_player_container, "field 'mPlayerContainer'");
        target.mPlayerContainer = finder.castView(view, R.id.fl_player_container, "field 'mPlayerContainer'");
        view = finder.findRequiredView(source, R.id.frame_bottom, "field 'mFrameBottom'");
        target.mFrameBottom = finder.castView(view, R.id.frame_bottom, "field 'mFrameBottom'");
        view = finder.findRequiredView(source, R.id.frame_video_detail, "field 'mFrameVideoDetail'");
        target.mFrameVideoDetail = finder.castView(view, R.id.frame_video_detail, "field 'mFrameVideoDetail'");
        view = finder.findRequiredView(source, R.id.frame_video_info, "field 'rlVideoInfo'");
        target.rlVideoInfo = finder.castView(view, R.id.frame_video_info, "field 'rlVideoInfo'");
        // The description names both the field and the method because this view also gets a click
        // listener below.
        view = finder.findRequiredView(source, R.id.img_user_head, "field 'imgUserHead' and method 'onClick'");
        target.imgUserHead = finder.castView(view, R.id.img_user_head, "field 'imgUserHead'");
        // DebouncingOnClickListener collapses rapid repeated taps so onClick receives one click.
        // The same listener pattern is repeated for the name text and the follow button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The view with id txt_video_type is stored in txtUsername. Because the id and the field
        // name differ, a change to either one has to keep this pairing.
        view = finder.findRequiredView(source, R.id.txt_video_type, "field 'txtUsername' and method 'onClick'");
        target.txtUsername = finder.castView(view, R.id.txt_video_type, "field 'txtUsername'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_focus_count, "field 'txtFocusCount'");
        target.txtFocusCount = finder.castView(view, R.id.txt_focus_count, "field 'txtFocusCount'");
        view = finder.findRequiredView(source, R.id.btn_focus, "field 'btnFocus' and method 'onClick'");
        target.btnFocus = finder.castView(view, R.id.btn_focus, "field 'btnFocus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_fullscreen, "field 'rlFullScreen'");
        target.rlFullScreen = finder.castView(view, R.id.rl_fullscreen, "field 'rlFullScreen'");
        // bgInputView is declared as a plain View, so the found view is assigned without a cast.
        view = finder.findRequiredView(source, R.id.inputBgView, "field 'bgInputView'");
        target.bgInputView = view;
    }

    @Override
    public void unbind(T target) {
        // Clears the same fields bind assigned. The click listeners set on the views are not
        // removed here.
        target.viewPreview = null;
        target.mPlayerContainer = null;
        target.mFrameBottom = null;
        target.mFrameVideoDetail = null;
        target.rlVideoInfo = null;
        target.imgUserHead = null;
        target.txtUsername = null;
        target.txtFocusCount = null;
        target.btnFocus = null;
        target.rlFullScreen = null;
        target.bgInputView = null;
    }
}
