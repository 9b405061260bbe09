/*
 * Builds the top bar shown on an ad, with a logo, optional jump text, a divider line and a close
 * or "more" icon. The constructors inflate one layout into the bar, cache its child views in
 * public fields and attach click handlers that forward to an ActionBarListener. setJump switches
 * between the new layout, which shows jump text, and the old image logo, and getTvAdLogo returns
 * whichever logo is on screen. The color methods recolor the cached views and swallow any
 * exception they raise.
 */
package com.teltenix.ads.api.render;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;

import app.resource.ResourceIds;

import util.ViewUtils;

public class AdActionBar extends SkinnableFrameLayout {
    public FrameLayout rootLayout;
    public View logoLayout;
    public TextView logoText;
    public TextView tvJump;
    public ImageView closeIcon;
    public View centerLine;
    public String title;
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_TEXT = 1;
    /**
     * Read only once, by init during construction, so changing it afterwards does not swap the
     * inflated layout.
     */
    public int barType = TYPE_IMAGE;
    /**
     * Looked up when a click happens rather than when a handler is attached, so it may be set
     * before or after setJump and the layout handlers. It may stay null, in which case clicks are
     * ignored.
     */
    public ActionBarListener listener; //点击事件处理接口
    public View newLayout;
    public ImageView oldLayout;

    public void setViewListener(ActionBarListener viewListener) {
        this.listener = viewListener;
    }

    /**
     * Returns true for any argument, including null.
     */
    public boolean isAvailable(String view) {
        return true;
    }

    public AdActionBar(Context context) {
        this(context, null);
    }

