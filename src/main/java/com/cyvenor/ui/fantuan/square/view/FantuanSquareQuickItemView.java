/*
 * Base row view for a quick-entry item: it inflates a child layout into itself, shows an entry's
 * title, content and a circular avatar, and can wrap itself in a ShadowLayout. The shadow methods
 * share one flag from the ShadowAware interface. removeShadow detaches any attached shadow and
 * clears the flag, and applyShadow or reapplyShadow then builds a new shadow and sets the flag.
 * Every constructor calls init, so a subclass that overrides it replaces the inflation.
 */
package com.cyvenor.ui.fantuan.square.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;
import com.cyvenor.imagelib.callback.ImageLoadCallback;
import com.cyvenor.ui.fantuan.entity.FantuanSquareQuickEntity;
import com.cyvenor.ui.fantuan.square.shadow.ShadowAware;
import com.cyvenor.ui.fantuan.utils.DensityUtils;
import com.cyvenor.widget.shadow.ShadowLayout;

public class FantuanSquareQuickItemView extends LinearLayout implements ShadowAware {

    /**
     * Last shadow built by applyShadow or reapplyShadow; removeShadow detaches it.
     */
    ShadowLayout shadow;
    /**
     * Backs isShadowEnabled and setShadow; it stays false until a shadow is attached.
     */
    boolean shadowEnabled = false;
    private Context context;
    private View inflatedView;
    private TextView titleView;
    private TextView descView;
    ImageView avatarView;

    public FantuanSquareQuickItemView(Context context) {
        super(context);
        init(context);

    }

    public FantuanSquareQuickItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public FantuanSquareQuickItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FantuanSquareQuickItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Called from every constructor; it inflates into this layout, so the child views become
     * children of this view.
     */
    @WithTryCatchRuntime
    public void init(Context context) {
        this.context = context;
        inflatedView = View.inflate(context, R.layout.item_fantuan_square_quick_child_item, this);
        avatarView = inflatedView.findViewById(R.id.ivAvatar);
        titleView = inflatedView.findViewById(com.cyvenor.apm.R.id.tvTitle);
        descView =  inflatedView.findViewById(com.cyvenor.personalcenter.R.id.tvDesc);
    }

    @WithTryCatchRuntime
    public void setData(FantuanSquareQuickEntity.DataBean bean) {
        // A null bean leaves the row untouched.
        if (bean == null) {
            return;
        }
        String title = bean.title;
        String content = bean.content;
        final String icon = bean.icon;

        titleView.setText(title);
        descView.setText(content);
        // Clear any background left from a previous bind before setting the new image.
        avatarView.setBackground(null);
        // Type 3 entries use a bundled drawable instead of loading bean.icon.
        if (bean.type == 3 ) {
            avatarView.setImageResource(R.drawable.fantuan_square_quick_act_center);
        } else {
            // Loads the icon cropped to a circle and animated, with a placeholder avatar shown
            // while it loads.
            ImageLoader.loadImage(avatarView, icon,
                    ImageRequestBuilder2.create(ImageLoader.defaultOptions)
                            .setCircle(true).setAnimated(true).setPlaceholder(com.rallerel.player.R.drawable.icon_default_avatar_90)
                            .build(),
                    new ImageLoadCallback() {
                @Override
                public void onSuccess() {
                    avatarView.setImageResource(0);
                }

                @Override
                public void onError() {
                    // Failed loads are reported together with the icon string that was requested.
                    BigDataErrorReporter.getInstance().report("load avatar ImageView ", new String[]{icon});

                }
            });
        }

    }

    @Override
    public boolean isShadowEnabled() {
        return shadowEnabled;
    }

    @Override
    public void setShadow(boolean enabled) {
        shadowEnabled = enabled;
    }

    public void applyShadow() {
        // removeShadow first detaches the old wrapper and clears the flag, so with setShadow and
        // isShadowEnabled as written here the check passes and each call builds a fresh
        // ShadowLayout instead of stacking a second one.
        removeShadow();
        if (!(this instanceof ShadowAware && isShadowEnabled())) {
            // Shadow radius of 7 dp and corner radius of 4 dp, converted to pixels, attached
            // around this view under the tag "wrapper".
            shadow = new ShadowLayout
                    .Builder()
                    .setContext(AppContext.getContext())
                    .setShape(0x1000)
                    .setShadowRadius(DensityUtils.dp2px(7))
                    .setCornerRadius(DensityUtils.dp2px(4))
                    .setShadowParams(30, 10, 0)
                    .setShadowColor(Color.parseColor(""))
                    .setTag("wrapper")
                    .attachTo(this);
            // Marks the shadow as present, so isShadowEnabled reports true until the next
            // removeShadow.
            if (this instanceof ShadowAware) {
                setShadow(true);
            }
        }
    }

    public void reapplyShadow() {
        // Same steps as applyShadow: detach the old shadow, then rebuild with identical
        // parameters.
        removeShadow();
        if (!(this instanceof ShadowAware && isShadowEnabled())) {
            shadow = new ShadowLayout
                    .Builder()
                    .setContext(AppContext.getContext())
                    .setShape(0x1000)
                    .setShadowRadius(DensityUtils.dp2px(7))
                    .setCornerRadius(DensityUtils.dp2px(4))
                    .setShadowParams(30, 10, 0)
                    .setShadowColor(Color.parseColor(""))
                    .setTag("wrapper")
                    .attachTo(this);
            if (this instanceof ShadowAware) {
                setShadow(true);
            }
        }
    }

    public void removeShadow() {
        // Does nothing to the view when no shadow has been built yet; the flag is cleared either
        // way.
        if (shadow != null) {
            shadow.detach();
        }

        if (this instanceof ShadowAware) {
            setShadow(false);
        }
    }
}
