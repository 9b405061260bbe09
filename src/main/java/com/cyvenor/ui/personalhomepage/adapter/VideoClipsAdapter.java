/*
 * Binds each video entry of a list into the shared video item layout, showing a cover image, a
 * counter and an icon over it. The counter and icon depend on the mode passed in and on whether
 * the listed uuid is this device's own: in mode 200 the owner sees play counts and others see like
 * counts, mode 201 always shows like counts, and any other mode fills in nothing. In every mode
 * the row still gets a click listener that forwards the holder, position and item to the
 * registered ItemClickListener.
 */
package com.cyvenor.ui.personalhomepage.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.personalhomepage.CommonItem;
import com.cyvenor.ui.personalhomepage.NumberFormatter;
import com.cyvenor.ui.personalhomepage.entity.VideoListEntity;
import com.cyvenor.widget.BaseListAdapter;

import java.util.List;

public class VideoClipsAdapter extends BaseListAdapter<CommonItem> {

    public interface ItemClickListener{
        void onItemClick(CommonViewHolder holder, int position, CommonItem itemBean);
    }

    private Context context;
    private int mode;
    private List<CommonItem> items;
    private String uuid;
    private boolean isSelf;
    ItemClickListener itemClickListener;

    public VideoClipsAdapter(Context context,int mode, List<CommonItem> items, String uuid) {
        super(items);
        this.context = context;
        this.mode = mode;
        this.items = items;
        this.uuid = uuid;
        // Computed once at construction: a null uuid counts as someone else's list, and otherwise
        // it must equal DeviceUtil.getUuid() exactly.
        this.isSelf = null == this.uuid ? false : this.uuid.equals(DeviceUtil.getUuid());
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int obtainLayoutResourceID(int position) {
        // getItemViewType 返回的即是布局 id
        return position;
    }

    @WithTryCatchRuntime
    @Override
    public void setUI(CommonViewHolder holder, final int itemPosition, final CommonItem data, @NonNull List<Object> payLoads) {
        // A null item is skipped entirely, so the row gets neither data nor a click listener from
        // this call.
        if (data == null ){
            return;
        }
        // 模式 200：本人显示播放数，他人显示点赞数；模式 201：显示点赞数
        if (mode == 200){
            if (isSelf){
                bindPlayCount(holder,itemPosition,data,payLoads);
            }else{
                bindLikeCount(holder,itemPosition,data,payLoads);
            }
        }else if(mode == 201){
            bindLikeCount(holder,itemPosition,data,payLoads);
        }
        // The listener field is read when the click happens, not when the row is bound, so a
        // listener set after binding still receives clicks; itemPosition is the position captured
        // at binding time.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null ){
                    itemClickListener.onItemClick(holder,itemPosition,data);
                }
            }
        });
    }

    private void bindPlayCount(CommonViewHolder holder,final int itemPosition, CommonItem data, @NonNull List<Object> payLoads){
        // The cast requires content to hold a VideoBean; any other type throws ClassCastException
        // here.
        VideoListEntity.VideoBean videoBean = (VideoListEntity.VideoBean) data.content;
        holder.setText(R.id.video_opt_count, NumberFormatter.format(videoBean.playCount));
        holder.setImageResource(R.id.video_click_button,R.drawable.personal_center_video_play);
        // The cover goes through resolveCoverUrl, which returns it unchanged, so this loads the
        // same URL that bindLikeCount loads directly.
        holder.setImageByUrl(context,R.id.video_background,resolveCoverUrl(videoBean.cover));
        holder.setVisibility(R.id.video_click_button,View.VISIBLE);
    }

    private void bindLikeCount(CommonViewHolder holder,final int itemPosition, CommonItem data, @NonNull List<Object> payLoads){
        VideoListEntity.VideoBean videoBean = (VideoListEntity.VideoBean) data.content;
        holder.setText(R.id.video_opt_count, NumberFormatter.format(videoBean.likeCount));
        holder.setImageResource(R.id.video_click_button,R.drawable.personal_center_video_like);
        holder.setImageByUrl(context,R.id.video_background,videoBean.cover);
        holder.setVisibility(R.id.video_click_button,View.VISIBLE);
    }

    /**
     * Returns the given string as is, null included.
     */
    public static String resolveCoverUrl(String images){
        return images;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same layout id, so all rows are one view type and are
        // inflated from personalcenter_video_item_layout.
        return R.layout.personalcenter_video_item_layout;
    }
}
