/*
 * Binds each image in a comment's picture grid: it sizes the cell to a quarter of the padded
 * screen width, loads the small image as GIF or still by its type, and reports taps to the outer
 * adapter's item listener.
 */
package com.cyvenor.ui.liveroom.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.player.bean.CommentEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.live.R;
import com.cyvenor.widget.BaseListAdapter;

import java.util.List;

class HostCommentListAdapter$23 extends BaseListAdapter<CommentEntity.Data.Comment.Image> {
    final HostCommentListAdapter this$0;
    final int val$position;
    final CommentEntity.Data.Comment val$comment;

    /**
     * The position given here is the comment row's place in the outer list, not an image index.
     */
    HostCommentListAdapter$23(HostCommentListAdapter adapter, List<CommentEntity.Data.Comment.Image> images, LayoutInflater inflater, int position, CommentEntity.Data.Comment comment) {
        super(images, inflater);
        this.this$0 = adapter;
        this.val$position = position;
        this.val$comment = comment;
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        return com.rallerel.imgo.activity.R.layout.item_fantuan_feed_picture_template_image;
    }

    @Override
    @WithTryCatchRuntime
    public void setUI(final CommonViewHolder holder, final int position, CommentEntity.Data.Comment.Image imagesBean, @NonNull List<Object> payLoads) {
        ImageView ivImage = (ImageView)holder.getView(R.id.ivImage);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)ivImage.getLayoutParams();
        // four images per row, after the side padding and the gaps between them
        int width = (ScreenUtil.getScreenWidth(this.this$0.context) - ScreenUtil.dp2px(this.this$0.context, 10.0F) * 2 - ScreenUtil.dp2px(this.this$0.context, 3.0F) * 3) / 4;
        // If padding and gaps use up the whole screen width, the cell falls back to 95dp.
        if(width <= 0) {
            width = ScreenUtil.dp2px(this.this$0.context, 95.0F);
        }

        // If dp2px gives 30 for 10dp and 9 for 3dp, a 1080px screen yields (1080 - 60 - 27) / 4 =
        // 248px, with integer division.
        layoutParams.width = width;
        layoutParams.rightMargin = ScreenUtil.dp2px(this.this$0.context, 3.0F);
        ivImage.setLayoutParams(layoutParams);
        // Type 1 loads through the GIF path; any other type loads as a still image, both with the
        // same placeholder.
        if(imagesBean.type == 1) {
            holder.setGifUrl(this.this$0.context, R.id.ivImage, imagesBean.getSmall(), com.teltenix.R.drawable.shape_placeholder);
        } else {
            holder.setImageByUrl(this.this$0.context, R.id.ivImage, imagesBean.getSmall(), com.teltenix.R.drawable.shape_placeholder);
        }

        holder.setOnClickListener(R.id.ivImage, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(HostCommentListAdapter$23.this.this$0.itemListener != null) {
                    // Sends code 5 with this cell's holder, the outer row position and comment,
                    // and the tapped image's index last.
                    HostCommentListAdapter$23.this.this$0.itemListener.onItemClick(5, holder, val$position, val$comment, position);
                }

            }
        });
    }

}
