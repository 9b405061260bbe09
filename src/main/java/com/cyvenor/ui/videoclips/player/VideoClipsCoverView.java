/*
 * Shows one overlay cover at a time over a video player: loading, failed, share, no-wifi or
 * no-network. Each call to showCover inflates a fresh layout and replaces the frame's child. Every
 * cover gets a holder whose fields ButterKnife fills through the matching $$ViewBinder class, and
 * every button reports an ACTION_ code to one CoverClickListener. The share cover may start one of
 * two CountDownHandler timers: a one-second text countdown or a 50 ms progress-bar fill. Both
 * timers update the public countDown and progress fields and end by calling onCountDownFinished.
 * resetCountDown, and the loading, share and no-wifi branches of showCover, remove the pending
 * timer messages.
 */
package com.cyvenor.ui.videoclips.player;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rallerel.imgo.abroad.AbroadConfig;
import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.util.HtmlTextUtil;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.net.entity.VideoClipsEntity;
import com.cyvenor.ui.videoclips.utils.VideoClipsConfig;

import java.lang.ref.WeakReference;

/**
 * 描述 封面页
 */
public class VideoClipsCoverView extends FrameLayout implements View.OnClickListener {

    /**
     * State codes passed to showCover run from 1 to 6 (STATE_FAILED is 1 << 1 = 2). A value that
     * matches no case leaves the current cover in place.
     */
    public static final int STATE_LOADING = 1;
    public static final int STATE_FAILED = 1 << 1;
    public static final int STATE_SHARE = 3;
    public static final int STATE_NO_WIFI = 4;
    public static final int STATE_NO_NETWORK = 5;
    /**
     * Has the same value as STATE_NO_NETWORK (5), so passing it to showCover builds the same
     * no-network cover.
     */
    public static final int STATE_NO_NETWORK_TIPS = 5;
    /**
     * showCover has no case for 6, so passing this value changes nothing on screen.
     */
    public static final int STATE_SHARE_COUNTDOWN = 6;

    /**
     * Action codes sent to onCoverAction. The bit expressions give 0 through 9 in order; for
     * example, 1 << 2 | 1 << 1 is 6 for QQ and 1 << 3 | 1 is 9 for Weibo. The literals 10 to 13
     * follow, so every action code is distinct.
     */
    public static final int ACTION_CONTINUE_PLAY = 0;
    public static final int ACTION_LOADING_BACK = 1;
    public static final int ACTION_FAILED_BACK = 1 << 1;
    public static final int ACTION_RETRY = 1 << 1 | 1;
    public static final int ACTION_SHARE_BACK = 1 << 2;
    public static final int ACTION_REPLAY = 1 << 2 | 1;
    public static final int ACTION_SHARE_QQ = 1 << 2 | 1 << 1;
    public static final int ACTION_SHARE_WECHAT = 1 << 2 | 1 << 1 | 1;
    public static final int ACTION_SHARE_FRIENDS = 1 << 3;
    public static final int ACTION_SHARE_WEIBO = 1 << 3 | 1;
    public static final int ACTION_CLOSE_SHARE = 10;
    public static final int ACTION_NO_NETWORK_CLICK = 11; //网络未链接状态，点击屏幕；
    public static final int ACTION_SHARE_FACEBOOK = 12; //facebook分享
    public static final int ACTION_SHARE_TWITTER = 13; //twitter分享

    private Context context;                            //上下文
    /**
     * CountDownHandler reads this listener as well as the click handlers. While it is null, clicks
     * and finished countdowns are silently dropped.
     */
    public CoverClickListener clickListener;
    /**
     * Each holder is replaced whenever its cover is shown again and is never set back to null. A
     * holder therefore stays referenced after another cover has taken its place in the frame.
     */
    private LoadingHolder loadingHolder;
    private CoverFailedHolder failedHolder;
    private CoverShareHolder shareHolder;
    private CoverNoWifiHolder noWifiHolder;
    private NoNetWorkHolder noNetworkHolder;

