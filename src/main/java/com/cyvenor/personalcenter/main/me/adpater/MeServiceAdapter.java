/*
 * Binds CardModuleData entries into a grid that can be reordered, inflating a fresh item view for
 * each position and filling in its icon, title, corner flag and badge from the entry and the
 * shared editMode flag. Taps on an item's flag container all go through one shared listener, which
 * reads the entry stored on the view under itemTagKey and passes it, with the current edit mode,
 * to the registered OnServiceClickListener. notifyEditMode changes the flag and rebinds every
 * item, so the flags, badges and background follow the mode. Each bound item also posts a task
 * that resizes the parent to fit all rows plus extra space.
 */
package com.cyvenor.personalcenter.main.me.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rallerel.imgo.util.ScreenUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;
import com.cyvenor.imagelib.callback.ImageLoadCallback;
import com.cyvenor.personalcenter.R;
import com.cyvenor.personalcenter.main.me.bean.CardData;
import com.cyvenor.personalcenter.main.me.helper.MeJumper;
import com.cyvenor.widget.dynamicgrid.BaseDynamicGridAdapter;

import java.util.List;

/**
 * 服务网格适配器
 */
public class MeServiceAdapter extends BaseDynamicGridAdapter<CardData.CardModuleData> {

    /**
     * The key under which initData stores each entry on its flag container and from which the
     * click listener reads it back, so both sides must use this same key.
     */
    static final int itemTagKey = R.id.item_me_service;

    /**
     * Stays null until setServiceClickListener is called, and taps are dropped while it is null.
     */
    private OnServiceClickListener clickListener;

    /**
     * Read both when binding and when clicking; change it through notifyEditMode so the views are
     * rebound.
     */
    boolean editMode;

