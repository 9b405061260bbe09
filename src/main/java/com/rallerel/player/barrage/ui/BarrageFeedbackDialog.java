/*
 * A bottom-anchored dialog shows one barrage item's text, an avatar fetched over HTTP, a praise
 * button and a report button, and closes itself five seconds after its view is created. Callers
 * must pass data through setFeedData and a FeedbackListener before the dialog is shown, because
 * onCreateView reads those fields while building the view. Praise and report taps go to the
 * listener, and the host can then call setDanmakuPraised or enableReport to update the count and
 * the report state. The countdown started in onViewCreated is cancelled in onDismiss.
 */
package com.rallerel.player.barrage.ui;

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

import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.AnimationUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.player.R;
import com.rallerel.player.barrage.entity.AvatarEntity;
import com.rallerel.player.barrage.manager.BarrageLayoutHeights;
import com.rallerel.player.barrage.manager.MetadataManager;
import com.rallerel.player.barrage.ui.praise.PraiseView;
import com.rallerel.player.center.PlayerCenter;
import com.rallerel.player.utils.CountDownTimer2;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.net.ImgoHttpCallBack;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.task.HttpTask;

import java.util.List;
import java.util.Objects;
import java.util.Random;

public class BarrageFeedbackDialog extends DialogFragment {

    public static final String TAG = "com.rallerel.player.barrage.ui.BarrageFeedbackDialog";

    private String barrageId;
    private String contentText;
    private int praiseCount;

    @Nullable
    private HttpTask httpClient;

    @Nullable
    private Context context;

    private ImageView avatarView;
    private TextView praiseCountView;
    TextView praiseTipsView;
    /**
     * Set on each praise to the index of the last tip in the list, so it equals the list size
     * minus one.
     */
    int upCount = 0;
    Random random = new Random();
    @Nullable
    TextView reportButton;

