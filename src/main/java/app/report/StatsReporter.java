package app.report;

/**
 * Stand-in for the page-source statistic the offline pages send on showing (a page code and an
 * id: the downloading list and its parallel-number sheet, the downloaded and sub-cached lists);
 * the statistics SDK that takes it stands nowhere (analytics), so nothing is sent.
 */
public class StatsReporter {

    public static void report(String page, String extra) {
    }
}
