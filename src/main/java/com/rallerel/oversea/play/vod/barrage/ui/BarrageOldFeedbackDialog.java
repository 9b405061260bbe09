/*
 * Shows a bottom-anchored dialog for one barrage comment, with the quoted text, the author's
 * avatar, the praise count, a praise control and a report button. The caller must call setData,
 * and optionally setFeedbackListener, before the view is built, because initUI reads the content,
 * count, target id and sender when it runs. onCreateView inflates the layout and runs initUI,
 * which wires the praise and report handlers, starts the asynchronous avatar request and formats
 * the count. It then sizes and places the window by video mode. onViewCreated starts a five-second
 * auto-dismiss timer, and onDismiss cancels it.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import android.content.Context;
import android.content.DialogInterface;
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
import com.rallerel.oversea.play.vod.barrage.ui.praise.PraiseView;
import com.rallerel.oversea.lansaza.barrage.entity.AvatarEntity;
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.task.http.HttpParams;

import app.common.CountDownTimer2;
import app.common.VideoModes;
import app.http.trace.HttpClient;
import res.R;
import app.barrage3.SoftInputHeights;
import app.util7.ScreenUtil;

import java.util.Objects;
import java.util.Random;

/**
 * 旧版弹幕点赞举报窗口
 */
public class BarrageOldFeedbackDialog extends DialogFragment {

    public static final String CLASS_NAME = "com.rallerel.oversea.play.barrage.ui.BarrageOldFeedbackDialog";
    /**
     * 点赞/举报接口回调
     */
    public interface FeedbackListener {
        /**
         * 点赞
         *
         * @return 是否点赞成功
         */
        boolean onPraise();

        /**
         * 举报
         */
        void onReport(AvatarEntity.DataBean data);
    }

    /**
     * Captured in onAttach and used for colors, drawables and screen sizes, so it is null until
     * the fragment is attached.
     */
    public Context context;

    /**
     * Optional; when it is null, no avatar request is made and the avatar view keeps its layout
     * default.
     */
    public HttpClient httpSender;

    public FeedbackListener feedbackListener;

    /**
     * Set only through setData and read once in initUI and requestAvatar, so later changes do not
     * reach an already built view.
     */
    public String targetUuid;
    public String content;
    public int praiseCount;

    /**
     * Filled by the avatar request's success callback, so it stays null until that request
     * returns, or for good when there is no sender.
     */
    public AvatarEntity.DataBean avatarData;

    public TextView praiseTipsView;
    public ImageView avatarView;
    public TextView praiseCountView;
    public TextView reportButton;

    /**
     * Created in onViewCreated and released in onDismiss, so it is non-null only while the dialog
     * is showing.
     */
    public CountDownTimer2 countDownTimer;

    public Random random = new Random();
    public int upListMaxIndex = 0;


    public void setFeedbackListener(FeedbackListener listener) {
        this.feedbackListener = listener;
    }

    @WithTryCatchRuntime
    private void initUI(View rootView) {
        praiseTipsView = (TextView) rootView.findViewById(R.id.dialog_barrage_feedback_tv_prise_tips);
        avatarView = (ImageView) rootView.findViewById(R.id.dialog_barrage_feedback_iv_avatar);
        TextView textView = (TextView) rootView.findViewById(R.id.dialog_barrage_feedback_tv_content);
        PraiseView praiseView = (PraiseView) rootView.findViewById(R.id.dialog_barrage_feedback_pv_prise_btn);
        praiseCountView = (TextView) rootView.findViewById(R.id.dialog_barrage_feedback_tv_prise_count);
        reportButton = (TextView) rootView.findViewById(R.id.dialog_barrage_feedback_tv_report_button);
        // String.format wraps the content in curly quotes, so a null content shows as the word
        // null inside the quotes.
        textView.setText(String.format("“%s”", content));
        // Only hides the avatar; the request below is still sent and still loads into the hidden
        // view.
        if (ConfigManager.getInstance().isAbEnabled()) {
            avatarView.setVisibility(View.GONE);
        }
        // The praise callback and the report listener are both handed this dialog, so they can
        // reach its listener and its views.
        praiseView.setCallback(new PraiseCallback(this));
        setListener();
        // The request is asynchronous, so the count is set before any avatar arrives.
        requestAvatar();
        setPraiseCount(praiseCount);
    }

