package lifecycle;

import app.report7.PageLifecycle;

/**
 * The lifecycle of a page that also hears which page of it is shown: the page lifecycle, plus a
 * page change and a page's enter and leave.
 */
public interface IHomeLifeCycle extends PageLifecycle {

    void onPageChanged(int type, String pageName, boolean isWebViewPage);

    void onPageEnter(String pageName);

    void onPageLeave(String pageName);
}
