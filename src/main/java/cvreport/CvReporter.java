package cvreport;

import com.rallerel.oversea.report.bigdata.BigDataDeliver;
import com.rallerel.oversea.report.bigdata.BigDataReporter;
import com.rallerel.oversea.report.data.cv.CvCollector;
import com.rallerel.oversea.report.data.cv.CvFormatter;

/**
 * Reports the content views (CV) gathered in its collector: report() formats them with
 * CvFormatter and sends them as event_cv.
 */
public class CvReporter extends BigDataReporter<CvCollector> {

    public CvReporter(CvCollector collector) {
        super(collector);
        setFormatter(new CvFormatter());
        setDeliverer(new BigDataDeliver(BigDataDeliver.EVENT_CV));
    }
}
