/*
 * Shows a floating banner that offers a browser app to open or download, and tracks that
 * download's progress. bindBrowser fills the title, subtitle and icon, and picks the button label
 * and visibility from the entry's type and whether the package is installed. A click reports an
 * event and hands the entry to BrowserChannelHelper with channelCallback, which either opens a
 * target or starts a download through AppDownloadManager. Either way the layout registers itself
 * as that download's listener. The listener callbacks post messages to a DownloadHandler, which
 * updates the button and text on the handler's looper thread. bindBrowser must run before any
 * progress callback, because the callbacks read the bound browser.
 */
package com.cyvenor.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.util.IntentUtil;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.net.entity.SearchTransferResultEntity;
import com.cyvenor.net.entity.SearchTransferResultEntity.DataBeanX.TopFloatImg.Browser;
import com.cyvenor.ui.search.download.AppDownloadManager;
import com.cyvenor.ui.search.download.BrowserChannelHelper;

import java.lang.ref.WeakReference;

/**
 * 搜索引擎悬浮框
 */

public class SimpleAdvertiseLayout extends RelativeLayout implements AppDownloadManager.ProgressListener {

    private ImageButton closeButton;
    private TextView titleView, subtitleView;
    private Button actionButton;
    private ImageView adIconView;

    /**
     * Kept for resource lookups, install checks and AppDownloadManager access.
     */
    private Context context;

    /**
     * Null until bindBrowser succeeds. onProgress, the click handler and DownloadHandler all
     * dereference it.
     */
    private Browser browser;
    /**
     * Created in the constructor, so its messages are handled on the looper of the thread that
     * built the view.
     */
    private DownloadHandler handler;

    // 渠道回调：可直接打开则打开，否则开始下载并上报
    private com.uc.channelsdk.adhost.b.b_2.a_2 channelCallback = new com.uc.channelsdk.adhost.b.b_2.a_2() {
        @Override
        public boolean a(com.uc.channelsdk.adhost.b.a_2 result) {
            String downloadUrl = result.g;
            String target = result.a();
            String browserName = context.getResources().getString(R.string.uc_brower_name);
            boolean handled;
            if (BrowserChannelHelper.canOpen(target)) {
                handled = BrowserChannelHelper.open(target);
            } else {
                long downloadId = AppDownloadManager.getInstance(context).startDownload(downloadUrl, browserName, browser);
                // A returned id of -1 means no download was started, so no listener is registered
                // for it.
                if (downloadId != -1L) {
                    AppDownloadManager.getInstance(context).addListener(Long.valueOf(downloadId), SimpleAdvertiseLayout.this);
                }
                if (!TextUtils.isEmpty(browser.name)) {
                    // The event label is "1_" + name + "_" + package. For example, name "Foo" and
                    // package "a.b" give "1_Foo_a.b".
                    EventClickData data = new EventClickData("dli", "2", "1_" + browser.name + "_" + browser.pkgName);
                    BigDataReporter.getInstance(AppContextHolder.getContext()).report(data);
                }
                handled = true;
            }
            return handled;
        }
    };

    /**
     * Message codes sent from the listener callbacks and dispatched in
     * DownloadHandler.handleMessage.
     */
    private static final int MSG_PROGRESS = 1;
    private static final int MSG_COMPLETE = 2;
    private static final int MSG_RETRY = 3;
    private static final int MSG_RESET = 4;

    public SimpleAdvertiseLayout(Context context) {
        this(context, null);
    }

    public SimpleAdvertiseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleAdvertiseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Attaches the inflated layout to this view, which is why findViewById can find the child
        // views right after.
        LayoutInflater.from(context).inflate(R.layout.web_browser_recommend_ad, this, true);
        closeButton = (ImageButton) findViewById(R.id.ib_cancel_show);
        titleView = (TextView) findViewById(R.id.tv_title);
        subtitleView = (TextView) findViewById(R.id.tv_subtitle);
        actionButton = (Button) findViewById(R.id.btn_action);
        adIconView = (ImageView) findViewById(R.id.iv_ad_icon);

