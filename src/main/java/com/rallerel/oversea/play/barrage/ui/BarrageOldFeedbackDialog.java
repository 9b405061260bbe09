/*
 * Shows a tapped barrage comment in a bottom-anchored dialog with its author's avatar, a praise
 * button, a praise count and a report button, and dismisses itself when a countdown started in
 * onViewCreated finishes. The host should call setFeedbackData before the view is built, because
 * initUI reads the content, the count and the HTTP client once to fill the views and fetch the
 * avatar. Praise and report taps go to the FeedbackListener. An accepted praise also shows a
 * random phrase from ConfigManager's up list, which then fades out.
 */
package com.rallerel.oversea.play.barrage.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.play.R;
import com.rallerel.oversea.play.barrage.ui.praise.PraiseView;
import com.rallerel.oversea.lansaza.barrage.entity.AvatarEntity;
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.task.http.HttpParams;

import com.rallerel.imgo.util.AnimationUtils2;
import common.DensityUtil;
import display.RelayoutConfig;
import network.HttpClient;
import util.CountdownTimer;
import util.DeviceUtils;

import java.util.List;
import java.util.Objects;
import java.util.Random;

/**
 * 弹幕反馈弹窗
 */
public class BarrageOldFeedbackDialog extends DialogFragment {
    private FeedbackListener feedbackListener;
    private HttpClient httpClient;
    private String tarUuid;     // uid
    private String content;     // 弹幕内容
    /**
     * Zero leaves the count view untouched; 10000 and above is shown in W units by setPraiseCount.
     */
    private int praiseCount;    // 点赞数量，0、正常、10000+

    // 点赞内容
    private TextView priseTipsView;
    /**
     * Recomputed from the up list's current size on every accepted praise, so the list may change
     * between taps.
     */
    private int upListMaxIndex = 0;
    private Random random = new Random();

    private AvatarEntity.DataBean avatarData; // 用户数据
    private ImageView avatarView;             // 头像
    private TextView reportButton;            // 举报按钮

    private TextView praiseCountView;         // 点赞注数
    private CountdownTimer countDownTimer;    // 倒计时

    /**
     * Assigned in onAttach; enableReport and the window sizing in onCreateView depend on it being
     * set.
     */
    private Context hostContext;

    public static final String CLASS_NAME = "com.rallerel.oversea.play.barrage.ui.BarrageOldFeedbackDialog";

    /**
     * 设置点赞接口给弹窗，用于实现点赞效果
     */
    public void setFeedbackListener(FeedbackListener feedbackListener) {
        this.feedbackListener = feedbackListener;
    }

    /**
     * 点击弹幕后，上报点赞后，上报反馈后的一些回调
     */
    public interface FeedbackListener {
        /**
         * 点赞回调
         *
         * @return true-可以进入点赞状态 false-则不能进入点赞状态
         */
        boolean onPraise();

        /**
         * 举报回调
         *
         * @param avatar 要举报用户的信息
         */
        void onReport(AvatarEntity.DataBean avatar);
    }

    /**
     * 设置反馈参数
     *
     * @param tarUuid  uuid
     * @param content  弹幕内容
     * @param likes    点赞数量(单位为个)
     * @param clientPM HttpClient
     */
    public void setFeedbackData(String tarUuid, String content, int likes, HttpClient clientPM) {
        this.tarUuid = tarUuid;
        this.content = content;
        this.praiseCount = likes;
        this.httpClient = clientPM;
    }

    /**
     * 设置举报按钮是否可用
     *
     * @param enable true-可用，false-不可用
     */
    @WithTryCatchRuntime
    public void enableReport(boolean enable) {
        // Before onCreateView has run, reportButton is null and the call does nothing; the
        // requested state is not remembered for later.
        if (hostContext == null || reportButton == null) {
            return;
        }
        reportButton.setClickable(enable);

        reportButton.setCompoundDrawablesWithIntrinsicBounds(hostContext.getResources().getDrawable(enable ?
                R.drawable.icon_player_barrage_danmaku_report :
                R.drawable.icon_player_barrage_danmaku_report_gray, null), null, null, null);

        // The getColor overload that takes a theme exists only from API 23, so on older devices
        // only clickability and the icon change.
        int currentApi = Build.VERSION.SDK_INT;
        if (currentApi >= 23) {
            reportButton.setTextColor(hostContext.getResources().getColor(enable ?
                    R.color.color_FFFFFF : R.color.color_FFFFFF_30, null));
        }
    }