    @WithTryCatchRuntime
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @WithTryCatchRuntime
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);

        // No frame plus a transparent theme, so only the inflated layout's own background is
        // drawn.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MGTransparentDialog);
    }

    @Override
    @Nullable
    @WithTryCatchRuntime
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        // Throws NullPointerException here if the dialog has no window yet.
        Objects.requireNonNull(getDialog().getWindow()).setWindowAnimations(R.style.dialog_bottom);

        View view = inflater.inflate(R.layout.layout_player_dialog_barrage_feedback_new, container, false);

        // 界面布局
        initUI(view);

        /* 定位窗口布局 */
        //获取Window对象
        Window window = getDialog().getWindow();
        // 设置Window背景为透明。
        window.setBackgroundDrawableResource(R.color.transparent);
        // 清理默认的Padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获取LayoutParams
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity makes params.y an upward offset from the screen's bottom edge.
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // When isStateZeroOrOne is true, the dialog is 400dp wide and lifted by 16% of the
        // landscape height; a landscape height of 1000px gives y = 160px. Otherwise it fills the
        // width and uses 16% of the portrait height.
        if (PlayerCenter.isStateZeroOrOne()) {
            // 固定宽度为400dp
            params.width = ScreenUtil.dip2px(context, 400.0F);
            // 设置dialog显示时，距离底部的px
            params.y = (int) (BarrageLayoutHeights.getLandscapeHeight(context) * 0.16F);
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.y = (int) (BarrageLayoutHeights.getPortraitHeight(context) * 0.16F);
        }
        //设置LayoutParams
        window.setAttributes(params);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 5000ms in 1000ms steps; onTick is empty, so only onFinish has an effect.
        countDownTimer = new CountDownTimer2(5000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // isAdded guards against a timer that fires after the fragment is detached, and
                // the state-loss variant avoids an exception if the host state has already been
                // saved.
                if (isAdded() && getDialog().isShowing()) {
                    dismissAllowingStateLoss();
                }
            }
        };
        countDownTimer.start();
    }

    @WithTryCatchRuntime
    private void initUI(View dialogView) {
        avatarView = dialogView.findViewById(R.id.dialog_barrage_feedback_iv_avatar);
        TextView textView = dialogView.findViewById(R.id.dialog_barrage_feedback_tv_content);
        PraiseView praiseButton = dialogView.findViewById(R.id.dialog_barrage_feedback_pv_prise_btn);
        praiseCountView = dialogView.findViewById(R.id.dialog_barrage_feedback_tv_prise_count);
        reportButton = dialogView.findViewById(R.id.dialog_barrage_feedback_tv_report_button);
        praiseTipsView = dialogView.findViewById(R.id.dialog_barrage_feedback_tv_prise_tips);

        textView.setText(String.format("", contentText));
        // Only hides the view; loadAvatar still sends its request.
        if (MetadataManager.getInstance().isAbEnabled()) {
            avatarView.setVisibility(View.GONE);
        }
        praiseButton.setCallback(new PraiseView.Callback2() {
            @Override
            public void onPraiseStart() {
                // The listener is told before the tips list is checked, so it gets every praise
                // even when no tips exist.
                if (listener != null) {
                    listener.onPraise();
                }
                List<String> list = MetadataManager.getInstance().getUpList();
                if (list == null || list.size() == 0) {
                    return;
                }
                // nextInt(upCount + 1) equals nextInt(size): with 3 tips, upCount is 2 and index
                // falls in 0..2.
                upCount = list.size() - 1;
                // 随机选取一条提示语
                int index = random.nextInt(upCount + 1);
                String tips = list.get(index);
                praiseTipsView.setText(tips);
                praiseTipsView.setVisibility(View.VISIBLE);
                // Posting delays the animation until after this callback returns. The tip fades
                // from opaque to clear over 1500ms, then becomes INVISIBLE, so it keeps its layout
                // space.
                praiseTipsView.post(new Runnable() {
                    @Override
                    public void run() {
                        praiseTipsView.startAnimation(AnimationUtil.createAlphaAnimation(1.0f, 0.0f, 1500L, new AnimationUtil.AbstractTaskRunnable() {
                            @Override
                            public void onEnd() {
                                praiseTipsView.setVisibility(View.INVISIBLE);
                            }
                        }));
                    }
                });
            }
        });

        // Runs after every view field is assigned, because these calls use reportButton,
        // avatarView and praiseCountView.
        setListener();
        loadAvatar();
        setPraiseCount(praiseCount);
    }

    private CountDownTimer2 countDownTimer;
    FeedbackListener listener;

    @WithTryCatchRuntime
    private void setListener() {
        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener == null) {
                    return;
                }
                // Only taps on the report button reach onReport.
                if (view == reportButton) {
                    listener.onReport();
                }
            }
        });
    }

    private void loadAvatar() {
        // With no HttpTask, no request is made and the avatar view keeps whatever the layout gives
        // it.
        if (httpClient == null) {
            return;
        }
        ImgoHttpParams requestParams = new ImgoHttpParams();
        requestParams.put("", barrageId);

        httpClient.request("http://galaxy.person.example/avatar", requestParams, new ImgoHttpCallBack<AvatarEntity.DataBean>() {
            @Override
            public void previewCache(AvatarEntity.DataBean data) {
                onPreviewAvatar(data);
            }

            @Override
            public void success(AvatarEntity.DataBean data) {
                showAvatar(data);
            }

            // Loads the image only when data is present and its avatar string is non-empty;
            // otherwise the view is left as is.
            public void showAvatar(AvatarEntity.DataBean data) {
                if (data != null && !TextUtils.isEmpty(data.avatar)) {
                    ImageLoader.loadImage(avatarView, data.avatar, R.drawable.icon_default_avatar_70);
                }
            }

            // Cached preview data is ignored; only a successful response updates the avatar.
            public void onPreviewAvatar(AvatarEntity.DataBean data) {

            }
        });
    }

    @WithTryCatchRuntime
    public void enableReport(boolean enable) {
        // Does nothing before attach or before initUI has found the button.
        if (context == null || reportButton == null) {
            return;
        }
        reportButton.setClickable(enable);
        // getDrawable(int, Theme) needs API 21 and getColor(int, Theme) needs API 23; on older
        // levels the icon or text color stays unchanged while clickability still follows enable.
        if (Build.VERSION.SDK_INT >= 21) {
            // 举报一栏图标跟着变亮或灰
            reportButton.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(enable ? R.drawable.icon_player_barrage_danmaku_report : R.drawable.icon_player_barrage_danmaku_report_gray, null), null, null, null);
        }
        if (Build.VERSION.SDK_INT >= 23) {
            // 举报字体跟着变亮或灰
            reportButton.setTextColor(context.getResources().getColor(enable ? R.color.color_FFFFFF : R.color.color_FFFFFF_30, null));
        }
    }

    @WithTryCatchRuntime
    public void setDanmakuPraised(int count) {
        // Switches the count to the highlight color, then shows the new number.
        praiseCountView.setTextColor(ContextCompat.getColor(context, R.color.color_F06000));
        setPraiseCount(count);
    }

    @WithTryCatchRuntime
    private void setPraiseCount(int praiseCount) {
        // A zero count leaves the view's existing text untouched.
        if (praiseCount == 0) {
            return;
        }

        // At 10000 or more, it shows ten-thousands with one truncated decimal: 23456 gives wan 2,
        // t 3456, w 3, so "2.3"; 10000 gives "1.0".
        if (praiseCount >= 10000) {
            int wan = praiseCount / 10000;
            int t = praiseCount % 10000;
            int w = t / 1000;
            praiseCountView.setText(wan + "." + w + "");
        } else {
            // Below 10000, the number is shown with a trailing space.
            praiseCountView.setText(praiseCount + " ");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cancelling stops onFinish from running after the dialog has closed, and nulling the
        // field makes a later dismiss skip this step.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDismiss(dialog);
    }

    /**
     * Only stores the values; initUI and loadAvatar read them when the view is built, so calls
     * after that have no visible effect until the view is built again.
     */
    public void setFeedData(String barrageId, String contentText, int praiseCount, @Nullable HttpTask httpClient) {
        this.barrageId = barrageId;
        this.contentText = contentText;
        this.praiseCount = praiseCount;
        this.httpClient = httpClient;
    }

    public void setFeedbackListener(FeedbackListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host to handle praise-button presses and report-button taps.
     */
    public interface FeedbackListener {
        void onPraise();

        void onReport();
    }
}
