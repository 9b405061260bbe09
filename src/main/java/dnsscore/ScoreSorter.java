package dnsscore;

import app.httpdns.DnsRecord;
import app.httpdns.DnsStatRecord;

import com.cyvenor.irouting.sort.IpSorter;
import com.cyvenor.irouting.utils.ServerInfo;
import com.cyvenor.irouting.utils.ServerStatInfo;

import java.util.ArrayList;

/**
 * Grades the speed records that one HTTP-DNS refresh collected for a domain. The ranking is
 * IpSorter's (its weight strategies, then one entry per ip with the scores summed, best first);
 * each ranked ip comes back as a DnsRecord whose grade is that score.
 */
public class ScoreSorter {

    private static ScoreSorter instance;

    public static synchronized ScoreSorter getInstance() {
        if (instance == null) {
            instance = new ScoreSorter();
        }
        return instance;
    }

    /**
     * Returns null when there is nothing to grade (no records, or only null ones).
     */
    public ArrayList<DnsRecord> grade(ArrayList<DnsStatRecord> records) {
        if (records == null) {
            return null;
        }
        ArrayList<ServerStatInfo> stats = new ArrayList<>(records.size());
        for (DnsStatRecord record : records) {
            if (record == null) {
                continue;
            }
            ServerStatInfo stat = new ServerStatInfo(record.type);
            stat.domain = record.domain;
            stat.ip = record.ip;
            stat.rtt = record.rtt;
            stats.add(stat);
        }
        ArrayList<ServerInfo> ranked = IpSorter.getInstance().sortIps(stats);
        if (ranked == null) {
            return null;
        }
        ArrayList<DnsRecord> graded = new ArrayList<>(ranked.size());
        for (ServerInfo info : ranked) {
            DnsRecord record = new DnsRecord();
            record.domain = info.domain;
            record.ip = info.ip;
            record.grade = info.score;
            graded.add(record);
        }
        return graded;
    }
}