    /***
     * 举报点击
     */
    private static final class ReportClickListener implements View.OnClickListener {
        /**
         * A static nested class with an explicit dialog reference, so the listener reaches the
         * dialog's private fields through that reference.
         */
        private final BarrageOldFeedbackDialog dialog;

        ReportClickListener(BarrageOldFeedbackDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            if (dialog.feedbackListener == null) {
                return;
            }
            // avatarData is still null here if the avatar request has not yet succeeded, and the
            // listener receives that null.
            if (v == dialog.reportButton) {
                // 举报
                dialog.feedbackListener.onReport(dialog.avatarData);
            }
        }
    }

    /**
     * Does nothing without an HTTP client. On success the result is stored even when null, but an
     * image is loaded only for a non-empty avatar string, with the default avatar as placeholder.
     * Cached previews are ignored.
     */
    public final void requestAvatar() {
        if (httpClient == null) {
            return;
        }
        HttpParams params = new ImgoHttpParams();
        params.put("tar_uuid", tarUuid);
        httpClient.request("https://barrage.example/avatar", params, new ImgoHttpCallBack<AvatarEntity.DataBean>() {
            @Override
            public void success(AvatarEntity.DataBean data) {
                avatarData = data;
                if (data != null && !TextUtils.isEmpty(data.avatar)) {
                    ImageLoader.loadImage(avatarView, data.avatar, R.drawable.icon_default_avatar_70);
                }
            }

            @Override
            public void previewCache(AvatarEntity.DataBean data) {

            }
        });
    }

    private static final class PraiseCallback implements PraiseView.PraiseListener {
        private final BarrageOldFeedbackDialog dialog;

        PraiseCallback(BarrageOldFeedbackDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public boolean onPraise() {
            // 使用监听实现点赞效果：
            if (dialog.feedbackListener == null || !dialog.feedbackListener.onPraise()) {
                return false;
            }
            // 点赞文案展示
            List<String> upList = ConfigManager.getInstance().getUpList();
            // A missing or empty phrase list still accepts the praise; only the tip text is
            // skipped.
            if (upList == null || upList.size() == 0) {
                return true;
            }
            dialog.upListMaxIndex = upList.size() - 1;
            // With four phrases, upListMaxIndex is 3 and nextInt(4) yields 0 to 3; taking the
            // remainder modulo 4 leaves that index unchanged.
            int index = (dialog.random.nextInt(dialog.upListMaxIndex + 1)) % (dialog.upListMaxIndex + 1);
            dialog.priseTipsView.setText(upList.get(index));
            dialog.priseTipsView.setVisibility(View.VISIBLE);
            // Posting queues the animation on the view's message queue, so it runs after the new
            // text and visibility have been applied.
            dialog.priseTipsView.post(new Runnable() {
                @Override
                public void run() {
                    // Alpha goes from 1 to 0 over 1500. At the end the view becomes INVISIBLE
                    // rather than GONE, so it keeps its layout space.
                    dialog.priseTipsView.startAnimation(AnimationUtils2.createAlphaAnimation(1f, 0f,
                            1500, new AnimationUtils2.AnimationListener() {
                                @Override
                                public void animationEnd() {
                                    dialog.priseTipsView.setVisibility(View.INVISIBLE);
                                }
                            }));
                }
            });
            return true;
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onAttach(Context context) {
        super.onAttach(context);
        this.hostContext = context;
    }

    @Override
    @WithTryCatchRuntime
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // A frameless style with a transparent theme, so only the inflated layout is visible.
        setStyle(STYLE_NO_FRAME, R.style.MGTransparentDialog);
    }

    @WithTryCatchRuntime
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);

