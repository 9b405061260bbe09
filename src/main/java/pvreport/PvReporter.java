package pvreport;

import com.rallerel.oversea.report.bigdata.BigDataDeliver;
import com.rallerel.oversea.report.bigdata.BigDataReporter;
import com.rallerel.oversea.report.data.pv.PvCollector;
import com.rallerel.oversea.report.data.pv.PvFormatter;

/**
 * Reports the page views (PV) gathered in its collector: report() formats them with PvFormatter
 * and sends them as event_newpv.
 */
public class PvReporter extends BigDataReporter<PvCollector> {

    public PvReporter(PvCollector collector) {
        super(collector);
        setFormatter(new PvFormatter());
        setDeliverer(new BigDataDeliver(BigDataDeliver.EVENT_NEWPV));
    }
}
