/*
 * Lays out the images attached to one comment in a list. setUI sizes each cell from the total
 * number of images. It loads the small image as a GIF or as a still picture, depending on the
 * item's type. On click it posts a MessageEvent with every image's big URL and the tapped
 * position, then reports the click with a code chosen by sourceType. The whole data list is read
 * on each bind, so the width and the URL list depend on all images, not only on the bound one.
 */
package com.cyvenor.ui.player.detail.comment;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.mgevent.bus.EventBus;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.player.R;
import com.rallerel.player.bean.CommentEntity;
import com.rallerel.player.utils.PlayerReportUtil;
import com.rallerel.player.widget.PlayerRecyclerAdapter;
import com.rallerel.player.widget.PlayerRecyclerViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.MessageEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 评论图片adapter
 */
public class CommentImageAdapter extends PlayerRecyclerAdapter<CommentEntity.Data.Comment.Image> {

    /**
     * Used for dp-to-pixel conversion, reading the screen width and loading images.
     */
    private Activity activity;
    /**
     * Compared with "1" in the click handler to pick the report code; any other value, null
     * included, reports "2".
     */
    String sourceType;

    public CommentImageAdapter(Activity activity, String sourceType, List<CommentEntity.Data.Comment.Image> data) {
        super(data);
        this.activity = activity;
        this.sourceType = sourceType;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_pic_comment;
    }

    @Override
    @WithTryCatchRuntime
    public void setUI(final PlayerRecyclerViewHolder holder, final int itemPosition, CommentEntity.Data.Comment.Image data, @NonNull List<Object> payLoads) {
        // One image gets a fixed 176 dp, three or more get 95 dp each, and two share the screen
        // width less 25 dp. For example, on a 1080 px screen at density 3, 25 dp is 75 px, so each
        // of two cells is (1080 - 75) / 2 = 502 px.
        int width = 0;
        if (getDataList().size() == 1) {
            width = ScreenUtil.dip2px(activity, 176f);
        } else if (getDataList().size() == 2) {
            width = (ScreenUtil.getScreenWidth(activity) - ScreenUtil.dip2px(activity, 25f)) / 2;
        } else if (getDataList().size() > 2) {
            width = ScreenUtil.dip2px(activity, 95f);
        }
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
        // The 3 dp right margin separates neighbouring cells.
        layoutParams.rightMargin = ScreenUtil.dip2px(activity, 3f);
        holder.getView(R.id.rlImage).setLayoutParams(layoutParams);

        // Type 1 goes through the GIF loader and every other type through the plain image loader,
        // both using the small URL and the same placeholder.
        if (data.type == 1) {
            holder.setGifUrl(activity, com.rallerel.imgo.activity.R.id.ivPic, data.small, com.teltenix.R.drawable.shape_placeholder);
        } else {
            holder.setImageByUrl(activity, com.rallerel.imgo.activity.R.id.ivPic, data.small, com.teltenix.R.drawable.shape_placeholder);

        }

        // Null entries are skipped. A missing big URL is replaced by an empty string, written back
        // into the item, so every non-null image adds exactly one string.
        final ArrayList<String> urls = new ArrayList<>();
        for (CommentEntity.Data.Comment.Image image : getDataList()) {
            if (image == null) {
                continue;
            }
            if (image.big == null) {
                image.big = "";
            }
            urls.add(image.big);
        }
        // The listener captures this bind's itemPosition and URL list, and a later bind of the
        // same holder replaces it.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageEvent event = new MessageEvent(5);
                event.dataList = urls;
                event.position = itemPosition;
                EventBus.post(event);
                if ("1".equals(sourceType)) {
                    PlayerReportUtil.reportClick("1", "idx=1&result=0&form=&topicid=");
                } else {
                    PlayerReportUtil.reportClick("2", "idx=1&result=0&form=&topicid=");
                }
            }
        });
    }
}
