/*
 * A centered, frameless, cancelable dialog that tells the user a barrage option needs credits,
 * VIP, or a higher VIP level. The type set through setTypeAndSource picks the texts and target
 * page in initUI, and sourceId picks a click-location code in jump. Both values are saved with the
 * instance state and restored in onCreate, so a re-created dialog keeps them. setTypeAndSource
 * must run before the view is created. The positive button, through DialogClickListener, dismisses
 * the dialog and then calls jump, which builds a tracked URL and routes to a web page.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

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

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.misc.EventClickStats;
import app.res.ResourceIds;
import app.util7.DeviceInfo;
import app.vip.report.VipPlayReporter;
import com.rallerel.imgo.global.AppConstants;
import route.Router;

import java.util.Objects;

public class BarrageIdentityAlertDialog extends DialogFragment {

    /**
     * ColorClickHandler looks up this tag and does not show a second dialog while one is already
     * present.
     */
    public static final String DIALOG_TAG = "com.rallerel.oversea.play.barrage.ui.BarrageIdentityAlertDialog";

    /**
     * 用于弹出弹幕身份框配置，不同的不同的文案效果
     */
    public static final int TYPE_CREDITS = 1;
    /**
     * ColorClickHandler maps a color's price_type and price_amount to these values, and initUI
     * switches on them.
     */
    public static final int TYPE_VIP = 2;
    public static final int TYPE_VIP_LEVEL = 3;
    /**
     * Values 1, 2 and 3 map to click-location codes in jump; any other value makes jump return
     * without navigating.
     */
    public int sourceId;

    public static final int STYLE_CREDITS = 1;
    public static final int STYLE_VIP = 2;
    public static final int STYLE_VIP_LEVEL = 3;

    /**
     * Assigned in initUI; DialogClickListener tells the two buttons apart by comparing the clicked
     * view to these references.
     */
    public TextView negativeButton;
    public TextView positiveButton;

    public Context context;
    public int type;
    /**
     * Set only by initUI for the three known types, so for any other type it stays null and jump
     * returns early.
     */
    public String url;

    /**
     * initUI reads type when the view is created, so call this before the dialog is shown.
     */
    public void setTypeAndSource(int type, int sourceId) {
        this.type = type;
        this.sourceId = sourceId;
    }

    @WithTryCatchRuntime
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so jump can create the reporter and navigate from the attached context.
        this.context = context;
    }

    @WithTryCatchRuntime
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The current fields are passed as defaults, so a missing key leaves the value set by
        // setTypeAndSource.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt(STATE_TYPE, type);
            sourceId = savedInstanceState.getInt(STATE_SOURCE_ID, sourceId);
        }
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NO_FRAME, ResourceIds.StyleIds.MGTransparentDialog);
    }

    private static final String STATE_TYPE = "barrage_alert_type";
    private static final String STATE_SOURCE_ID = "barrage_alert_source_id";

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_TYPE, type);
        outState.putInt(STATE_SOURCE_ID, sourceId);
    }

    @WithTryCatchRuntime
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Touching outside the dialog dismisses it, like the back key.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(ResourceIds.LayoutIds.player_input_barrage_alert_dialog, container, false);
        initUI(view);
        setListener();

        // set dialog show position
        Window window = getDialog().getWindow();
        // The window must be non-null. Its background is made transparent and its decor padding is
        // zeroed, so only the inflated layout shows, centered and sized to its content.
        Objects.requireNonNull(window).setBackgroundDrawableResource(ResourceIds.ColorIds.transparent);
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
        TextView tv_alert = rootView.findViewById(ResourceIds.ViewIds.tv_alert);
        TextView tv_tips = rootView.findViewById(ResourceIds.ViewIds.tv_tips);
        negativeButton = rootView.findViewById(ResourceIds.ViewIds.tv_negative_btn);
        positiveButton = rootView.findViewById(ResourceIds.ViewIds.tv_positive_btn);

        // Type 0, which ColorClickHandler passes for price types other than 1 and 2, matches no
        // case, so the layout's own texts stay and url stays null.
        switch (type) {
            case TYPE_CREDITS:
                tv_alert.setText(ResourceIds.StringIds.barrage_alert_credits_title);
                tv_tips.setText(ResourceIds.StringIds.barrage_alert_credits_subtitle);
                negativeButton.setText(ResourceIds.StringIds.barrage_alert_ok);
                positiveButton.setText(ResourceIds.StringIds.barrage_alert_make_credits);
                url = "https://app.example/credits/index.html?from=specialbarrage";
                break;
            case TYPE_VIP:
                tv_alert.setText(ResourceIds.StringIds.barrage_alert_vip_title);
                tv_tips.setText(ResourceIds.StringIds.barrage_alert_vip_subtitle);
                negativeButton.setText(ResourceIds.StringIds.barrage_alert_cancel);
                positiveButton.setText(ResourceIds.StringIds.barrage_alert_open_vip);
                url = "https://club.example/intlvip/pay/index.html";
                break;
            case TYPE_VIP_LEVEL:
                tv_alert.setText(ResourceIds.StringIds.barrage_alert_vip_level_title);
                tv_tips.setText(ResourceIds.StringIds.barrage_alert_vip_level_subtitle);
                negativeButton.setText(ResourceIds.StringIds.barrage_alert_cancel);
                positiveButton.setText(ResourceIds.StringIds.barrage_alert_upgrade_vip_level);
                url = "https://club.example/act/vip_growth/index.html?ftype=5&pagename=ACT_D&source=vipgrowth_2019030411_appandroid_dianbo_danmu&platform=3&actid=vipgrowth_2019030411_appandroid_dianbo_danmu";
                break;
        }
    }

    @WithTryCatchRuntime
    private void setListener() {
        // A single listener serves both buttons and decides what to do by which view was clicked.
        DialogClickListener listener = new DialogClickListener(this);
        negativeButton.setOnClickListener(listener);
        positiveButton.setOnClickListener(listener);
    }

    @WithTryCatchRuntime
    void jump() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String clocation = null;

        // For example, sourceId 2, which ColorClickHandler always passes, gives "21902".
        if (sourceId == 1)
            clocation = "21901";
        else if (sourceId == 2)
            clocation = "21902";
        else if (sourceId == 3)
            clocation = "21903";

        if (TextUtils.isEmpty(clocation))
            return;

        // The click location is set on VipPlayReporter before the reporter instance is created.
        VipPlayReporter.setClocation(clocation);
        VipPlayReporter reporter = VipPlayReporter.create(context);
        reporter.setPlayType("0");
        // This local url shadows the field. The field's base page goes through buildPlayUrlSimple
        // with the device id, app version and the page and type tags from EventClickStats.
        String url = reporter.buildPlayUrlSimple(this.url, AppConstants.isFlagH, DeviceInfo.getDeviceId(), DeviceInfo.getAppVersion(),
                "VIP_SCREEN", EventClickStats.pageTag, "", EventClickStats.typeTag, "", "", "", "",
                "vip", "0", "", "");
        // Opens the web page by router path, passing the built URL as the "url" string and
        // navigating from the stored context.
        new Router.RouterBuilder()
                .withPath("/xweb/XWebActivity")
                .withString("url", url)
                .build()
                .navigateFrom(context);
    }
}
