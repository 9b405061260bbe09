package com.cyvenor.personalcenter.main.me.adpater;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.entity.UserCollectItem;
import com.rallerel.imgo.recyclerview.BaseRecyclerAdapter;
import com.rallerel.imgo.util.ColorUtils2;
import com.rallerel.imgo.util.DialogUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.personalcenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <h2>个人模块 - 用户的收藏列表</h2>
 */
public class UserCollectAdapter extends BaseRecyclerAdapter<UserCollectItem> {

    /**
     * Pixel width used only as the left margin of the first item.
     */
    private int itemSpacing;

    public UserCollectAdapter(@NonNull Context context) {
        super(context, new ArrayList<>());
        itemSpacing = context.getResources().getDimensionPixelSize(R.dimen.dp_16);
    }

    @WithTryCatchRuntime
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflation falls back to the application context when the adapter's context is null.
        LayoutInflater inflater = LayoutInflater.from(getContext() == null ?
            AppContextHolder.getContext() : getContext());
        return new CollectItemHolder(inflater.inflate(
                R.layout.item_me_user_collect_subject_panel_grid,
                parent, false)
        );
    }

    @WithTryCatchRuntime
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // 防止临时设置的Context为Null
        Context context = getContext();
        // An early return leaves a recycled holder showing whatever it was last bound to.
        if (context == null) {
            return;
        }

        // 防止空数据源的现象
        UserCollectItem bean = getItem(position);
        if (bean == null) {
            return;
        }

        /*
         * Item view set
         */
        if (position == 0) {
            // The else branch resets the margin to 0, so a recycled holder that once showed
            // position 0 does not keep the spacing.
            DialogUtils.setLeftMargin(holder.itemView, itemSpacing);
        } else {
            DialogUtils.setLeftMargin(holder.itemView, 0);
        }

        CollectItemHolder collectHolder = (CollectItemHolder) holder;
        // 是否加载占位图
        String imageUrl = bean.image;
        if (TextUtils.isEmpty(imageUrl)) {
            collectHolder.icon.setImageResource(R.drawable.shape_placeholder);
        } else {
            ImageLoader.loadImage(collectHolder.icon, imageUrl);
        }

        // 字体颜色
        collectHolder.titleText.setTextColor(ContextCompat.getColor(context, R.color.skin_color_text_minor));
        collectHolder.titleText.setText(bean.name);
        // 更新提示
        if (!TextUtils.isEmpty(bean.updateInfo)) {
            collectHolder.updateTipText.setText(bean.updateInfo);
            collectHolder.updateTipText.setVisibility(View.VISIBLE);
        } else {
            // Hidden explicitly because holders are reused, so a tip from an earlier item would
            // otherwise stay visible.
            collectHolder.updateTipText.setVisibility(View.GONE);
        }
        // 角标
        if (bean.corner != null) {
            // The corner shows only when the color string is valid and the text is non-empty;
            // otherwise it is hidden.
            if (ColorUtils2.isColorString(bean.corner.bgColor) && !TextUtils.isEmpty(bean.corner.txt)) {
                // The fallback color applies only if parsing fails even though the string passed
                // the color check.
                tintBackground(collectHolder.cornerText,
                        ColorStateList.valueOf(ColorUtils2.parseColor(
                                bean.corner.bgColor,
                                context.getResources().getColor(R.color.color_000000_60)
                        )));
                collectHolder.cornerText.setText(bean.corner.txt);
                collectHolder.cornerText.setVisibility(View.VISIBLE);
            } else {
                collectHolder.cornerText.setVisibility(View.GONE);
            }
        } else {
            collectHolder.cornerText.setVisibility(View.GONE);
        }

        /*
         * Data set
         */
        if (bean.mppStatus == 1) {
            DialogUtils.setViewVisibility(collectHolder.coverView, View.GONE);
            DialogUtils.setVisibility(collectHolder.offlineTipText, View.GONE);
            collectHolder.itemView.setOnClickListener(v -> {
                if (getOnItemClickListener() != null) {
                    // The position is read when the click happens, not when the item is bound, so
                    // later moves report the current index.
                    getOnItemClickListener().onItemClick(v, holder.getAdapterPosition());
                }
            });
        } else {
            DialogUtils.setViewVisibility(collectHolder.coverView, View.VISIBLE);
            DialogUtils.setVisibility(collectHolder.offlineTipText, View.VISIBLE);
            // Clears any listener left from an earlier bind of this recycled holder.
            collectHolder.itemView.setOnClickListener(null);
        }
    }

    /**
     * Does nothing without a view or an existing background; with a null tint the background is
     * still replaced by the wrapped drawable.
     */
    public void tintBackground(@Nullable View view,
                               @Nullable ColorStateList tint) {
        if (view == null) {
            return;
        }

        Drawable original = view.getBackground();
        if (original == null) {
            return;
        }

        // 染色着色
        Drawable newDrawable = DrawableCompat.wrap(original);
        if (tint != null) {
            DrawableCompat.setTintList(newDrawable, tint);
        }
        view.setBackground(newDrawable);
    }

    @WithTryCatchRuntime
    public void updateData(@NonNull List<UserCollectItem> list) {
        // The list is cleared before copying, so passing this adapter's own list leaves it empty.
        // When there is no list, nothing is copied, but the adapter still notifies.
        List<UserCollectItem> original = getDataList();
        if (original != null) {
            original.clear();
            original.addAll(list);
        }
        notifyDataSetChanged();
    }

    private static final class CollectItemHolder extends ItemViewHolder {

        public ImageView icon;
        public TextView cornerText;
        public View coverView;
        public TextView titleText;
        public TextView updateTipText;
        public TextView offlineTipText;

        CollectItemHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivImage);
            cornerText = itemView.findViewById(R.id.tvCorner);
            // 蒙层
            coverView = itemView.findViewById(R.id.coverView);
            titleText = itemView.findViewById(R.id.tvTitle);
            updateTipText = itemView.findViewById(R.id.tvUpdateTip);
            offlineTipText = itemView.findViewById(R.id.tvOfflineTip);
        }
    }
}
