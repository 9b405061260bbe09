/*
 * Lists GagModel users with a rounded photo, a styled nickname and a cancel button, and sends a
 * tap on cancel to the CancelListener from the constructor. setDatas supplies the list that
 * getView, removeData and addDatas work on. removeData and addDatas do nothing until that list
 * exists. The cancel button hides only when the model reports it is already cancelled.
 */
package com.cyvenor.live.liveplay.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvenor.live.R;
import com.cyvenor.live.msg.utils.ChatListFactory;
import com.cyvenor.live.tools.data.user.GagModel;
import com.cyvenor.live.tools.imageload.transform.GlideRoundTransform;

import java.util.List;

public class GagAdapter extends BaseAdapter {

    private List<GagModel> mDatas;
    private Context mContext;
    private CancelListener mCancelListener;

    public GagAdapter(Context context, CancelListener cancelListener) {
        this.mContext = context;
        this.mCancelListener = cancelListener;
    }

    @Override
    public int getCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Gives no row data and no stable ids, so callers must track entries through their own list.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_gag_item, null);
            holder = new ViewHolder();
            holder.mPhoto = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.mName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.mCancel = (TextView) convertView.findViewById(R.id.tv_cancel);
            convertView.setTag(holder);
        }
        // Read from the tag on both paths, so new rows and recycled rows are bound the same way.
        holder = (ViewHolder) convertView.getTag();

        // Reached only when setDatas gave a list, because getCount is 0 otherwise.
        GagModel ctrl = mDatas.get(position);
        Glide.with(mContext).load(ctrl.getPhoto()).placeholder(R.drawable.default_icon_preload).error(R.drawable.actor_defualt_icon).transform(new GlideRoundTransform(mContext, R.dimen.height_50dp)).into(holder.mPhoto);
        // The nickname is styled by ChatListFactory from role and self level.
        holder.mName.setText(ChatListFactory.getNickNameStyle(mContext, ctrl.getRole(), ctrl.getUserSelfLevel(), ctrl.getNickName()));
        // Only the model's own cancelled flag controls this; this adapter has no live-mode switch.
        holder.mCancel.setVisibility(ctrl.isCancel() ? View.GONE : View.VISIBLE);
        // A listener is made on each bind, so a recycled row reports the model it now shows.
        holder.mCancel.setOnClickListener(new CancelClickListener(ctrl));
        return convertView;
    }


    public void removeData(GagModel ctrl) {
        // Without a list from setDatas the call is ignored and nothing is redrawn.
        if (mDatas != null) {
            mDatas.remove(ctrl);
            notifyDataSetChanged();
        }
    }

    public void addDatas(List<GagModel> ctrls) {
        // Also ignored until setDatas has run, so addDatas cannot start a list. Items are added to
        // the caller's own list.
        if (mDatas != null) {
            mDatas.addAll(ctrls);
            notifyDataSetChanged();
        }
    }

    public void setDatas(List<GagModel> ctrls) {
        // Accepts null, which returns the adapter to an empty state with a count of 0.
        this.mDatas = ctrls;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView mName;
        ImageView mPhoto;
        TextView mCancel;
    }

    private class CancelClickListener implements View.OnClickListener {

       private GagModel mCtrl;

        public CancelClickListener(GagModel model) {
            this.mCtrl = model;
        }

        @Override
        public void onClick(View v) {
            if (mCancelListener != null) {
                mCancelListener.cancel(mCtrl);
            }
        }
    }

    public  interface CancelListener {
        void cancel(GagModel model);
    }
}
