/*
 * Lazily creates one shared holder whose service, a ReportForwarder built from an AdReporterImpl
 * and a ReportSender on the ad context, sends reports such as the DLNA tracking events.
 * getInstance uses double-checked locking on the volatile instance field so that only one holder
 * is built across threads. getService rebuilds the service if the public field has been set to
 * null.
 */
package manager;

import ad.landing.AdContext;
import ad.reporter.AdReporterImpl;
import ad.reporter.ReportForwarder;
import ad.reporter.ReportSender;

public class NetworkClientHolder {

    public static volatile NetworkClientHolder instance;
    public ReportForwarder service = new ReportForwarder(new AdReporterImpl(AdContext.getContext()), new ReportSender(AdContext.getContext()));

    public static NetworkClientHolder getInstance() {
        if (instance == null) {
            synchronized (NetworkClientHolder.class) {
                if (instance == null) {
                    instance = new NetworkClientHolder();
                }
            }
        }
        return instance;
    }

    public ReportForwarder getService() {
        if (this.service == null) {
            this.service = new ReportForwarder(new AdReporterImpl(AdContext.getContext()), new ReportSender(AdContext.getContext()));
        }
        return this.service;
    }
}
