/*
 * Feeds camera entries (LiveDetailModel) to an AdapterView and highlights the selected one.
 * setCameras and setSelectCameras change that state and trigger a redraw. getView recycles rows
 * through a ViewHolder kept in the view tag. The row whose model is the same object as the
 * selection gets orange text, the selected icon and a selected stroke. Each row also shows the
 * image, the title, a VIP badge when vip is 1, and an online count that defaults to 0.
 */
package com.cyvenor.live.liveplay.adpater;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvenor.live.R;
import com.cyvenor.live.tools.data.LiveDetailModel;
import com.cyvenor.live.tools.toolkit.logger.Logger;
import com.cyvenor.live.tools.utils.StringUtil;

import java.util.List;

public class CamerasAdapter extends BaseAdapter {
    private List<LiveDetailModel> mCameras;
    private Context mContext;

    /**
     * Compared by reference, not by equals, so a selection is highlighted only if it is an element
     * of the current list.
     */
    private LiveDetailModel mSelectCameras;
    private boolean mIsVip = false;

    public CamerasAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mCameras != null ? mCameras.size() : 0;
    }

    @Override
    public LiveDetailModel getItem(int position) {
        // Returns null instead of throwing when no list is set or the position is past the end.
        return mCameras != null && position < mCameras.size() ? mCameras.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        LiveDetailModel liveDetailModel = getItem(position);
        // Inflates the row and caches its views only for a new row. Recycled rows reuse the holder
        // from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.live_camera_new_item, null);
            viewHolder.mImage = (ImageView) convertView.findViewById(R.id.iv_live_detail_camera_item_bg);
            viewHolder.mBg = convertView.findViewById(R.id.iv_live_detail_camera_item_stroke);
            viewHolder.mOnLine = (TextView) convertView.findViewById(R.id.tv_on_line);
            viewHolder.mIcon = (ImageView) convertView.findViewById(R.id.iv_live_detail_cemera_item_name);
            viewHolder.mName = (TextView) convertView.findViewById(R.id.tv_live_detail_camera_item_name);
            viewHolder.mVip = (ImageView) convertView.findViewById(R.id.iv_vip);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A row with a null model is returned as it is.
        if (liveDetailModel != null) {
            // Disk caching is off, so each bind fetches the image again. The same default image is
            // shown on a load error and on a null source.
            Glide.with(mContext).load(liveDetailModel.getImage()).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.drawable.default_img_43).fallback(R.drawable.default_img_43).into(viewHolder.mImage);
            viewHolder.mName.setText(liveDetailModel.getTitle());
            // Each selection-dependent property is set in both branches, so a recycled row never
            // keeps an earlier highlight.
            viewHolder.mName.setTextColor(Color.parseColor(mSelectCameras == liveDetailModel?"#ff7919":"#333333"));
            viewHolder.mIcon.setImageResource(mSelectCameras == liveDetailModel?R.drawable.live_s:R.drawable.live);
            viewHolder.mBg.setSelected(mSelectCameras == liveDetailModel);
            Logger.d("adpater",""+liveDetailModel.getVip());
            if(liveDetailModel.getVip() == 1){
                viewHolder.mVip.setVisibility(View.VISIBLE);
            }else {
                viewHolder.mVip.setVisibility(View.GONE);
            }
            // For example, onLine "125" shows "125" followed by the live_online string, and a null
            // or empty value shows "0" followed by that string.
            viewHolder.mOnLine.setText((StringUtil.isNullorEmpty(liveDetailModel.getOnLine()) ? "0" : liveDetailModel.getOnLine())+mContext.getString(R.string.live_online));
        }
        return convertView;
    }

    public LiveDetailModel getSelectCameras() {
        return mSelectCameras;
    }

    public void setSelectCameras(LiveDetailModel selectCameras) {
        this.mSelectCameras = selectCameras;
        // Redraws so the previously selected row and the newly selected row both restyle.
        notifyDataSetChanged();
    }

    public void setCameras(List<LiveDetailModel> list, LiveDetailModel selectCameras) {
        // Keeps the caller's list object, so later changes to that list appear after the next
        // notifyDataSetChanged.
        this.mCameras = list;
        this.mSelectCameras = selectCameras;
        notifyDataSetChanged();
    }

    public List<LiveDetailModel> getCameras() {
        return mCameras;
    }

    public class ViewHolder {

        public TextView mName;
        public ImageView mImage,mVip;
        public ImageView mIcon;
        public TextView mOnLine;
        public View mBg;
    }
}
