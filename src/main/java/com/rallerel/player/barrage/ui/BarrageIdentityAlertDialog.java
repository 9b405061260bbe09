/*
 * Shows a centered, cancelable dialog telling the user that a barrage option needs credits, VIP,
 * or a higher VIP level, and can send them to a web page. The caller sets the type and source
 * through setTypeAndSource before the view is created. onCreateView then calls initUI, which picks
 * the texts and target address by type, and setListener, which wires both buttons. The negative
 * button only dismisses. The positive button also calls jump, which maps the source to a
 * statistics reference, builds the final address through VipStatistics and opens it in the web
 * page route.
 */
package com.rallerel.player.barrage.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.rallerel.imgo.global.GlobalConstants;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.mpdt.statistics.vip.VipStatistics;
import com.rallerel.player.R;
import com.rallerel.player.barrage.layer.BarrageStatParams;
import route.Router.RouterBuilder;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.Objects;

/**
 * @description: 弹幕身份提示弹窗
 */
public class BarrageIdentityAlertDialog extends DialogFragment {
    public static final String CLASS_NAME = "com.rallerel.player.barrage.ui.BarrageIdentityAlertDialog";
    /** 弹窗类型：积分 */
    public static final int TYPE_CREDITS = 1;
    /** 弹窗类型：VIP */
    public static final int TYPE_VIP = 2;
    /** 弹窗类型：VIP 等级 */
    public static final int TYPE_VIP_LEVEL = 3;

    /** 来源 1，对应埋点 21901 */
    public static final int SOURCE_CREDITS = 1;
    /** 来源 2，对应埋点 21902 */
    public static final int SOURCE_VIP = 2;
    /** 来源 3，对应埋点 21903 */
    public static final int SOURCE_VIP_LEVEL = 3;

    /**
     * Read by initUI to choose the texts and jumpUrl; it stays 0 unless setTypeAndSource runs, in
     * which case no case matches and the layout's own texts remain.
     */
    private int type; //弹窗类型
    /**
     * Read only by jump; any value other than the three SOURCE constants leaves sref null, so jump
     * returns without opening a page.
     */
    private int source; //来源
    /**
     * Filled by initUI from type; it stays null when type matched no case, which makes jump stop
     * at its first check.
     */
    private String jumpUrl; //跳转地址

    /**
     * Kept from onAttach and used by jump for VipStatistics and router navigation, both of which
     * run after dismiss.
     */
    private Context context;
    TextView negativeButton;
    TextView positiveButton;

    /**
     * Must run before the dialog view is created, because initUI reads type during onCreateView;
     * the values live only in fields and are never put in the arguments Bundle.
     */
    public void setTypeAndSource(int type, int source) {
        this.type = type;
        this.source = source;
    }

    @Override
    @WithTryCatchRuntime
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    @WithTryCatchRuntime
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // STYLE_NO_FRAME with the transparent theme removes the default frame, so only the
        // inflated layout is drawn.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MGTransparentDialog);
    }

    @Nullable
    @Override
    @WithTryCatchRuntime
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);

        View view = inflater.inflate(R.layout.player_input_barrage_alert_dialog, container, false);

        // initUI must run before setListener, since it assigns the button fields that setListener
        // registers on.
        initUI(view);
        setListener();

        //dialog 居中显示，宽高自适应
        Window window = getDialog().getWindow();
        // A transparent background and zero decor padding let the layout's own shape show edge to
        // edge; requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(window).setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        return view;
    }

    @WithTryCatchRuntime
    private void initUI(View rootView) {
        TextView tvAlert = rootView.findViewById(R.id.tv_alert);
        TextView tvTips = rootView.findViewById(R.id.tv_tips);
        negativeButton = rootView.findViewById(R.id.tv_negative_btn);
        positiveButton = (TextView) rootView.findViewById(R.id.tv_positive_btn);

        // For example, TYPE_CREDITS sets the credits texts and a fixed credits page address, while
        // TYPE_VIP_LEVEL sets the upgrade texts and a growth activity address.
        switch (type) {
            case TYPE_CREDITS:
                tvAlert.setText(R.string.barrage_alert_credits_title);
                tvTips.setText(R.string.barrage_alert_credits_subtitle);
                negativeButton.setText(R.string.barrage_alert_ok);
                positiveButton.setText(R.string.barrage_alert_make_credits);
                jumpUrl = "https://app.example/credits/index.html?from=specialbarrage";
                break;
            case TYPE_VIP:
                tvAlert.setText(R.string.barrage_alert_vip_title);
                tvTips.setText(R.string.barrage_alert_vip_subtitle);
                negativeButton.setText(R.string.barrage_alert_cancel);
                positiveButton.setText(R.string.barrage_alert_open_vip);
                jumpUrl = "";
                break;
            case TYPE_VIP_LEVEL:
                tvAlert.setText(R.string.barrage_alert_vip_level_title);
                tvTips.setText(R.string.barrage_alert_vip_level_subtitle);
                negativeButton.setText(R.string.barrage_alert_cancel);
                positiveButton.setText(R.string.barrage_alert_upgrade_vip_level);
                jumpUrl = "https://club.example/act/vip_growth/index.html?ftype=5&pagename=ACT_D&source=vipgrowth_2019030411_appandroid_dianbo_danmu&platform=3&actid=vipgrowth_2019030411_appandroid_dianbo_danmu";
                break;
        }
    }

    @WithTryCatchRuntime
    private void setListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @WithTryCatchRuntime
            @Override
            public void onClick(View view) {
                // Buttons are matched by identity against the fields set in initUI, so one
                // listener serves both.
                if (view == negativeButton) {
                    dismiss();
                } else if (view == positiveButton) {
                    // dismiss runs before jump, so the dialog closes even when jump returns early.
                    dismiss();
                    jump();
                }
            }
        };

        negativeButton.setOnClickListener(listener);
        positiveButton.setOnClickListener(listener);
    }

    @WithTryCatchRuntime
    final void jump() {
        if (TextUtils.isEmpty(jumpUrl)) return;
        //VIP埋点
        String sref = null;
        // For example, source SOURCE_VIP_LEVEL gives sref 21903, which is set as the global source
        // reference before the address is built.
        if (source == SOURCE_CREDITS) {
            sref = "21901";
        } else if (source ==SOURCE_VIP) {
            sref = "21902";
        } else if (source ==SOURCE_VIP_LEVEL) {
            sref = "21903";
        }
        if (TextUtils.isEmpty(sref)) return;
        VipStatistics.setSourceRef(sref);

        VipStatistics vipStatistics = VipStatistics.getInstance(context);
        // The flag is set on the shared instance before buildUrl, which receives jumpUrl together
        // with channel, device id, app version and the video and clip ids from BarrageStatParams.
        vipStatistics.setFlag("0");
        String url = vipStatistics.buildUrl(jumpUrl, GlobalConstants.CHANNEL, DeviceUtil.getDeviceId(),
                DeviceUtil.getAppVersion(), "VIP_SCREEN", BarrageStatParams.VIDEO_ID, "", BarrageStatParams.CLIP_ID, "",
                "", "", "", "vip", "0", "", "");

        // The built address goes to the web page route as the url extra, started from the stored
        // context.
        new RouterBuilder().withPath("/mgtv/WebActivity").withString("url", url)
                .build().navigateFrom(context);
    }
}
