/*
 * Groups the parts of one web page: a presenter held strongly and the activity, fragment and web
 * view held weakly, so a stack entry does not keep those screens in memory. Each getter returns
 * null once its object has been collected, so callers must check.
 */
package app.webview.page;

import android.app.Activity;

import com.rallerel.oversea.xweb.XWebViewFragment;
import com.rallerel.oversea.xweb.web.XWebView;

import presenter.WebPresenter;

import java.lang.ref.WeakReference;

/**
 * 页面引用
 */
public class PageRef {
    public WebPresenter presenter;
    public WeakReference<Activity> activityRef;
    public WeakReference<XWebViewFragment> fragmentRef;
    public WeakReference<XWebView> webViewRef;

    public PageRef(WebPresenter presenter, Activity activity, XWebViewFragment fragment, XWebView webView) {
        this.presenter = presenter;
        activityRef = new WeakReference<>(activity);
        fragmentRef = new WeakReference<>(fragment);
        webViewRef = new WeakReference<>(webView);
    }

    public WebPresenter getPresenter() {
        return presenter;
    }

    public Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    public XWebViewFragment getFragment() {
        return fragmentRef != null ? fragmentRef.get() : null;
    }

    public XWebView getWebView() {
        return webViewRef != null ? webViewRef.get() : null;
    }
}