        handler = new DownloadHandler(this);
    }

    public void bindBrowser(final Browser browser) {
        if (browser == null) {
            return;
        }
        this.browser = browser;
        final String pkgName = browser.pkgName;
        setTitle(browser.downloadTitle);
        setSubTitle(browser.downloadSubtitle);
        setAdIcon(browser.downloadIcon);

        // Type "2" always shows the open label. Type "0" hides the banner when the package is
        // installed and otherwise shows the open label. Type "1" does the reverse. Any other type
        // leaves the layout's button text. A null type throws NullPointerException in a String
        // switch.
        switch (browser.type) {
            case "2":
                if (actionButton != null) {
                    actionButton.setText(R.string.str_open);
                }
                break;
            case "0":
                if (IntentUtil.isAppInstalled(context, pkgName)) {
                    setVisibility(GONE);
                } else {
                    if (actionButton != null) {
                        actionButton.setText(R.string.str_open);
                    }
                }
                break;
            case "1":
                if (IntentUtil.isAppInstalled(context, pkgName)) {
                    if (actionButton != null) {
                        actionButton.setText(R.string.str_open);
                    }
                } else {
                    setVisibility(GONE);
                }
                break;
        }

        AppDownloadManager downLoadManager = AppDownloadManager.getInstance(context);
        // When a download for this package is already running, re-registering lets a freshly bound
        // banner keep receiving its progress.
        if (downLoadManager.isDownloading(pkgName)) {
            downLoadManager.addListener(downLoadManager.getDownloadId(pkgName), SimpleAdvertiseLayout.this);
        }
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated clicks during a download only show a toast. No second request is made.
                if (AppDownloadManager.getInstance(context).isDownloading(pkgName)) {
                    ToastUtil.show(R.string.str_already_download);
                } else {
                    // The "2_" event is reported only when the name is non-empty and the package
                    // is already installed.
                    if (!TextUtils.isEmpty(SimpleAdvertiseLayout.this.browser.name) && IntentUtil.isAppInstalled(context, browser.pkgName)) {
                        EventClickData data = new EventClickData("dli", "2", "2_" + SimpleAdvertiseLayout.this.browser.name + "_" + SimpleAdvertiseLayout.this.browser.pkgName);
                        BigDataReporter.getInstance(AppContextHolder.getContext()).report(data);
                    }
                    BrowserChannelHelper.requestDownload(SimpleAdvertiseLayout.this.browser, channelCallback);
                }
            }
        });

        // Closing only hides the banner; a running download and its listener are left as they are.
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * Null or empty titles are ignored, so the previous text stays. The same rule holds for
     * setSubTitle.
     */
    public void setTitle(String title) {
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public void setSubTitle(String subTitle) {
        if (subtitleView != null && !TextUtils.isEmpty(subTitle)) {
            subtitleView.setText(subTitle);
        }
    }

    public void setAdIcon(String url) {
        // R.drawable.icon_me_download is passed along with the URL as the fallback image.
        ImageLoader.load(adIconView, url, R.drawable.icon_me_download);
    }

    @Override
    public void onStart(Long id, String url) {

    }

    @Override
    public void onProgress(Long downLoadId, int progress, String pkgName, String downLoadUrl, SearchTransferResultEntity.DataBeanX.TopFloatImg.Browser browser) {
        // Progress for other packages is dropped. this.browser must already be bound here, or this
        // line throws.
        if (TextUtils.isEmpty(pkgName) || !pkgName.equals(this.browser.pkgName) || handler == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = MSG_PROGRESS;
        // The int is boxed to Integer; handleMessage casts it back.
        message.obj = progress;
        handler.sendMessage(message);
    }

    @Override
    public void onFailed(Long downLoadId) {
        // Each final event (failed, complete, canceled) posts its message and then unregisters by
        // id, so no further callbacks arrive for that download.
        if (handler != null) {
            handler.sendEmptyMessage(MSG_RETRY);
            AppDownloadManager.getInstance(context).removeListener(downLoadId);
        }
    }

    @Override
    public void onComplete(Long downLoadId) {
        if (handler != null) {
            handler.sendEmptyMessage(MSG_COMPLETE);
            AppDownloadManager.getInstance(context).removeListener(downLoadId);
        }
    }

    @Override
    public void onCanceled(Long downLoadId) {
        if (handler != null) {
            handler.sendEmptyMessage(MSG_RESET);
            AppDownloadManager.getInstance(context).removeListener(downLoadId);
        }
    }

    /**
     * Static and holding only a WeakReference, so queued messages do not keep a detached layout
     * alive. Messages that arrive after the layout is collected are dropped.
     */
    private static class DownloadHandler extends Handler {

        WeakReference<SimpleAdvertiseLayout> layoutRef;

        public DownloadHandler(SimpleAdvertiseLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (layoutRef == null || layoutRef.get() == null) {
                return;
            }

            int progress;
            switch (msg.what) {
                case MSG_PROGRESS:
                    progress = (Integer) msg.obj;
                    layoutRef.get().actionButton.setText(R.string.str_downloading);
                    // Fills the progress string resource with the percentage, for example 42.
                    String subTitle = String.format(layoutRef.get().context.getString(R.string.str_download_progress), progress);
                    layoutRef.get().subtitleView.setText(subTitle);
                    break;
                case MSG_COMPLETE:
                    layoutRef.get().actionButton.setText(R.string.str_open);
                    layoutRef.get().subtitleView.setText(layoutRef.get().browser.downloadSubtitle);
                    break;
                // There is no break here, so MSG_RETRY also runs the MSG_RESET steps. Its
                // setSubTitle replaces the retry text unless downloadSubtitle is empty.
                case MSG_RETRY:
                    layoutRef.get().actionButton.setText(R.string.str_open);
                    layoutRef.get().subtitleView.setText(R.string.str_retry_download);
                    // 继续执行重置
                case MSG_RESET:
                    layoutRef.get().actionButton.setText(R.string.str_open);
                    layoutRef.get().setTitle(layoutRef.get().browser.downloadTitle);
                    layoutRef.get().setSubTitle(layoutRef.get().browser.downloadSubtitle);
                    break;
            }
        }
    }
}
