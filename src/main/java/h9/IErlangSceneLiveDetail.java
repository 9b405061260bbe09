package h9;

import androidx.annotation.NonNull;

/**
 * The live room's scene detail (its interaction, chat and info tabs), as the room's page and
 * layers use it: they follow its tab changes and may stop the tabs being swiped.
 */
public interface IErlangSceneLiveDetail {

    /** Told the key of the tab the detail's pager turned to. */
    interface IViewPagerListener {
        void onPageChanged(String key);
    }

    void addViewPagerListener(@NonNull IViewPagerListener listener);

    void removeViewPagerListener(@NonNull IViewPagerListener listener);

    void removeAllViewPagerListener();

    void setViewPageTouchAllowed(boolean allow);
}
