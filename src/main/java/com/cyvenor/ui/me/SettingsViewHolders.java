/*
 * Groups the view holders for a settings list. Each nested class inflates one row layout through
 * BaseViewHolder and exposes the views found in it as nullable fields for callers to bind. The row
 * types are a thin divider with an adjustable left indent, a thick divider, a category title, a
 * title/subtitle entry with an optional red dot, a subtitle, and a switch row with a click cover.
 */
package com.cyvenor.ui.me;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ViewUtils;
import com.rallerel.imgo.widget.shape.ShapeDrawables;
import com.cyvenor.widget.recyclerview.BaseViewHolder;

public final class SettingsViewHolders {
    /**
     * The private constructor means the outer class only serves as a namespace and is never
     * instantiated.
     */
    private SettingsViewHolders() {}

    /** 细分隔符Holder */
    public static final class DividerThinViewHolder extends BaseViewHolder {
        /** 分隔线View */
        @Nullable
        private View dividerView;

        /**
         * Delegates with a left margin of 0, so the divider has no indent.
         */
        public DividerThinViewHolder(@NonNull Context context, @Nullable ViewGroup parent) {
            this(context, parent, 0);
        }

        public DividerThinViewHolder(@NonNull Context context, @Nullable ViewGroup parent, int leftMargin) {
            super(context, R.layout.item_config_divide_thin, parent);
            // This stays null if the layout has no divideView, and setLeftMargin checks for that.
            dividerView = itemView.findViewById(R.id.divideView);
            setLeftMargin(leftMargin);
        }

        /**
         * Sets the divider's left margin in pixels. It returns silently when the view or its
         * layout params are missing. It assumes the params are MarginLayoutParams; otherwise the
         * cast throws ClassCastException.
         */
        private void setLeftMargin(int leftMargin) {
            if (dividerView == null) {
                return;
            }

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) dividerView.getLayoutParams();
            if (layoutParams == null) {
                return;
            }

            layoutParams.leftMargin = leftMargin;
            // Setting the params again makes the view request a new layout, so the changed margin
            // is actually applied.
            dividerView.setLayoutParams(layoutParams);
        }
    }

    /** 粗分隔符Holder */
    public static final class DividerThickViewHolder extends BaseViewHolder {

        public DividerThickViewHolder(@NonNull Context context, @Nullable ViewGroup parent) {
            super(context, R.layout.item_config_divide_thick, parent);
        }

    }

    /**
     * 类型标题
     */
    public static final class CategoryTitleViewHolder extends BaseViewHolder {
        /** 标题 */
        @Nullable
        public TextView titleView;

        public CategoryTitleViewHolder(@NonNull Context context, @Nullable ViewGroup parent) {
            super(context, R.layout.item_config_category_title, parent);
            // The title id comes from another module's R class, so the layout must use that same
            // id or titleView stays null.
            titleView = itemView.findViewById(com.cyvenor.apm.R.id.tvTitle);
        }
    }

    /**
     * 标题副标题
     */
    public static final class EntryViewHolder extends BaseViewHolder {
        /** 标题 */
        @Nullable
        public TextView titleView;
        /** 副标题 */
        @Nullable
        public TextView subtitleView;
        /** 红点标志 */
        @Nullable
        public View redDotView;

        public EntryViewHolder(@NonNull Context context, @Nullable ViewGroup parent) {
            // Defaults to no red-dot styling.
            this(context, parent, false);
        }

        public EntryViewHolder(
                @NonNull Context context, @Nullable ViewGroup parent, boolean isNeedRedDotIcon) {
            super(context, R.layout.item_config_category_entry, parent);

            titleView = itemView.findViewById(com.cyvenor.apm.R.id.tvTitle);
            subtitleView = itemView.findViewById(com.rallerel.player.R.id.tvSubTitle);
            redDotView = itemView.findViewById(R.id.redDotView);

            // Only when requested does the red dot get a circle drawable in color_F06000;
            // otherwise it keeps whatever background the layout gives it.
            if (isNeedRedDotIcon) {
                ViewUtils.setBackground(redDotView,
                        ShapeDrawables.createCircleDrawable(com.teltenix.R.color.color_F06000));
            }
        }
    }

    /**
     * 副标题
     */
    public static final class SubtitleViewHolder extends BaseViewHolder {
        /** 标题 */
        @Nullable
        public TextView titleView;

        public SubtitleViewHolder(@NonNull Context context, @Nullable ViewGroup parent) {
            super(context, R.layout.item_config_subtitle, parent);
            titleView = itemView.findViewById(com.cyvenor.apm.R.id.tvTitle);
        }
    }

    /**
     * 开关按钮
     */
    public static final class CategorySwitchViewHolder extends BaseViewHolder {
        /** 标题 */
        @Nullable
        public TextView titleView;
        /** 副标题 */
        @Nullable
        public TextView subtitleView;

        /** 开关按钮 */
        @Nullable
        public SwitchCompat switchView;
        /** 点击覆盖层 */
        @Nullable
        public View coverView;


        public CategorySwitchViewHolder(@NonNull Context context, @Nullable ViewGroup parent) {
            super(context, R.layout.item_config_category_switch, parent);

            // The title, subtitle and switch are looked up inside contentLayout, so the layout
            // must contain it. A missing contentLayout makes the next lookup throw
            // NullPointerException.
            View contentLayout = itemView.findViewById(com.cyvenor.apm.R.id.contentLayout);

            titleView = contentLayout.findViewById(com.cyvenor.apm.R.id.tvTitle);
            subtitleView = contentLayout.findViewById(com.rallerel.player.R.id.tvSubTitle);
            switchView = contentLayout.findViewById(com.rallerel.player.R.id.btnSwitch);

            // The cover is looked up from the item root rather than from contentLayout.
            coverView = itemView.findViewById(R.id.coverView);
        }
    }

}
