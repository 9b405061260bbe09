/*
 * Lists FieldCtrlModel users with a rounded photo, a styled nickname and a cancel button. A tap on
 * cancel goes to the CancelListener given in the constructor. setDatas must be called before
 * removeData or addDatas, because those work on the stored list directly, and each change triggers
 * a redraw. The cancel button is hidden when the model is already cancelled or when the adapter is
 * not in live mode.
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
import com.cyvenor.live.tools.data.user.FieldCtrlModel;
import com.cyvenor.live.tools.imageload.transform.GlideRoundTransform;

import java.util.List;

public class FieldControlAdapter extends BaseAdapter {

    private List<FieldCtrlModel> mDatas;
    private Context mContext;
    private CancelListener mCancelListener;
    /**
     * Fixed at construction. When it is false, no row shows the cancel button.
     */
    private boolean mIsLive;

    public FieldControlAdapter(Context context, CancelListener cancelListener, boolean isLive) {
        this.mContext = context;
        this.mCancelListener = cancelListener;
        this.mIsLive = isLive;
    }

    @Override
    public int getCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Gives no row data and no stable ids (getItemId is always 0), so callers must keep their own
     * list.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_field_control_item, null);
            holder = new ViewHolder();
            holder.mPhoto = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.mName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.mCancel = (TextView) convertView.findViewById(R.id.tv_cancel);
            convertView.setTag(holder);
        }
        // Read from the tag on both paths, so new rows and recycled rows are handled the same way.
        holder = (ViewHolder) convertView.getTag();

        // Not reached with a null list, because getCount then reports 0.
        FieldCtrlModel model = mDatas.get(position);
        // Shows a loading placeholder, a default actor icon on failure, and a GlideRoundTransform
        // built from height_50dp.
        Glide.with(mContext).load(model.getPhoto()).placeholder(R.drawable.default_icon_preload).error(R.drawable.actor_defualt_icon).transform(new GlideRoundTransform(mContext, R.dimen.height_50dp)).into(holder.mPhoto);
        // The name text comes from ChatListFactory and uses the role and self level as well as the
        // nickname.
        holder.mName.setText(ChatListFactory.getNickNameStyle(mContext, model.getRole(), model.getUserSelfLevel(), model.getNickName()));

        holder.mCancel.setVisibility(model.isCancel() || !mIsLive ? View.GONE : View.VISIBLE);
        // A new listener on each bind ties the button to this row's current model, so a recycled
        // row never reports its old model.
        holder.mCancel.setOnClickListener(new CancelClickListener(model));
        return convertView;
    }


    public void removeData(FieldCtrlModel ctrl) {
        // Needs a list from setDatas first. Removal goes by the model's equals and takes the first
        // match.
        mDatas.remove(ctrl);
        notifyDataSetChanged();
    }

    public void addDatas(List<FieldCtrlModel> ctrls) {
        // Appends to the very list setDatas stored, so the caller's list grows as well.
        mDatas.addAll(ctrls);
        notifyDataSetChanged();
    }

    public void setDatas(List<FieldCtrlModel> ctrls) {
        this.mDatas = ctrls;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView mName;
        ImageView mPhoto;
        TextView mCancel;
    }

    private class CancelClickListener implements View.OnClickListener {

        private FieldCtrlModel mCtrl;

        public CancelClickListener(FieldCtrlModel model) {
            this.mCtrl = model;
        }

        @Override
        public void onClick(View view) {
            if (mCancelListener != null) {
                mCancelListener.cancel(mCtrl);
            }
        }
    }

    public interface CancelListener {
        void cancel(FieldCtrlModel model);
    }
}
