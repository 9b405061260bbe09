package com.rallerel.oversea.play.download;

import app.base.stats.event.report.ReportLogger;
import j.l.c.p.g.vipdialog.DismissListener;
import app.router2.Router;
import app.pay2.PayUrls;

/**
 * When the dialog it listens to is dismissed, opens a pay web page through the router, choosing
 * the page by pageType. Types 0 and 1 each report their own event code and build the URL with the
 * fragment's buildVipUrl from the VIP pay URL and the two stored arguments, differing only in the
 * appended ftype value.
 */
public class WebPageOpenListener implements DismissListener {

    public final String urlArg;
    public final String extraUrlArg;
    public final int pageType;
    public final FullScreenDownloadListFragment fragment;

    public WebPageOpenListener(FullScreenDownloadListFragment fragment, int pageType, String urlArg, String extraUrlArg) {
        this.fragment = fragment;
        this.pageType = pageType;
        this.urlArg = urlArg;
        this.extraUrlArg = extraUrlArg;
    }

    @Override
    public void onDismiss() {
        String url;
        // Any pageType other than 0 or 1 leaves the dismissal without effect: no report and no
        // navigation.
        if (this.pageType == 0) {
            ReportLogger.report("80602");
            url = FullScreenDownloadListFragment.buildVipUrl(fragment, PayUrls.getVipPayUrl(), this.urlArg, this.extraUrlArg) + "&ftype=6";
            new Router.RouteBuilderImpl().resolveByName("/xweb/XWebActivity").withString("url", url).create().navigateFrom(fragment.getHostContext());
        } else if (this.pageType == 1) {
            ReportLogger.report("81081");
            url = FullScreenDownloadListFragment.buildVipUrl(fragment, PayUrls.getVipPayUrl(), this.urlArg, this.extraUrlArg) + "&ftype=10";
            new Router.RouteBuilderImpl().resolveByName("/xweb/XWebActivity").withString("url", url).create().navigateFrom(fragment.getHostContext());
        }
    }
}