    /**
     * 请求头像接口，如果存在请求发送器才会触发
     */
    private void requestAvatar() {
        if (httpSender == null) return;
        HttpParams params = new ImgoHttpParams();
        params.put("tar_uuid", targetUuid);
        // Only the success result is used; cached preview data is ignored.
        httpSender.request("https://api.example/avatar", params, new ImgoHttpCallBack<AvatarEntity.DataBean>() {

            @Override
            public void success(AvatarEntity.DataBean data) {
                avatarData = data;
                // A null or empty avatar URL leaves the view's layout image in place.
                if (data != null && !TextUtils.isEmpty(data.avatar)) {
                    ImageLoader.load(avatarView, data.avatar, R.drawable.icon_default_avatar_70);
                }
            }

            @Override
            public void previewCache(AvatarEntity.DataBean data) {
            }
        });
    }

    @WithTryCatchRuntime
    private void setListener() {
        reportButton.setOnClickListener(new ReportClickListener(this));
    }

    @WithTryCatchRuntime
    private void setPraiseCount(int count) {
        // A zero count leaves whatever text the layout gives the count view.
        if (count == 0) return;
        // Counts are shown in tens of thousands with one truncated digit: 23456 gives 2 and 3, so
        // "2.3W", and 19999 gives "1.9W", not "2.0W".
        if (count >= 10000) {
            int tenThousands = count / 10000;
            int thousands = (count % 10000) / 1000;
            praiseCountView.setText(tenThousands + "." + thousands + "W");
            return;
        }
        // Smaller counts keep a trailing space, so 42 shows as "42 ".
        praiseCountView.setText(count + " ");
    }

    public void setData(String targetUuid, String content, int praiseCount, HttpClient httpSender) {
        this.targetUuid = targetUuid;
        this.content = content;
        this.praiseCount = praiseCount;
        this.httpSender = httpSender;
    }

    @WithTryCatchRuntime
    public void setDanmakuPraised(int count) {
        praiseCountView.setTextColor(ContextCompat.getColor(context, R.color.color_FFF039));
        setPraiseCount(count);
    }

    @WithTryCatchRuntime
    public void enableReport(boolean enable) {
        // Skips silently if the dialog is not attached or not yet inflated.
        if (context != null && reportButton != null) {
            reportButton.setClickable(enable);
            // Swaps the left drawable between the normal and gray report icons to match the
            // clickable state.
            reportButton.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(enable ? R.drawable.icon_player_barrage_danmaku_report : R.drawable.icon_player_barrage_danmaku_report_gray, null), null, null, null);
            reportButton.setTextColor(context.getResources().getColor(enable ? R.color.color_FFFFFF : R.color.color_FFFFFF_30, null));
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    @WithTryCatchRuntime
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MGTransparentDialog);
    }

    @Override
    @Nullable
    @WithTryCatchRuntime
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        // Throws NullPointerException if the dialog has no window, before any layout is inflated.
        Objects.requireNonNull(window);
        window.setWindowAnimations(R.style.dialog_bottom);
        View inflate = layoutInflater.inflate(R.layout.layout_player_dialog_barrage_feedback_old, viewGroup, false);
        initUI(inflate);
        Window window2 = getDialog().getWindow();
        window2.setBackgroundDrawableResource(R.color.transparent);
        window2.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window2.getAttributes();
        attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // In modes zero or one, the window is a fixed 400dp wide and lifted by 16% of the shorter
        // screen side, so a 1080 px side gives y = 172, since 172.8 is truncated.
        if (VideoModes.isModeZeroOrOne()) {
            attributes.width = ScreenUtil.toPixelsFromDp(context, 400.0f);
            attributes.y = (int) (((float) SoftInputHeights.getMinScreenSide(context)) * 0.16f);
        } else {
            // Full width, raised 16% of the longer screen side instead.
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.y = (int) (((float) SoftInputHeights.getMaxScreenSide(context)) * 0.16f);
        }
        window2.setAttributes(attributes);
        return inflate;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Cancelling here stops onFinish from trying to dismiss after the dialog is already gone.
        CountDownTimer2 timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
            this.countDownTimer = null;
        }
        super.onDismiss(dialogInterface);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // 5 秒后自动关闭
        CountDownTimer2 timer = new CountDownTimer2(5000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The checks skip the dismiss when the fragment is detached or the dialog is
                // hidden. dismissAllowingStateLoss still dismisses after the state has been saved.
                if (BarrageOldFeedbackDialog.this.isAdded() && BarrageOldFeedbackDialog.this.getDialog().isShowing()) {
                    BarrageOldFeedbackDialog.this.dismissAllowingStateLoss();
                }
            }
        };
        this.countDownTimer = timer;
        timer.start();
    }
}