        Window window = getDialog().getWindow();
        // requireNonNull throws here if the dialog has no window, before anything is inflated.
        Objects.requireNonNull(window).setWindowAnimations(R.style.dialog_bottom); //添加动画
        View view = inflater.inflate(R.layout.layout_player_dialog_barrage_feedback_old, container,
                false);
        // initUI runs before the window attributes are set, and it also starts the avatar request.
        initUI(view);

        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // With gravity BOTTOM, y is the offset up from the bottom edge. For example, a
        // large-screen height of 2000 px gives y = 320 px, with a fixed 400 dp width instead of
        // full width.
        if (DeviceUtils.isLargeScreen()) {
            lp.width = DensityUtil.dip2px(hostContext, 400);
            lp.y = (int) (RelayoutConfig.getLargeScreenHeight(hostContext) * 0.16f);
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.y = (int) (RelayoutConfig.getScreenHeight(hostContext) * 0.16f);
        }
        window.setAttributes(lp);
        return view;
    }

    @WithTryCatchRuntime
    private void initUI(View rootView) {
        priseTipsView = rootView.findViewById(R.id.dialog_barrage_feedback_tv_prise_tips);
        avatarView = rootView.findViewById(R.id.dialog_barrage_feedback_iv_avatar);
        TextView contentView = rootView.findViewById(R.id.dialog_barrage_feedback_tv_content);
        PraiseView priseButton = rootView.findViewById(R.id.dialog_barrage_feedback_pv_prise_btn);
        praiseCountView = rootView.findViewById(R.id.dialog_barrage_feedback_tv_prise_count);
        reportButton = rootView.findViewById(R.id.dialog_barrage_feedback_tv_report_button);

        // The content is wrapped in curly quotes; a null content would be formatted as the text
        // "null".
        contentView.setText(String.format("“%s”", content));
        if (ConfigManager.getInstance().isHideAvatar()) {
            avatarView.setVisibility(View.GONE);
        }
        // These run after every view field is assigned, because the avatar callback writes into
        // avatarView and the listeners read reportButton.
        priseButton.setCallback(new PraiseCallback(this));
        setListener();
        // 请求头像
        requestAvatar();
        setPraiseCount(praiseCount);
    }

    @WithTryCatchRuntime
    private void setListener() {
        reportButton.setOnClickListener(new ReportClickListener(this));
    }

    /**
     * 当前用户已点赞，高亮并刷新点赞数量
     *
     * @param praised 点赞数量
     */
    @WithTryCatchRuntime
    public void setDanmakuPraised(int praised) {
        // Highlights the count in yellow; a praised value of 0 keeps the previous text, because
        // setPraiseCount returns early.
        praiseCountView.setTextColor(ContextCompat.getColor(hostContext, R.color.color_FFF039));
        setPraiseCount(praised);
    }

    @WithTryCatchRuntime
    private void setPraiseCount(int praiseCount) {
        if (praiseCount == 0) {
            return;
        }
        // The value is truncated, not rounded. For 12345, count1 = 1 and count2 = 12 % 10 = 2,
        // giving "1.2W"; 99999 gives "9.9W".
        if (praiseCount >= 10000) {
            int count1 = praiseCount / 10000;
            int count2 = praiseCount / 1000 % 10;
            praiseCountView.setText(count1 + "." + count2 + "W");
        } else {
            // Counts below 10000 are shown as the plain number followed by a space.
            praiseCountView.setText(praiseCount + " ");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cancelling the timer stops onFinish from trying to dismiss an already dismissed dialog.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The timer is created on every view creation and is only cancelled in onDismiss.
        countDownTimer = new CountdownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Dismisses only while the fragment is added and the dialog is showing. The
                // state-loss variant avoids an exception if the host has already saved its state.
                if (isAdded() && getDialog().isShowing()) {
                    BarrageOldFeedbackDialog.this.dismissAllowingStateLoss();
                }
            }
        };
        countDownTimer.start();
    }
}
