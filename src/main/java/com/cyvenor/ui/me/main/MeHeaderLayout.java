/*
 * Custom header view that inflates its own avatar, VIP badge, nickname, edit and capture children
 * and turns taps on four of them into ComponentType codes for a single listener. Callers use the
 * same codes to change the visibility or icon of the avatar, VIP, edit and capture children
 * through findComponentView, and set the avatar image and nickname directly.
 */
package com.cyvenor.ui.me.main;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.widget.GlideCircleImageView;
import com.cyvenor.imagelib.ImageLoader;

public final class MeHeaderLayout extends RelativeLayout implements View.OnClickListener {
    /**
     * Holds a single listener; clicks are dropped while it is null.
     */
    @Nullable
    private ComponentClickListener componentListener;
    private GlideCircleImageView ivAvator;
    private View ivVIP;
    private TextView tvNickname;
    private View ivEdit;
    private View ivCapture;

    /**
     * Byte codes shared with the listener; onClick never sends VIP.
     */
    public static final class ComponentType {
        public static final byte AVATAR = 1;
        public static final byte NICKNAME = 2;
        public static final byte EDIT = 3;
        public static final byte CAPTURE = 4;
        public static final byte VIP = 5;
    }

    public MeHeaderLayout(Context context) {
        this(context, null);
    }

    public MeHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as parent attaches the layout's children, which the lookups
        // below need; of the five views found, the VIP badge is the only one given no click
        // handling.
        LayoutInflater.from(context).inflate(R.layout.layout_me_header, this);
        ivAvator = findViewById(R.id.ivAvator);
        ivVIP = findViewById(R.id.ivVIP);
        tvNickname = findViewById(R.id.tvNickname);
        ivEdit = findViewById(R.id.ivEdit);
        ivCapture = findViewById(R.id.ivCapture);
        ivAvator.setOnClickListener(this);
        tvNickname.setOnClickListener(this);
        ivEdit.setOnClickListener(this);
        ivCapture.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (componentListener != null) {
            // Dispatch is by view id, so an id without a case sends nothing.
            switch (v.getId()) {
                case R.id.ivAvator:
                    componentListener.onComponentClick(v, ComponentType.AVATAR);
                    break;
                case R.id.tvNickname:
                    componentListener.onComponentClick(v, ComponentType.NICKNAME);
                    break;
                case R.id.ivEdit:
                    componentListener.onComponentClick(v, ComponentType.EDIT);
                    break;
                case R.id.ivCapture:
                    componentListener.onComponentClick(v, ComponentType.CAPTURE);
                    break;
            }
        }
    }

    public void setOnComponentClickListener(ComponentClickListener listener) {
        componentListener = listener;
    }

    /**
     * The target is whatever findComponentView returns, which is null for NICKNAME or an unknown
     * code, and it is handed to DialogUtils as is.
     */
    public void setViewVisibility(byte componentType, int visibility) {
        DialogUtils.setViewVisibility(findComponentView(componentType), visibility);
    }

    public void setIconResource(byte componentType, int resId) {
        final View component = findComponentView(componentType);
        if (component != null) {
            // Only image children change, and the circle avatar also loses its border.
            if (component instanceof ImageView) {
                ImageView iconView = ((ImageView) component);
                iconView.setImageResource(resId);
                if (iconView instanceof GlideCircleImageView) {
                    ((GlideCircleImageView) iconView).setBorderEnable(false);
                }
            }
        }
    }

    public void setAvatarURL(String url) {
        // The border is turned back on because setIconResource turns it off when an icon replaces
        // the avatar.
        ivAvator.setBorderEnable(true);
        ImageLoader.load(ivAvator, url, R.drawable.shape_placeholder_avatar_76);
    }

    public void setNickname(int resId) {
        tvNickname.setText(resId);
    }

    public void setNickname(String nickname) {
        tvNickname.setText(nickname);
    }

    public interface ComponentClickListener {
        void onComponentClick(View component, byte componentType);
    }

    @Nullable
    private View findComponentView(byte componentType) {
        View component = null;
        // Maps a code to its child view; NICKNAME and any other code fall through to null.
        switch (componentType) {
            case ComponentType.AVATAR:
                component = ivAvator;
                break;
            case ComponentType.VIP:
                component = ivVIP;
                break;
            case ComponentType.EDIT:
                component = ivEdit;
                break;
            case ComponentType.CAPTURE:
                component = ivCapture;
                break;
        }
        return component;
    }
}