    public AdActionBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
       // Runs after field initializers, so barType already holds its initial value here.
       init(context);
    }

    private void init(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        if (barType == TYPE_TEXT) {
            // With attachToRoot true, inflate returns the root passed in, so rootLayout is this
            // bar itself and the lookups below search the newly added children.
            rootLayout = (FrameLayout) layoutInflater.inflate(ResourceIds.Layout2.layout_ad_top_text_bar, this,true);
        }else{
            rootLayout = (FrameLayout) layoutInflater.inflate(ResourceIds.Layout2.layout_ad_top_imge_bar, this,true);
        }
        // Each lookup may return null when the chosen layout lacks that id, which is why later
        // methods null-check every view.
        logoText = rootLayout.findViewById(ResourceIds.Id.tv_ad_logo);
        closeIcon = rootLayout.findViewById(ResourceIds.Id.icon_close);
        tvJump = rootLayout.findViewById(ResourceIds.Id.des_text);
        centerLine = rootLayout.findViewById(ResourceIds.Id.center_line);
        logoLayout = rootLayout.findViewById(ResourceIds.Id.layout_logo);
        if (logoLayout != null) {
            logoLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AdActionBar.getListener(AdActionBar.this) != null) {
                        AdActionBar.getListener(AdActionBar.this).onActionClick(v);
                    }
                }
            });
        }

        newLayout = rootLayout.findViewById(ResourceIds.Id.new_layout);
        oldLayout = rootLayout.findViewById(ResourceIds.Id.old_layout);
        if (oldLayout != null) {
            oldLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AdActionBar.getListener(AdActionBar.this) != null) {
                        AdActionBar.getListener(AdActionBar.this).onActionClick(v);
                    }
                }
            });
        }
     

    }

    /**
     * Returns null until setViewListener has been called.
     */
    public static ActionBarListener getListener(AdActionBar bar) {
        return bar.listener;
    }

    public void hideCloseIcon() {
        ViewUtils.setVisibilitySafe(closeIcon, View.GONE);
    }

    /**
     * The visibility changes apply only when the layout has a logo container. The icon swap below
     * runs either way.
     */
    public void showMoreIcon(){
        if (logoLayout != null) {
            ViewUtils.setVisibilitySafe(newLayout, View.VISIBLE);
            ViewUtils.setVisibilitySafe(logoLayout, View.VISIBLE);
            ViewUtils.setVisibilitySafe(tvJump, View.GONE);
            ViewUtils.setVisibilitySafe(centerLine, View.GONE);
            ViewUtils.setVisibilitySafe(oldLayout, View.GONE);
        }

        try {
            if (closeIcon != null) {
                closeIcon.setImageResource(ResourceIds.Drawable2.mgmi_ad_more_f);
            }
        }catch (Throwable th){

        }
    }

    /**
     * Prefers the old image logo while it is visible (as after setJump with an empty title) and
     * otherwise falls back to the text logo, which may be null.
     */
    public View getTvAdLogo() {
        if (oldLayout != null && oldLayout.getVisibility() == View.VISIBLE) {
            return oldLayout;
        } else {
            return logoText;
        }
    }

    public TextView getTvJump() {
        return tvJump;
    }


    /**
     * Tints the bar's current background drawable in place. Nothing happens when the bar has no
     * background, and errors are ignored.
     */
    public void setCVBackground(int color) {
        try {
            Drawable drawable = this.getBackground();
            if (drawable != null) {
                drawable.setTint(color);
                this.setBackground(drawable);
            }
        }catch (Throwable throwable){

        }
    }


    /**
     * Here true selects the gray color with the more icon, and false selects white with the
     * alternate more drawable. Both values are resource ids, so they are resolved through
     * setBackgroundResource and getColor rather than applied as raw colors.
     */
    public void setColorType(boolean colorType){
       try{
            int color = colorType ? ResourceIds.ColorRes2.mgmi_B5B5B5 : ResourceIds.ColorRes2.mgmi_ffffff;
            int icon = colorType ? ResourceIds.Drawable2.mgmi_ad_more_icon : ResourceIds.Drawable2.mgmi_ad_more_f;

            if(centerLine != null) centerLine.setBackgroundResource(color);
            if (closeIcon != null) {
                 closeIcon.setImageResource(icon);
            }
            if (logoText != null) {
                logoText.setTextColor(logoText.getContext().getResources().getColor(color));
            }
       }catch (Throwable th){
       }

    }

    /**
     * A null tvJump or an empty or null title shows the old logo and hides the new layout.
     * Otherwise the jump text, divider and new layout are shown.
     */
    public void setJump(String title) {
        if (tvJump == null || TextUtils.isEmpty(title)) {
            ViewUtils.setVisibilitySafe(newLayout, View.GONE);
            ViewUtils.setVisibilitySafe(oldLayout, View.VISIBLE);
        }else{
            ViewUtils.setVisibilitySafe(newLayout, View.VISIBLE);
            ViewUtils.setVisibilitySafe(tvJump, View.VISIBLE);
            ViewUtils.setVisibilitySafe(centerLine, View.VISIBLE);
            ViewUtils.setVisibilitySafe(oldLayout, View.GONE);

            tvJump.setText(title);
            // Each call attaches a fresh handler, replacing the previous one.
            tvJump.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AdActionBar.getListener(AdActionBar.this) != null) {
                        AdActionBar.getListener(AdActionBar.this).onJumpClick();
                    }
                }
            });
        }


    }

    /**
     * Expects a color resource id, unlike setTextColor, which takes a resolved color value.
     */
    public void setJumpColor(int colorRes){
        if (tvJump != null) {
            tvJump.setTextColor(tvJump.getContext().getResources().getColor(colorRes));
        }
    }


    /**
     * Applies one resolved color to the text, the divider, the bar background and the close icon.
     */
    public void setTextColor(int textColor) {
        try {
            if (tvJump != null) {
                tvJump.setTextColor(textColor);
            }
            if (logoText != null) {
                logoText.setTextColor(textColor);
            }
            if (centerLine != null) {
                centerLine.setBackgroundColor(textColor);
            }
            setCVBackground(textColor);
            if (closeIcon != null) {
                Drawable drawable = closeIcon.getDrawable();
                if (drawable != null) {

                    // A VectorDrawableCompat is tinted in place without being set again, while
                    // other drawables are tinted and then reassigned to the icon.
                    if (drawable instanceof VectorDrawableCompat) {
                        ((VectorDrawableCompat) drawable).setTint(textColor);
                    } else {
                        drawable.setTint(textColor);
                        closeIcon.setImageDrawable(drawable);
                    }
                }
            }
        }catch (Throwable th){
        }

    }

    /**
     * Receives clicks from the bar: onJumpClick for the jump text, and onActionClick with the
     * clicked view for the logo container or the old logo image.
     */
    public interface ActionBarListener{
        void onJumpClick();
        void onActionClick(View view);
    }

}
