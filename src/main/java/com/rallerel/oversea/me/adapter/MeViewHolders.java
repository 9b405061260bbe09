/*
 * Collects the row holders shared by the Me screen adapters, each a static nested class tied to
 * one layout. Most extend BaseViewHolder, passing it a context, a layout resource and the parent,
 * then look up child views by id and expose them as public fields for the adapters to fill. A few
 * add small binding helpers: they set visibility from null or empty text, set a divider margin, or
 * load an avatar image. Constructor flags choose between a background with all corners rounded and
 * a flat item color.
 */
package com.rallerel.oversea.me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import holder.BaseViewHolder;
import res.R;
import app.util7.ViewUtils2;
import app.safe.UiUtil;
import u3.ShapeDrawables;

/**
 * Me 模块的所有Holder
 */
public class MeViewHolders {

    /**
     * Fallback row for view types an adapter does not handle; it only shows the error template
     * layout.
     */
    public static final class ErrorViewHolder extends BaseViewHolder {
        public ErrorViewHolder(@NonNull Context context, @Nullable ViewGroup parent) {
            super(context, R.layout.item_template_err, parent);
        }
    }

    /**
     * 纯文本标题
     */
    public static final class PlainTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;

        /**
         * Unlike the other holders, it wraps a view the caller has already built and only looks up
         * its title.
         */
        public PlainTitleViewHolder(View v) {
            super(v);
            titleText = v.findViewById(R.id.tvTitle);
        }
    }

    // 分组标题
    public static final class TitleViewHolder extends BaseViewHolder{
        public TextView titleText;

        public TitleViewHolder(@NonNull Context context, @Nullable ViewGroup parent) {
            super(context, R.layout.me_item_setting_list_title, parent);
            titleText = itemView.findViewById(R.id.tvTitle);
        }
    }

    // 设置开关形式
    public static final class SettingSwitchViewHolder extends BaseViewHolder{
        public View coverView;
        public TextView titleText;
        public TextView subTitleText;
        public SwitchCompat switchView;

        public SettingSwitchViewHolder(@NonNull Context context, @Nullable ViewGroup parent) {
            // Defaults to the flat background, not the rounded one.
            this(context, parent, false);
        }

        public SettingSwitchViewHolder(@NonNull Context context, @Nullable ViewGroup parent, boolean corner) {
            super(context, R.layout.me_item_item_setting_list_switch, parent);
            View container = itemView.findViewById(R.id.container);
            titleText = itemView.findViewById(R.id.tvTitle);
            subTitleText = itemView.findViewById(R.id.tvSubTitle);
            switchView = itemView.findViewById(R.id.btnSwitch);
            coverView = itemView.findViewById(R.id.coverView);
            // When corner is true, the container gets the drawable rounded on all corners. When
            // false, it is filled with the plain item color instead.
            if (corner) {
                container.setBackgroundResource(R.drawable.me_bg_item_all_corner);
            }else{
                container.setBackgroundColor(context.getResources().getColor(R.color.me_skin_color_common_item));
            }
        }
    }

    public static final class CategoryEntryViewHolder extends BaseViewHolder {
        public TextView titleText;
        public TextView subTitleText;
        public View redDotView;
        public ImageView rightIcon;

        public CategoryEntryViewHolder(@NonNull Context context, @Nullable ViewGroup parent) {
            // Defaults: no red dot drawable, flat background, and the right icon visible.
            this(context, parent, false, false, true);
        }

        /**
         * Does nothing when either text view is missing. A null title leaves the previous text in
         * place, which on a recycled holder is the last row's title. Any non-null subtitle is
         * shown, while null hides it with GONE so it takes no space.
         */
        public void bindTexts(final String title, final String subtitle) {
            if (titleText != null && subTitleText != null) {
                if (null != title) {
                    titleText.setText(title);
                }

                if (null != subtitle) {
                    subTitleText.setText(subtitle);
                    subTitleText.setVisibility(View.VISIBLE);
                }else{
                    subTitleText.setVisibility(View.GONE);
                }
            }
        }

        public CategoryEntryViewHolder(@NonNull Context context, @Nullable ViewGroup parent, boolean allRadius) {
            // Same defaults as the two-argument form, except that the caller chooses the rounded
            // background.
            this(context, parent, false, allRadius, true);
        }

        public CategoryEntryViewHolder(@NonNull Context context, @Nullable ViewGroup parent, boolean withRedCircle, boolean allRadius, boolean visibleRight) {
            super(context, R.layout.me_item_config_category_entry, parent);
            View container = itemView.findViewById(R.id.container);
            titleText = itemView.findViewById(R.id.tvTitle);
            subTitleText = itemView.findViewById(R.id.tvSubTitle);
            redDotView = itemView.findViewById(R.id.redDotView);
            rightIcon = itemView.findViewById(R.id.icon_right);
            // Only with this flag is the red dot given a filled circle in color_F06000; otherwise
            // it keeps the background from the layout.
            if (withRedCircle) {
                ViewUtils2.setBackground(redDotView, ShapeDrawables.createCircleDrawable(R.color.color_F06000));
            }
            // GONE rather than INVISIBLE, so a hidden icon also gives up its space.
            rightIcon.setVisibility(visibleRight ? View.VISIBLE : View.GONE);
            if (allRadius) {
                container.setBackgroundResource(R.drawable.me_bg_item_all_corner);
            }else {
                container.setBackgroundColor(context.getResources().getColor(R.color.me_skin_color_common_item));
            }
        }
    }

    public static final class CategorySubtitleEntryViewHolder extends BaseViewHolder {
        public TextView titleText;
        public TextView subTitleText;
        public TextView bottomSubTitleText;

        public View redDotView;
        public ImageView rightIcon;

        public CategorySubtitleEntryViewHolder(@NonNull Context context, @Nullable ViewGroup parent) {
            // Same defaults as CategoryEntryViewHolder: no red dot drawable, flat background, and
            // the right icon visible.
            this(context, parent, false, false, true);
        }

        public void bindTexts(final String title, final String subtitle, final String bottomTitle) {
            if (titleText != null && subTitleText != null) {
                if (null != title) {
                    titleText.setText(title);
                }

                // The bottom line is hidden on null or empty text, while the subtitle below is
                // hidden only on null. So an empty string shows an empty subtitle but no bottom
                // line.
                if (!TextUtils.isEmpty(bottomTitle)){
                    bottomSubTitleText.setText(bottomTitle);
                    bottomSubTitleText.setVisibility(View.VISIBLE);
                }else{
                    bottomSubTitleText.setVisibility(View.GONE);
                }
                if (null != subtitle) {
                    subTitleText.setText(subtitle);
                    subTitleText.setVisibility(View.VISIBLE);
                }else{
                    subTitleText.setVisibility(View.GONE);
                }
            }
        }


        public CategorySubtitleEntryViewHolder(@NonNull Context context, @Nullable ViewGroup parent, boolean allRadius) {
            this(context, parent, false, allRadius, true);
        }

        /**
         * Mirrors CategoryEntryViewHolder's full constructor, with an extra bottom subtitle view
         * from its own layout.
         */
        public CategorySubtitleEntryViewHolder(@NonNull Context context, @Nullable ViewGroup parent, boolean withRedCircle, boolean allRadius, boolean visibleRight) {
            super(context, R.layout.me_item_config_category_subtitle_entry, parent);
            View container = itemView.findViewById(R.id.container);
            titleText = itemView.findViewById(R.id.tvTitle);
            subTitleText = itemView.findViewById(R.id.tvSubTitle);
            bottomSubTitleText = itemView.findViewById(R.id.tvBottomSubTitle);

            redDotView = itemView.findViewById(R.id.redDotView);
            rightIcon = itemView.findViewById(R.id.icon_right);
            if (withRedCircle) {
                ViewUtils2.setBackground(redDotView, ShapeDrawables.createCircleDrawable(R.color.color_F06000));
            }
            rightIcon.setVisibility(visibleRight ? View.VISIBLE : View.GONE);
            if (allRadius) {
                container.setBackgroundResource(R.drawable.me_bg_item_all_corner);
            }else {
                container.setBackgroundColor(context.getResources().getColor(R.color.me_skin_color_common_item));
            }
        }
    }

    // 带更新提示的分类项
    public static final class CategoryUpdateViewHolder extends BaseViewHolder {
        public TextView titleText;
        public ImageView rightIcon;
        public View updateNotice;

        public CategoryUpdateViewHolder(@NonNull Context context, @Nullable ViewGroup parent) {
            super(context, R.layout.me_item_config_category_update, parent);
            titleText = itemView.findViewById(R.id.tvTitle);
            updateNotice = itemView.findViewById(R.id.tvUpdateNotice);
            rightIcon = itemView.findViewById(R.id.icon_right);
        }

        public void setUpdateNoticeVisible(boolean updateVisible) {
            // true shows the notice; false uses GONE, so the notice takes no space.
            UiUtil.setVisibilityIfChanged(updateNotice, updateVisible ? View.VISIBLE : View.GONE);
        }
    }

    // 提示文本
    public static final class TransTipsViewHolder extends BaseViewHolder {
        public TextView tipsText;

        public TransTipsViewHolder(@NonNull Context context, @Nullable ViewGroup parent) {
            super(context, R.layout.me_item_config_trans_tips, parent);
            tipsText = itemView.findViewById(R.id.tips);
        }
    }

    /**
     * 下圆角
     */
    public static final class BottomRoundCornerViewHolder extends BaseViewHolder {
        /**
         * Carries no fields and needs no binding; adapters only create it for its view type.
         */
        public BottomRoundCornerViewHolder(@NonNull Context context, @Nullable ViewGroup parent) {
            super(context, R.layout.me_item_config_bottom_round_corner, parent);
        }
    }

    /**
     * 上圆角
     */
    public static final class UpperRoundCornerViewHolder extends BaseViewHolder {
        public UpperRoundCornerViewHolder(@NonNull Context context, @Nullable ViewGroup parent) {
            super(context, R.layout.me_item_config_upper_round_corner, parent);
        }
    }
    // 粗线分割
    public static final class ThickDivideViewHolder extends BaseViewHolder{
        public ThickDivideViewHolder(@NonNull Context context, @Nullable ViewGroup parent) {
            super(context, R.layout.me_item_config_divide_thick, parent);
        }
    }

    // 地区细线分割
    public static final class AreaThinDivideViewHolder extends BaseViewHolder{
        @Nullable
        public View divideView;

        public AreaThinDivideViewHolder(@NonNull Context context, @Nullable ViewGroup parent) {
            super(context, R.layout.me_item_area_config_divide_thin, parent);
            divideView = itemView.findViewById(R.id.divideView);
        }
    }

    // 细线分割
    public static final class ThinDivideViewHolder extends BaseViewHolder{
        @Nullable
        public View divideView;

        public ThinDivideViewHolder(@NonNull Context context, @Nullable ViewGroup parent, final int marginLeft) {
            super(context, R.layout.me_item_config_divide_thin, parent);
            divideView = itemView.findViewById(R.id.divideView);
            // 0 keeps the layout's margin. Any other value is applied as a pixel margin, since
            // layout params hold margins in pixels.
            if (marginLeft != 0) {
                setLeftMargin(marginLeft);
            }
        }

        /**
         * Returns quietly when the divider or its layout params are missing. The params must be
         * MarginLayoutParams, which depends on the parent layout; any other type makes the cast
         * throw. Setting the params back asks for a new layout, so the margin shows on screen.
         */
        public final void setLeftMargin(int margin) {
            if (divideView == null) {
                return;
            }

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) divideView.getLayoutParams();
            if (null == layoutParams) {
                return;
            }
            layoutParams.leftMargin = margin;
            divideView.setLayoutParams(layoutParams);
        }
    }

    // 头像
    public static final class AvatarViewHolder extends BaseViewHolder{
        @Nullable
        public TextView titleText;

        @Nullable
        public ImageView avatarImage;
        public final ImageRequestOptions imageOptions;

        public AvatarViewHolder(@NonNull Context context, @Nullable ViewGroup parent) {
            super(context, R.layout.me_item_profile_subject_avatar, parent);
            titleText = itemView.findViewById(R.id.tvTitle);
            avatarImage = itemView.findViewById(R.id.ivAvatar);
            // Built once per holder and reused for every load: based on ImageLoader.defaultLoader,
            // with center-crop scaling and the default avatar as placeholder.
            imageOptions = ImageRequestOptions.toBuilder(ImageLoader.defaultLoader).setCenterCrop(true).setPlaceholderResId(R.drawable.icon_me_avatar_default).build();
        }

        /**
         * Skips silently when the layout has no title view.
         */
        public void setTitle(String nickName){
            if (titleText != null) {
                titleText.setText(nickName);
            }
        }

        public void setAvatar(String url){
            if (avatarImage == null) {
                return;
            }
            // A null or empty URL shows the default avatar directly, without going through the
            // loader. That is the same image the loader options use as their placeholder.
            if (TextUtils.isEmpty(url)) {
                avatarImage.setImageResource(R.drawable.icon_me_avatar_default);
            }else{
                ImageLoader.display(avatarImage, url, imageOptions, null);
            }
        }
    }

    // 选项CELL
    public static final class OptionViewHolder extends BaseViewHolder {
        /**
         * Filled by MeAdapter, which swaps the icon background and the title color by selection
         * state.
         */
        public ImageView selectedIcon;
        public TextView titleText;

        public OptionViewHolder(@NonNull Context context, @Nullable ViewGroup parent) {
            super(context, R.layout.me_item_config_option, parent);
            selectedIcon = itemView.findViewById(R.id.ivSelected);
            titleText = itemView.findViewById(R.id.tvTitle);
        }
    }

    public static final class CoverTitleViewHolder extends BaseViewHolder {
        public ImageView coverImage;
        public TextView titleText;
        public TextView subTitleText;

        public CoverTitleViewHolder(@NonNull Context context, @Nullable ViewGroup parent) {
            super(context, R.layout.me_item_cover_title, parent);
            coverImage = itemView.findViewById(R.id.cover);
            titleText = itemView.findViewById(R.id.title);
            subTitleText = itemView.findViewById(R.id.sub_title);
        }
    }
}
