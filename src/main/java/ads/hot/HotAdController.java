/*
 * Extends the ad lifecycle contract with the hooks a presenter needs for data items of type T:
 * item clicks, state and pause changes, download reports, ad events, title updates, video sizing
 * and a resume check.
 */
package ads.hot;

import androidx.annotation.Nullable;

import com.renvivel.mgutil.ClickEvent;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;

import com.teltenix.reporter.ReportCallback;

/**
 * 热点组件生命周期控制器，Presenter的父类
 * @param <T> The type of the data bean.
 */
public interface HotAdController<T> extends AdController {
    void onItemClick(T data, ClickEvent event);

    boolean isAdFinished();

    void reportDownload(String action, String url, ReportCallback callback);

    void onStateChanged(int state);

    void setPausedState(int state);

    void releaseView();

    void onAdEvent(AdsListener.AdsEventType event, @Nullable AdWidgetInfoImp info);

    void setAdTitle(String title);

    /**
     * In HotAdPresenter, type 1 yields the width and any other value the height.
     */
    int getVideoSize(int type);

    boolean canResume();
}