    /**
     * Seconds left in the text countdown. showCover and resetCountDown set it to 3, and the
     * handler counts it down to 0.
     */
    public int countDown; //倒计时
    /**
     * Milliseconds elapsed in the progress-bar countdown, advanced by 50 per tick until it reaches
     * the bar's maximum.
     */
    public int progress;
    /**
     * Created during field initialization with the no-argument Handler constructor, so its
     * messages run on the looper of the thread that constructs the view.
     */
    private CountDownHandler handler = new CountDownHandler(this);
    /**
     * Message codes for the two countdown chains; each chain reposts its own code until it
     * finishes.
     */
    private static final int WHAT_COUNTDOWN_START = 5;
    private static final int WHAT_COUNTDOWN_PROGRESS_START = 6;

    public VideoClipsCoverView(Context context) {
        super(context);
        setContext(context);
    }

    public VideoClipsCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public VideoClipsCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    /**
     * The stored context is used later to inflate cover layouts and read string resources.
     */
    private void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Hides only the logo and the text, leaving the back arrow as it was. Does nothing if no
     * loading cover has been shown yet.
     */
    public void hideLoading() {
        if (loadingHolder != null) {
            loadingHolder.loadingLogo.setVisibility(View.INVISIBLE);
            loadingHolder.tvLoading.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Removes both timer chains and restores their starting values (0 progress, 3 seconds). If a
     * share cover exists, its next-play widgets are hidden, but the cover itself stays in the
     * frame.
     */
    public void resetCountDown() {
        handler.removeMessages(WHAT_COUNTDOWN_START);
        handler.removeMessages(WHAT_COUNTDOWN_PROGRESS_START);
        progress = 0;
        countDown = 3;
        if (shareHolder != null) {
            shareHolder.rl_detail_play_next.setVisibility(View.GONE);
            shareHolder.mProgressBar.setVisibility(View.GONE);
            shareHolder.txtTipsPlayNext.setVisibility(View.GONE);
        }
    }

    /**
     * 展现蒙版封面页
     *
     * @param state       蒙版封面页类型
     * @param curDataBean 当前播放数据
     * @param nextBean    下一个播放数据
     * @param isFullScreen 是否全屏
     * */
    public void showCover(int state, VideoClipsEntity curDataBean, VideoClipsEntity nextBean, boolean isFullScreen) {
        // v stays null for an unmatched state, and the null check at the end then leaves the frame
        // untouched.
        View v = null;
        switch (state) {
            case STATE_LOADING:
                // Stops running countdowns so they cannot report finished while loading.
                handler.removeMessages(WHAT_COUNTDOWN_START);
                handler.removeMessages(WHAT_COUNTDOWN_PROGRESS_START);
                /*loading界面*/
                v = LayoutInflater.from(context).inflate(R.layout.layout_videoclips_player_cover_loading, null);
                // A new holder is bound to the fresh layout on every call, replacing any earlier
                // loading holder.
                loadingHolder = new LoadingHolder(v);
                // The back arrow appears only in full screen; tapping it reports
                // ACTION_LOADING_BACK (1).
                if (isFullScreen) {
                    loadingHolder.ivback.setVisibility(View.VISIBLE);
                } else {
                    loadingHolder.ivback.setVisibility(View.GONE);
                }

                loadingHolder.ivback.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onCoverAction(ACTION_LOADING_BACK);
                        }
                    }
                });
                break;
            case STATE_FAILED:
                /*重试界面*/
                v = LayoutInflater.from(context).inflate(R.layout.layout_videoclips_player_cover_fail, null);
                // The back arrow reports ACTION_FAILED_BACK (2) and the retry row reports
                // ACTION_RETRY (3).
                failedHolder = new CoverFailedHolder(v);
                failedHolder.imgBack.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onCoverAction(ACTION_FAILED_BACK);
                        }
                    }
                });

                failedHolder.llPlayRetry.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onCoverAction(ACTION_RETRY);
                        }
                    }
                });
                break;
            case STATE_SHARE:
                // Clears any earlier countdowns before this cover may start a new one, so
                // repeated calls do not run two chains.
                handler.removeMessages(WHAT_COUNTDOWN_START);
                handler.removeMessages(WHAT_COUNTDOWN_PROGRESS_START);
                /*分享界面*/
                v = LayoutInflater.from(context).inflate(R.layout.layout_videoclips_player_cover_share, null);
                shareHolder = new CoverShareHolder(v);
                // The global abroad setting decides which of the two share rows is visible.
                // Listeners are still attached to both rows below.
                if (AbroadConfig.getInstance().isAbroad()) {
                    /*海外版视频分享*/
                    shareHolder.llShare.setVisibility(View.GONE);
                    shareHolder.llShareAbord.setVisibility(View.VISIBLE);
                } else {
                    /*国内视频分享*/
                    shareHolder.llShareAbord.setVisibility(View.GONE);
                    shareHolder.llShare.setVisibility(View.VISIBLE);
                }
                // Full screen with a next clip runs the progress-bar chain. Outside full screen, a
                // next clip runs the one-second text chain instead. Without a next clip, no chain
                // is started.
                if (isFullScreen) {

                    if (nextBean != null) {
                        shareHolder.mProgressBar.setVisibility(VISIBLE);
                        shareHolder.rl_detail_play_next.setVisibility(View.VISIBLE);
                        shareHolder.txtTipsPlayNext.setVisibility(View.GONE);

                        // The panel shows the next clip's poster and title, not the current
                        // clip's.
                        ImageLoader.load(shareHolder.detai_image, nextBean.poster);
                        shareHolder.tv_title.setText(nextBean.title);
                        // A maximum of 3000, with progress rising by 50 every 50 ms, gives 60
                        // ticks. The bar fills in about three seconds before onCountDownFinished
                        // fires.
                        shareHolder.mProgressBar.setMax(3000);
                        // Reset before the first message so that the first tick draws 0, not a
                        // value left over from an earlier chain.
                        progress = 0;
                        handler.sendEmptyMessage(WHAT_COUNTDOWN_PROGRESS_START);
                    } else {
                        shareHolder.mProgressBar.setVisibility(GONE);
                        shareHolder.rl_detail_play_next.setVisibility(View.GONE);
                        shareHolder.txtTipsPlayNext.setVisibility(View.GONE);
                        handler.removeMessages(WHAT_COUNTDOWN_PROGRESS_START);
                    }
                } else {

                    // Outside full screen the next clip is announced only by the tip text, which
                    // the handler rewrites each second.
                    if (nextBean != null) {
                        shareHolder.mProgressBar.setVisibility(GONE);
                        shareHolder.rl_detail_play_next.setVisibility(View.GONE);
                        shareHolder.txtTipsPlayNext.setVisibility(View.VISIBLE);
                        // Starting at 3, the ticks at 0, 1 and 2 seconds show 3, 2 and 1. The tick
                        // at 3 seconds finds 0 and reports onCountDownFinished.
                        countDown = 3;
                        handler.sendEmptyMessage(WHAT_COUNTDOWN_START);
                    } else {
                        shareHolder.mProgressBar.setVisibility(GONE);
                        shareHolder.rl_detail_play_next.setVisibility(View.GONE);
                        shareHolder.txtTipsPlayNext.setVisibility(View.GONE);
                        handler.removeMessages(WHAT_COUNTDOWN_PROGRESS_START);
                    }
                }

                // The global title-bar setting controls both the back arrow and the title. When it
                // is enabled, the current clip's title is shown, or empty text if curDataBean is
                // null.
                if (VideoClipsConfig.getInstance().isTitleBarEnabled()) {
                    String videoTitle = "";
                    if (curDataBean != null) {
                        videoTitle = curDataBean.title;
                    }
                    shareHolder.imgBack.setVisibility(View.VISIBLE);
                    shareHolder.tvtitle.setVisibility(View.VISIBLE);
                    shareHolder.tvtitle.setText(videoTitle);
                } else {
                    shareHolder.imgBack.setVisibility(View.GONE);
                    shareHolder.tvtitle.setVisibility(View.GONE);
                }
                // The close button only reports ACTION_CLOSE_SHARE (10). A running countdown
                // continues until resetCountDown or another showCover call removes its messages.
                shareHolder.detail_close.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onCoverAction(ACTION_CLOSE_SHARE);
                        }
                    }
                });

                shareHolder.imgBack.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onCoverAction(ACTION_SHARE_BACK);
                        }
                    }
                });

                // The domestic replay button and the overseas replay button below both report
                // ACTION_REPLAY (5), so the listener cannot tell which row was tapped.
                shareHolder.llShareReplay.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onCoverAction(ACTION_REPLAY);
                        }
                    }
                });

                shareHolder.llShareReplyAbord.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /*上一级响应*/
                        if (clickListener != null) {
                            clickListener.onCoverAction(ACTION_REPLAY);
                        }
                    }
                });

                // Friends and QQ exist only in the domestic row; they report 8 and 6.
                shareHolder.llShareFriends.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onCoverAction(ACTION_SHARE_FRIENDS);
                        }
                    }
                });

                shareHolder.llShareQQ.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onCoverAction(ACTION_SHARE_QQ);
                        }
                    }
                });

                // Weibo reports ACTION_SHARE_WEIBO (9) from either row, and WeChat below likewise
                // reports ACTION_SHARE_WECHAT (7) from either row.
                shareHolder.llShareWebo.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onCoverAction(ACTION_SHARE_WEIBO);
                        }
                    }
                });

                shareHolder.llShareWeiboAbord.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onCoverAction(ACTION_SHARE_WEIBO);
                        }
                    }
                });

                shareHolder.llShareWeChat.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onCoverAction(ACTION_SHARE_WECHAT);
                        }
                    }
                });

                shareHolder.llShareWeChatAbord.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onCoverAction(ACTION_SHARE_WECHAT);
                        }
                    }
                });

                // Facebook (12) and Twitter (13) exist only in the overseas row.
                shareHolder.llShareFacebook.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onCoverAction(ACTION_SHARE_FACEBOOK);
                        }
                    }
                });

                shareHolder.llShareTwitter.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onCoverAction(ACTION_SHARE_TWITTER);
                        }
                    }
                });
                break;
            case STATE_NO_WIFI:
                handler.removeMessages(WHAT_COUNTDOWN_START);
                handler.removeMessages(WHAT_COUNTDOWN_PROGRESS_START);
                v = LayoutInflater.from(context).inflate(R.layout.layout_videoclips_player_cover_no_wifi, null);
                noWifiHolder = new CoverNoWifiHolder(v);

                // Continue reports ACTION_CONTINUE_PLAY (0).
                noWifiHolder.txtContinuePlay.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onCoverAction(ACTION_CONTINUE_PLAY);
                        }
                    }
                });

                // Cancel reports ACTION_LOADING_BACK (1), the same code as the loading cover's
                // back arrow, so the listener receives one code for both.
                noWifiHolder.txtCancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onCoverAction(ACTION_LOADING_BACK);
                        }
                    }
                });
                break;
            // STATE_NO_NETWORK_TIPS also lands here, because it has the same value, 5.
            case STATE_NO_NETWORK:
                v = LayoutInflater.from(context).inflate(R.layout.layout_videoclips_player_cover_no_network, null);
                noNetworkHolder = new NoNetWorkHolder(v);
                if (isFullScreen) {
                    noNetworkHolder.ivBack.setVisibility(View.VISIBLE);
                } else {
                    noNetworkHolder.ivBack.setVisibility(View.GONE);
                }
                // The tip is the localized not-connected text followed by the retry label, which
                // HtmlTextUtil wraps in colour #F06000. Html.fromHtml then parses the whole joined
                // string as markup, including the plain first part.
                String text = context.getResources().getText(R.string.player_network_not_connected).toString();
                String tryOn = HtmlTextUtil.styleText(HtmlTextUtil.colorText("#F06000", context.getResources().getString(R.string.player_retry).toString()));
                Spanned content = Html.fromHtml(text + tryOn);
                noNetworkHolder.tvErrorTips.setText(content);

                // The back arrow reports ACTION_SHARE_BACK (4), the share cover's back code; there
                // is no separate no-network back code.
                noNetworkHolder.ivBack.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onCoverAction(ACTION_SHARE_BACK);
                        }
                    }
                });

                // A tap anywhere on the container reports ACTION_NO_NETWORK_CLICK (11).
                noNetworkHolder.rlNoNetWork.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onCoverAction(ACTION_NO_NETWORK_CLICK);
                        }
                    }
                });
                break;
            default:
                break;
        }

        // Clearing the frame before adding keeps exactly one cover inside it. The layout was
        // inflated with a null parent, so addView gives it FrameLayout's default params, which
        // match the parent in both directions.
        if (v != null) {
            this.removeAllViews();
            this.addView(v);
        }
    }


    /**
     * Replaces any earlier listener; passing null turns off every cover callback.
     */
    public void setOnCoverClick(CoverClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 只处理分享页面的next文案提示
     *
     * @param count 数值
     * */
    public void setNextPlayCountDown(int count) {
        // Only works after a share cover has been shown. The count is formatted into the
        // play_next_after_3s string, and the tip is made visible again on every tick.
        if (shareHolder != null && shareHolder.txtTipsPlayNext != null) {
            shareHolder.txtTipsPlayNext.setText(String.format(getContext().getString(R.string.play_next_after_3s), count));
            shareHolder.txtTipsPlayNext.setVisibility(VISIBLE);
        }
    }

    /**
     * Receives the button action codes and the end of either countdown chain. onCountDownFinished
     * is called the same way for both chains, so it cannot tell which one ended.
     */
    public interface CoverClickListener {
        void onCoverAction(int action);

        void onCountDownFinished();
    }

    public class LoadingHolder {
        @Bind(R.id.rl_container)
        public RelativeLayout rl_contain;
        @Bind(R.id.iv_full_back)
        public ImageView ivback;
        @Bind(R.id.ivLoadingLogo)
        public ImageView loadingLogo;
        @Bind(R.id.tvLoadingText)
        public TextView tvLoading;

        public LoadingHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    public class CoverFailedHolder {
        @Bind(R.id.ivFullscreenBack)
        public ImageView imgBack;
        @Bind(R.id.ll_error_replay)
        public LinearLayout llPlayRetry;

        public CoverFailedHolder(View v) {
            ButterKnife.bind(this, v);
        }

    }

    /**
     * Holds the views of both share rows and the next-play panel. showCover sets listeners on both
     * rows no matter which row is visible.
     */
    public class CoverShareHolder {
        @Bind(R.id.ivFullscreenBack)
        public ImageView imgBack;  //分享返回
        @Bind(R.id.tv_video_title)
        public TextView tvtitle;   //视频标题
        @Bind(R.id.ll_share_replay)
        public LinearLayout llShareReplay;     //重新播放
        @Bind(R.id.ll_share_wechat)
        public LinearLayout llShareWeChat;     //微信分享
        @Bind(R.id.ll_share_friends)
        public LinearLayout llShareFriends;    //朋友圈分享
        @Bind(R.id.ll_share_qq)
        public LinearLayout llShareQQ;
        @Bind(R.id.ll_share_weibo)
        public LinearLayout llShareWebo;
        /*Overseas*/
        @Bind(R.id.ll_share_replay_abord)
        public LinearLayout llShareReplyAbord;          //重新播放海外版
        @Bind(R.id.ll_share_facebook)
        public LinearLayout llShareFacebook;   //facebook
        @Bind(R.id.ll_share_twitter)
        public LinearLayout llShareTwitter;    //twitter
        @Bind(R.id.ll_share_wechat_abord)
        public LinearLayout llShareWeChatAbord; //wechat
        @Bind(R.id.ll_share_weibo_abord)
        public LinearLayout llShareWeiboAbord;  //sina
        @Bind(R.id.ll_share)
        public LinearLayout llShare;           //国内分享
        @Bind(R.id.ll_share_abord)
        public LinearLayout llShareAbord;      //海外分享
        /*Next play*/
        @Bind(R.id.rl_detail_next_play)
        public RelativeLayout rl_detail_play_next;
        @Bind(R.id.share_image)
        public ImageView detai_image;
        @Bind(R.id.tv_title)
        public TextView tv_title;
        @Bind(R.id.detail_close)
        public ImageView detail_close;
        @Bind(R.id.progress)
        public ProgressBar mProgressBar;

        @Bind(R.id.txt_tips_play_next)
        public TextView txtTipsPlayNext;

        public CoverShareHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    public class CoverNoWifiHolder {
        /**
         * This tv_title lives in the no-wifi layout; the share holder binds the same id from its
         * own layout.
         */
        @Bind(R.id.tv_title)
        public TextView txtTitle;
        @Bind(R.id.tv_continue_play)
        public TextView txtContinuePlay;
        @Bind(R.id.tv_cancel)
        public TextView txtCancel;

        public CoverNoWifiHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    public class NoNetWorkHolder {
        @Bind(R.id.tvErrorTips)
        public TextView tvErrorTips;
        @Bind(R.id.ivFullscreenBack)
        public ImageView ivBack;
        @Bind(R.id.rl_no_network)
        public RelativeLayout rlNoNetWork;

        public NoNetWorkHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Static, holding only a weak reference, so queued delayed messages do not keep the cover view
     * reachable. Once the view has been collected, every message is dropped.
     */
    private static class CountDownHandler extends Handler {
        WeakReference<VideoClipsCoverView> activityRef;

        public CountDownHandler(VideoClipsCoverView activity) {
            activityRef = new WeakReference<VideoClipsCoverView>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Returning here ends the chain for good, because only the branches below post the
            // next message.
            if (activityRef == null || activityRef.get() == null) {
                return;
            }

            switch (msg.what) {
                case WHAT_COUNTDOWN_START: {
                    /*倒计时开始*/
                    if (activityRef.get().countDown > 0) {
                        activityRef.get().setNextPlayCountDown(activityRef.get().countDown);
                        activityRef.get().countDown--;
                        sendEmptyMessageDelayed(WHAT_COUNTDOWN_START, 1000);
                    } else {
                        // countDown is restored to 3 before the callback, so the listener sees the
                        // starting value if it reads countDown or shows a new share cover.
                        activityRef.get().countDown = 3;
                        if (activityRef.get().clickListener != null) {
                            activityRef.get().clickListener.onCountDownFinished();
                        }
                    }
                }
                break;
                case WHAT_COUNTDOWN_PROGRESS_START: {
                    // Without a share holder the chain ends silently, and onCountDownFinished is
                    // never called.
                    if (activityRef.get().shareHolder != null) {
                        // The bar is drawn at 0, 50 and so on up to 2950. When progress reaches
                        // 3000, the else branch resets it to 0 and reports the countdown finished,
                        // so the value 3000 itself is never drawn.
                        if (activityRef.get().progress < activityRef.get().shareHolder.mProgressBar.getMax()) {
                            activityRef.get().shareHolder.mProgressBar.setProgress(activityRef.get().progress);
                            activityRef.get().progress += 50;
                            sendEmptyMessageDelayed(WHAT_COUNTDOWN_PROGRESS_START, 50);
                        } else {
                            activityRef.get().progress = 0;
                            if (activityRef.get().clickListener != null) {
                                activityRef.get().clickListener.onCountDownFinished();
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
