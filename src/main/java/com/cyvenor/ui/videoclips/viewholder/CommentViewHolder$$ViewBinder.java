/*
 * Links each view field of CommentViewHolder to the matching child of the row view, and later
 * clears those fields. bind runs when ButterKnife.bind is called from the holder's constructor.
 * For each field, findRequiredView locates the view by id and fails with an error naming the field
 * if the layout lacks that id. castView then converts it to the field's type and fails with the
 * same field name if the type does not match. unbind sets every field that bind fills back to
 * null, so the two lists must stay in step when a field is added or removed.
 */
package com.cyvenor.ui.videoclips.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;
import com.cyvenor.widget.CircleImageView;

public class CommentViewHolder$$ViewBinder<T extends CommentViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single scratch variable is reused for every lookup. Each found view is cast and stored
        // before the next lookup overwrites it.
        View view;
        view = (View) finder.findRequiredView(source, R.id.rlRoot, "field 'rlRoot'");
        // The description string passed to both calls appears in any failure message, so it should
        // name the target field, here 'rlRoot'.
        target.rlRoot = (RelativeLayout) finder.castView(view, R.id.rlRoot, "field 'rlRoot'");
        view = (View) finder.findRequiredView(source, R.id.txt_comment_title, "field 'txtCommentTitle'");
        target.txtCommentTitle = (TextView) finder.castView(view, R.id.txt_comment_title, "field 'txtCommentTitle'");
        view = (View) finder.findRequiredView(source, R.id.imgCommentPic, "field 'mImgCommentPic'");
        // castView fails here if the view with id imgCommentPic is not a CircleImageView.
        target.mImgCommentPic = (CircleImageView) finder.castView(view, R.id.imgCommentPic, "field 'mImgCommentPic'");
        view = (View) finder.findRequiredView(source, R.id.tvCommentName, "field 'mTvCommentName'");
        target.mTvCommentName = (TextView) finder.castView(view, R.id.tvCommentName, "field 'mTvCommentName'");
        view = (View) finder.findRequiredView(source, R.id.tvCommentTime, "field 'mTvCommentTime'");
        target.mTvCommentTime = (TextView) finder.castView(view, R.id.tvCommentTime, "field 'mTvCommentTime'");
        view = (View) finder.findRequiredView(source, R.id.tvCommentContent, "field 'mTvCommentContent'");
        target.mTvCommentContent = (TextView) finder.castView(view, R.id.tvCommentContent, "field 'mTvCommentContent'");
        // A field declared as plain View needs no castView step, so the found view is stored
        // directly.
        target.mVDevider = (View) finder.findRequiredView(source, R.id.vDevider, "field 'mVDevider'");
        view = (View) finder.findRequiredView(source, R.id.tvReplyFirst, "field 'mTvReplyFirst'");
        target.mTvReplyFirst = (TextView) finder.castView(view, R.id.tvReplyFirst, "field 'mTvReplyFirst'");
        view = (View) finder.findRequiredView(source, R.id.tvReplySecond, "field 'mTvReplySecond'");
        target.mTvReplySecond = (TextView) finder.castView(view, R.id.tvReplySecond, "field 'mTvReplySecond'");
        view = (View) finder.findRequiredView(source, R.id.tvReplyCountMsg, "field 'mTvReplyCountMsg'");
        target.mTvReplyCountMsg = (TextView) finder.castView(view, R.id.tvReplyCountMsg, "field 'mTvReplyCountMsg'");
        view = (View) finder.findRequiredView(source, R.id.llReply, "field 'mLlReply'");
        target.mLlReply = (LinearLayout) finder.castView(view, R.id.llReply, "field 'mLlReply'");
        view = (View) finder.findRequiredView(source, R.id.tvUpCount, "field 'mTvUpCount'");
        target.mTvUpCount = (TextView) finder.castView(view, R.id.tvUpCount, "field 'mTvUpCount'");
        view = (View) finder.findRequiredView(source, R.id.llUpCount, "field 'mLlUpCount'");
        target.mLlUpCount = (LinearLayout) finder.castView(view, R.id.llUpCount, "field 'mLlUpCount'");
        view = (View) finder.findRequiredView(source, R.id.tvReplyCount, "field 'mTvReplyCount'");
        target.mTvReplyCount = (TextView) finder.castView(view, R.id.tvReplyCount, "field 'mTvReplyCount'");
        view = (View) finder.findRequiredView(source, R.id.llReplyCount, "field 'mLlReplyCount'");
        target.mLlReplyCount = (LinearLayout) finder.castView(view, R.id.llReplyCount, "field 'mLlReplyCount'");
        view = (View) finder.findRequiredView(source, R.id.tvHotIcon, "field 'mTvHotIcon'");
        target.mTvHotIcon = (TextView) finder.castView(view, R.id.tvHotIcon, "field 'mTvHotIcon'");
        view = (View) finder.findRequiredView(source, R.id.llUpReplyCount, "field 'mLlUpReplyCount'");
        target.mLlUpReplyCount = (LinearLayout) finder.castView(view, R.id.llUpReplyCount, "field 'mLlUpReplyCount'");

        // These three fields are also plain View. lineDevider is filled from
        // view_bottom_devide_line, an id whose name differs from the field's.
        target.mVStarUserIc = (View) finder.findRequiredView(source, R.id.vStarUserIc, "field 'mVStarUserIc'");
        target.viewDevider = (View) finder.findRequiredView(source, R.id.viewDevider, "field 'viewDevider'");
        target.lineDevider = (View) finder.findRequiredView(source, R.id.view_bottom_devide_line, "field 'lineDevider'");
    }

    @Override
    public void unbind(T target) {
        // After these lines the holder keeps no view references, and reading any of these fields
        // returns null.
        target.rlRoot = null;
        target.txtCommentTitle = null;
        target.mImgCommentPic = null;
        target.mTvCommentName = null;
        target.mTvCommentTime = null;
        target.mTvCommentContent = null;
        target.mVDevider = null;
        target.mTvReplyFirst = null;
        target.mTvReplySecond = null;
        target.mTvReplyCountMsg = null;
        target.mLlReply = null;
        target.mTvUpCount = null;
        target.mLlUpCount = null;
        target.mTvReplyCount = null;
        target.mLlReplyCount = null;
        target.mTvHotIcon = null;
        target.mLlUpReplyCount = null;
        target.mVStarUserIc = null;
        target.viewDevider = null;
        target.lineDevider = null;
    }
}
