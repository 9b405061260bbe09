/*
 * Host callbacks: notify pager state, exit the page, toggle touchability.
 */
package app.ralnotix.ui;

/**
 * view pager，super view.
 */
public interface PagerHost {

    void notifyPagerState();

    void exitPage();

    void requestVpTouchable(boolean touchable);

}