    /**
     * 服务网格item的点击事件
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @WithTryCatchRuntime
        @Override
        public void onClick(final View v) {
            if (clickListener != null) {
                // editMode is read when the tap happens, so the listener gets the mode at the time
                // of the click, together with the entry tagged at the end of initData.
                clickListener.click(editMode, (CardData.CardModuleData) v.getTag(itemTagKey));
            }
        }
    };

    public interface OnServiceClickListener {
        void click(boolean inEditMode, CardData.CardModuleData data);
    }

    public MeServiceAdapter(Context context, List<CardData.CardModuleData> list, int colsNum) {
        super(context, list, colsNum);
    }

    /**
     * 获取默认item view
     */
    @WithTryCatchRuntime
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new item view is inflated on every call instead of reusing convertView, so nothing
        // from an earlier binding carries over.
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_me_service, null);
        ViewHolder holder = new ViewHolder(convertView);
        convertView.setTag(holder);
        initData(holder, (CardData.CardModuleData) getItem(position));
        // The resize is posted so that it runs after layout, when the item's measured height is
        // known.
        setParentHeight(convertView, parent);

        // Edit mode gives the item a rounded background; otherwise the background is transparent.
        convertView.setBackground(ContextCompat.getDrawable(getContext(), editMode ? R.drawable.bg_shape_rectangle_fff1f3_r_5 : R.color.transparent));
        return convertView;
    }

    @WithTryCatchRuntime
    private void initData(ViewHolder holder, CardData.CardModuleData data) {
        if (null == holder || null == data) {
            return;
        }
        // The not-loaded icon shows until the load succeeds; onSuccess then clears this resource,
        // and on error the placeholder stays.
        holder.iconView.setImageResource(R.drawable.my_icon_not_loaded);
        ImageLoader.loadImage(holder.iconView, data.image,
                ImageRequestBuilder2.from(ImageLoader.DEFAULT_CONFIG).setPlaceholder(R.drawable.my_icon_not_loaded).build(),
                new ImageLoadCallback() {

                    @Override
                    public void onSuccess() {
                        holder.iconView.setImageResource(0);
                    }

                    @Override
                    public void onError() {
                    }
                });

        // isMore is checked before canDel, and only these two branches attach the click listener;
        // the third branch clears it, so taps on its container do nothing.
        if (data.isMore()) {
            // 更多按钮加载“加入”图标
            holder.flagIconView.setImageResource(R.drawable.my_service_set_join);
            holder.flagContainer.setOnClickListener(itemClickListener);
        } else if (data.canDel()) {
            // 加载“删除”图标
            holder.flagIconView.setImageResource(R.drawable.my_service_set_delete);
            holder.flagContainer.setOnClickListener(itemClickListener);
        } else {
            // 加载“无法操作”的图标
            holder.flagIconView.setImageResource(R.drawable.my_service_set_unable_to_operate);
            //点击事件为空
            holder.flagContainer.setOnClickListener(null);
        }
        //编辑模式下不显示角标newText
        if (data.isShowPoint() && !TextUtils.isEmpty(data.subName) && MeJumper.canJump(data) && !editMode) {
            // The text badge needs isShowPoint, a non-empty subName, MeJumper.canJump and no edit
            // mode; it is shifted 20dp to the left and uses subName as its text.
            holder.newBadgeText.setVisibility(View.VISIBLE);
            holder.newBadgeText.setText(data.subName);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                    holder.newBadgeText.getLayoutParams();
            layoutParams.leftMargin = -ScreenUtil.dip2px(getContext(), 20.0f);
            holder.newBadgeText.setLayoutParams(layoutParams);
            holder.newBadgeText.setBackgroundResource(R.drawable.shape_rectangle_c_orange_r_50);
        } else if (data.isShowPoint() && !editMode) {
            // Otherwise the plain image badge is shown with no text; each branch sets leftMargin
            // explicitly so the two badge styles never mix.
            holder.newBadgeText.setVisibility(View.VISIBLE);
            holder.newBadgeText.setBackgroundResource(R.drawable.my_icon_new);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                    holder.newBadgeText.getLayoutParams();
            layoutParams.leftMargin = 0;
            holder.newBadgeText.setLayoutParams(layoutParams);
            holder.newBadgeText.setText("");
        } else {
            // In edit mode, or when isShowPoint is false, the badge takes no space.
            holder.newBadgeText.setVisibility(View.GONE);
        }

        // Outside edit mode the flag is INVISIBLE, so it keeps its space and the layout does not
        // shift when the mode changes.
        holder.flagIconView.setVisibility(!editMode ? View.INVISIBLE : View.VISIBLE);

        holder.titleText.setText(data.name);
        holder.flagContainer.setTag(itemTagKey, data);
    }

    @WithTryCatchRuntime
    public void notifyEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @WithTryCatchRuntime
    @Override
    public boolean canReorder(int position) {
        try {
            // Items for which isMore is true cannot be dragged, and any exception, such as a
            // failed cast, makes the item not reorderable.
            return !((CardData.CardModuleData) getItem(position)).isMore();  // "更多"不支持拖拽排序
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setServiceClickListener(OnServiceClickListener listener) {
        clickListener = listener;
    }

    @WithTryCatchRuntime
    private void setParentHeight(final View itemView, final ViewGroup parent) {
        itemView.post(new Runnable() {
            @Override
            public void run() {
                // Ceiling division: 7 items in 4 columns gives 7 % 4 = 3, which is not 0, so 7 / 4
                // + 1 = 2 rows; 8 items give exactly 2.
                int rowCount = getCount() % getColumnCount() == 0 ? getCount() / getColumnCount() : getCount() / getColumnCount() + 1;
                // 父容器高度为行数再加1.3个item的高度
                int height = (int) (itemView.getMeasuredHeight() * (rowCount + 1.3f));
                LinearLayout.LayoutParams params;
                // The height is the item height times the row count plus 1.3: a measured height of
                // 100px with 2 rows gives (int)(100 * 3.3) = 330; the parent must carry
                // LinearLayout.LayoutParams or this cast throws.
                params = (LinearLayout.LayoutParams) parent.getLayoutParams();
                // Every item posts the same value, so params are only reapplied when the height
                // actually differs, which avoids repeated relayouts.
                if (params.height != height) {
                    params.height = height;
                    parent.setLayoutParams(params);
                }
            }
        });
    }

    static class ViewHolder {
        ImageView flagIconView;

        ImageView iconView;

        /**
         * 角标控件
         */
        TextView newBadgeText;

        TextView titleText;

        FrameLayout flagContainer;//角标icon的容器

        ViewHolder(View parent) {
            flagIconView = parent.findViewById(R.id.flagIcon);
            iconView = parent.findViewById(R.id.icon);
            titleText = parent.findViewById(R.id.title);
            // The clickable container has its own id, separate from the flag icon it wraps.
            flagContainer = parent.findViewById(R.id.flflagIcon);
            newBadgeText = parent.findViewById(R.id.newText);
        }
    }
}
