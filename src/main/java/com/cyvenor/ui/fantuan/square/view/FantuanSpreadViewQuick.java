/*
 * Variant of the quick item row that, while an entry's liveState is 1, hides its avatar, shows a
 * spread view with the entry's icon and starts the description marquee. Otherwise it shows a
 * static avatar and ellipsizes the description at the end. It inflates the same child layout as
 * its parent but binds through its own fields.
 */
package com.cyvenor.ui.fantuan.square.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallerel.imgo.activity.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.ui.fantuan.entity.FantuanSquareQuickEntity;
import com.cyvenor.ui.fantuan.utils.BreathView;
import com.cyvenor.ui.fantuan.utils.MarqueeTextView;

public class FantuanSpreadViewQuick extends FantuanSquareQuickItemView {

    private View inflatedView;
    private ImageView avatarView4;
    private TextView titleView;
    private MarqueeTextView descView;
    private BreathView spreadView;

    public FantuanSpreadViewQuick(Context context) {
        super(context);
    }

    public FantuanSpreadViewQuick(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FantuanSpreadViewQuick(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The parent constructors call init, so this override runs during super(); the fields here
     * have no initializers, so the values assigned now survive, while the parent's own view fields
     * stay unset.
     */
    @Override
    public void init(Context context) {
        inflatedView = View.inflate(context, R.layout.item_fantuan_square_quick_child_item, this);
        avatarView4 = inflatedView.findViewById(R.id.ivAvatar);
        avatarView4.setVisibility(View.VISIBLE);
        titleView = inflatedView.findViewById(com.cyvenor.apm.R.id.tvTitle);
        descView =  inflatedView.findViewById(com.cyvenor.personalcenter.R.id.tvDesc);
        // Start in the non-live state, with the avatar shown and the spread view hidden.
        spreadView = inflatedView.findViewById(R.id.ivSpread);
        spreadView.setVisibility(View.GONE);
    }

    @Override
    @WithTryCatchRuntime
    public void setData(FantuanSquareQuickEntity.DataBean bean) {
        // Binding is skipped unless init found every view; a missing one leaves the row as it was.
        if (bean == null || descView == null || titleView == null || avatarView4 == null || spreadView == null) {
            return;
        }

        titleView.setText(bean.title);

        // 1 = live
        if (bean.liveState == 1) {
            // Visibility is changed only when it differs from the target, so rebinding the same
            // state leaves the views alone.
            if (avatarView4.getVisibility() == View.VISIBLE) {
                avatarView4.setVisibility(View.GONE);
            }
            if (spreadView.getVisibility() != View.VISIBLE) {
                spreadView.setVisibility(View.VISIBLE);
            }

            spreadView.setImage(bean.icon);
            descView.startMarquee();
        } else {
            if (avatarView4.getVisibility() != View.VISIBLE) {
                avatarView4.setVisibility(View.VISIBLE);
            }
            if (spreadView.getVisibility() == View.VISIBLE) {
                spreadView.setVisibility(View.GONE);
            }

            // Non-live rows ellipsize at the end instead; type 3 gets a fixed drawable, and other
            // types load bean.icon with a gray default avatar.
            descView.setEllipsize(TextUtils.TruncateAt.END);
            if (bean.type == 3) {
                avatarView4.setImageResource(R.drawable.fantuan_square_quick_act_center);
            } else {
                ImageLoader.loadWithDefault(avatarView4, bean.icon, com.rallerel.player.R.drawable.icon_default_avatar_70_gray);
            }
        }

        // Content is set after both branches, so live and non-live rows show the same text.
        descView.setText(bean.content);
    }
}
