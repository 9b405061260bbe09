/*
 * Holds the view holders for a settings-style list. Each nested holder passes one item layout to
 * the BaseViewHolder constructor and caches the child views that the binding code fills in. The
 * holders share no state. Two of them do extra work while being built: the thin divider applies a
 * left margin, and the entry holder can paint a red dot.
 */
package com.cyvenor.personalcenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.rallerel.imgo.util.ViewUtil;
import com.rallerel.imgo.widget.shape.ShapeDrawables;
import com.cyvenor.widget.recyclerview.BaseViewHolder;

public final class ConfigViewHolders {

    /**
     * The private constructor stops instantiation, so the class is only a namespace for the nested
     * holders.
     */
    private ConfigViewHolders() {
    }

    public static final class SwitchViewHolder extends BaseViewHolder {

        /**
         * The view fields are nullable because findViewById returns null when the inflated layout
         * lacks that id.
         */
        @Nullable
        public TextView titleView;
        @Nullable
        public TextView subtitleView;
        @Nullable
        public SwitchCompat switchView;

        @Nullable
        public View coverView;

        public SwitchViewHolder(@NonNull Context context, @Nullable ViewGroup parent) {
            super(context, R.layout.item_config_category_switch, parent);

            // Title, subtitle and switch are looked up inside contentLayout rather than the whole
            // item, so the layout must contain contentLayout or the next line throws a
            // NullPointerException.
            View contentLayout = itemView.findViewById(R.id.contentLayout);
            titleView = contentLayout.findViewById(R.id.tvTitle);
            subtitleView = contentLayout.findViewById(R.id.tvSubTitle);
            switchView = contentLayout.findViewById(R.id.btnSwitch);

            // coverView is looked up from the item root, outside contentLayout.
            coverView = itemView.findViewById(R.id.coverView);
        }
    }

    public static final class SubtitleViewHolder extends BaseViewHolder {

        @Nullable
        public TextView titleView;

        public SubtitleViewHolder(@NonNull Context context, @Nullable ViewGroup parent) {
            super(context, R.layout.item_config_subtitle, parent);

            titleView = itemView.findViewById(R.id.tvTitle);
        }
    }

    public static final class ThinDividerViewHolder extends BaseViewHolder {

        @Nullable
        private View divideView;

        /**
         * leftMargin is assigned directly to MarginLayoutParams.leftMargin, so it is in pixels,
         * not dp.
         */
        public ThinDividerViewHolder(@NonNull Context context, @Nullable ViewGroup parent, int leftMargin) {
            super(context, R.layout.item_config_divide_thin, parent);

            divideView = itemView.findViewById(R.id.divideView);
            setLeftMargin(leftMargin);
        }

        /**
         * Returns without change when the divider view or its params are missing; the cast assumes
         * the parent gave MarginLayoutParams and throws ClassCastException otherwise.
         */
        private void setLeftMargin(int leftMargin) {
            if (divideView == null) {
                return;
            }

            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) divideView.getLayoutParams();
            if (lp == null) {
                return;
            }

            lp.leftMargin = leftMargin;
            // The params are set again so the view requests a layout pass with the new margin;
            // changing the field alone does not trigger one.
            divideView.setLayoutParams(lp);
        }
    }

    public static final class ThickDividerViewHolder extends BaseViewHolder {

        public ThickDividerViewHolder(@NonNull Context context, @Nullable ViewGroup parent) {
            super(context, R.layout.item_config_divide_thick, parent);
        }
    }

    public static final class TitleViewHolder extends BaseViewHolder {

        @Nullable
        public TextView titleView;

        public TitleViewHolder(@NonNull Context context, @Nullable ViewGroup parent) {
            super(context, R.layout.item_config_category_title, parent);

            titleView = itemView.findViewById(R.id.tvTitle);
        }
    }

    public static final class EntryViewHolder extends BaseViewHolder {

        @Nullable
        public TextView titleView;
        @Nullable
        public TextView subtitleView;
        @Nullable
        public View redDotView;

        /**
         * Delegates with enableRedDot false, which leaves the dot with whatever background the
         * layout defines.
         */
        public EntryViewHolder(@NonNull Context context, @Nullable ViewGroup parent) {
            this(context, parent, false);
        }

        public EntryViewHolder(@NonNull Context context, @Nullable ViewGroup parent, boolean enableRedDot) {
            super(context, R.layout.item_config_category_entry, parent);

            titleView = itemView.findViewById(R.id.tvTitle);
            subtitleView = itemView.findViewById(R.id.tvSubTitle);
            redDotView = itemView.findViewById(R.id.redDotView);

            // The flag only replaces the dot's background with a circle drawable built from the
            // color resource; it does not change the dot's visibility.
            if (enableRedDot) {
                ViewUtil.setBackground(redDotView, ShapeDrawables.createCircleDrawable(R.color.color_F06000));
            }
        }
    }

    public static final class ErrorViewHolder extends BaseViewHolder {

        public ErrorViewHolder(@NonNull Context context, @Nullable ViewGroup parent) {
            super(context, R.layout.item_template_err, parent);
        }
    }
}
