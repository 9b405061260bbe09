/*
 * Resolves a static list of domains through a native resolver and, in every mode but 2, refreshes
 * them on a Timer. Each pass feeds each returned line to IpParser, grades cached IP stats with
 * ScoreSorter, uploads and caches the scores, reports both caches as JSON, then clears them. In
 * mode 2, scheduling goes to the native schedule() call and the Java caches are untouched. Shared
 * static state is guarded by domainLock and dataLock, and most instance methods also synchronize
 * on the singleton. initHttpDns must succeed before init or updateScores do any work.
 */
package httpdns;

import android.content.Context;

import app.httpdns.DnsEnv;
import app.httpdns.DnsGlobal;
import app.httpdns.DnsLog;
import app.httpdns.DnsRecord;
import app.httpdns.DnsStatRecord;

import dnsip.IpParser;

import com.cyvenor.irouting.net.DnsStateManager;
import com.cyvenor.irouting.net.NetworkListener;
import com.cyvenor.irouting.net.NetworkStateReceiver;
import com.cyvenor.irouting.utils.JniHttpdns;

import dnsscore.ScoreSorter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpDnsManager implements NetworkListener {


    /**
     * 需要解析的域名列表
     */
    public static ArrayList<String> domainList = new ArrayList<>();
    /**
     * domainLock guards domainList. dataLock guards ipCache and scoreCache, including in the JSON
     * builders, which are not synchronized.
     */
    public static Lock domainLock = new ReentrantLock();
    public static Lock dataLock = new ReentrantLock();

    /**
     * Both caches map a domain to a list that grows by appending across calls, via updateIps and
     * updateScores. Each refresh pass clears both at its end.
     */
    public static HashMap<String, ArrayList<DnsStatRecord>> ipCache = new HashMap<>();
    public static HashMap<String, ArrayList<DnsRecord>> scoreCache = new HashMap<>();

    public static HttpDnsManager instance = null;
    public static boolean initialized = false;
    /**
     * Mode set by initHttpDns. 2 selects the native scheduler and turns most methods here into
     * no-ops. 1 enables the Java timer path. Any other value only sets up the context, receiver
     * and DnsGlobal, and makes initHttpDns return false.
     */
    public static int useHttpDns = 0;

    public Timer timer = null;
    /**
     * Held true for a whole refresh pass, so an overlapping timer tick returns at once instead of
     * starting a second pass.
     */
    public boolean running = false;


    public final TimerTask createRefreshTask() {
        return new TimerTask() {
            @Override
            public void run() {
                if (isTaskRunning(HttpDnsManager.this)) {
                    return;
                }
                setTaskRunning(HttpDnsManager.this, true);
                getDomainLock().lock();
                // The list is cloned under the lock so the slow network queries below run without
                // holding it while addDomain appends.
                ArrayList<String> arrayCopy = (ArrayList<String>) getDomainList().clone();
                getDomainLock().unlock();
                int domain_count = arrayCopy.size();
                for (int i = 0; i < domain_count; i++) {
                    String text = arrayCopy.get(i);
                    if (text.length() <= 0) {
                        DnsLog.logError("[httpdns-v1.0.7]", "text is empty");
                        continue;
                    }

                    DnsLog.logVerbose("[httpdns.net-v1.0.7]", DnsStateManager.getInstance().toString());
                    // The native query takes the current network type and carrier. Its bytes are
                    // read as newline-separated lines, and an empty reply skips the domain.
                    byte[] result = JniHttpdns.getInstance().http_query_ips(text, DnsStateManager.getInstance().networkType, DnsStateManager.getInstance().carrier);
                    DnsLog.logVerbose("[httpdns-v1.0.7]", "[TimerTask] rs : " + new String(result));

                    String ips_str = new String(result);
                    if (ips_str.length() <= 0) {
                        DnsLog.logError("[httpdns-v1.0.7]", "[TimerTask]ips_str is empty");
                        continue;
                    }

                    String str = "";
                    String[] ip2d = ips_str.split("\n");
                    for (int ii = 0; ii < ip2d.length; ii++) {
                        DnsLog.logVerbose("[httpdns-v1.0.7]", "[TimerTask]---- ip : " + ip2d[ii]);

                        // Each line goes to IpParser with its domain. Its lastResult is collected
                        // only for the log line below.
                        IpParser.getInstance().parse(ip2d[ii], text);
                        str += IpParser.getInstance().lastResult;
                    }
                    // Scores come from whatever IP stats are cached for this domain at this point.
                    // With none cached, grading and upload are skipped.
                    ArrayList<DnsStatRecord> ips = HttpDnsManager.getInstance().getIpList(text);
                    if (ips != null) {
                        ArrayList<DnsRecord> gradeArr = ScoreSorter.getInstance().grade(ips);
                        if (gradeArr != null) {
                            HttpDnsManager.storeScores(HttpDnsManager.getInstance(), text, gradeArr);
                        }
                    }

                    DnsLog.logVerbose("[httpdns-v1.0.7]", "[TimerTask]result : " + str);
                }
                // Reports are sent once, after all domains. The caches are cleared only after
                // that, so each report covers this pass alone, and the running flag is reset last.
                DnsGlobal.report("speed", HttpDnsManager.getIpJson(HttpDnsManager.getInstance()));
                DnsGlobal.report("score", HttpDnsManager.getScoreJson(HttpDnsManager.getInstance()));

                HttpDnsManager.resetIpCache(HttpDnsManager.getInstance());
                HttpDnsManager.resetScoreCache(HttpDnsManager.getInstance());
                setTaskRunning(HttpDnsManager.this, false);

            }
        };
    }

    public static boolean isTaskRunning(HttpDnsManager httpDnsManager) {
        return httpDnsManager.running;
    }

    public static boolean setTaskRunning(HttpDnsManager httpDnsManager, boolean running) {
        httpDnsManager.running = running;
        return httpDnsManager.running;
    }

    public static Lock getDomainLock() {
        return domainLock;
    }

    public static ArrayList getDomainList() {
        return domainList;
    }

    public static void storeScores(HttpDnsManager httpDnsManager, String text, ArrayList gradeArr) {
        httpDnsManager.updateScores(text, gradeArr);
    }

    public static String getIpJson(HttpDnsManager httpDnsManager) {
        return httpDnsManager.buildIpJson();
    }

    public static String getScoreJson(HttpDnsManager httpDnsManager) {
        return httpDnsManager.buildScoreJson();
    }

    public static void resetIpCache(HttpDnsManager httpDnsManager) {
        httpDnsManager.clearIpCache();
    }

    public static void resetScoreCache(HttpDnsManager httpDnsManager) {
        httpDnsManager.clearScoreCache();
    }

    /**
     * Rejects a duplicate and caps the list at DnsEnv.MAX_RETRY entries, returning false in both
     * cases. In mode 2 nothing is stored, yet true is returned.
     */
    public static boolean addDomain(String domain) {
        if (HttpDnsManager.useHttpDns != 2) {
            DnsLog.logVerbose("[httpdns-v1.0.7]", "add domain : " + domain);
            domainLock.lock();
            if (HttpDnsManager.domainList.contains(domain) || HttpDnsManager.domainList.size() >= DnsEnv.MAX_RETRY) {
                domainLock.unlock();
                return false;
            }
            HttpDnsManager.domainList.add(domain);
            domainLock.unlock();
        }
        return true;
    }


    /**
     * Lazily creates the single instance through which the static helpers and the timer task reach
     * shared state.
     */
    public synchronized static HttpDnsManager getInstance() {
        if (instance == null) {
            instance = new HttpDnsManager();
        }
        return instance;
    }

    @Override
    public synchronized boolean init() {
        if (HttpDnsManager.useHttpDns != 2) {
            if (!HttpDnsManager.initialized) {
                return false;
            }
            if (HttpDnsManager.initialized && timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            timer.schedule(createRefreshTask(), DnsEnv.TIMEOUT_MS, DnsEnv.CACHE_EXPIRE_MS);
            DnsLog.logVerbose("[httpdns-v1.0.7]", "init schedule");
        } else {
            if (HttpDnsManager.initialized) {
                if (JniHttpdns.getInstance().schedule() > 0) {
                    DnsLog.logVerbose("[httpdns-v1.0.7]", "schedule error");
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    public final synchronized void clearScoreCache() {
        if (HttpDnsManager.useHttpDns != 2) {
            dataLock.lock();
            scoreCache.clear();
            dataLock.unlock();
        }
    }

    public final synchronized void clearIpCache() {
        if (HttpDnsManager.useHttpDns != 2) {
            dataLock.lock();
            ipCache.clear();
            dataLock.unlock();
        }
    }

    /**
     * Returns the cached list itself, or null when the domain has no entry. Mode 2 always gets a
     * new empty list.
     */
    public synchronized ArrayList<DnsStatRecord> getIpList(String domain) {
        if (HttpDnsManager.useHttpDns != 2) {
            dataLock.lock();
            ArrayList<DnsStatRecord> ipList = ipCache.get(domain);
            dataLock.unlock();
            return ipList;
        }
        return new ArrayList<DnsStatRecord>();
    }

    public synchronized boolean initHttpDns(Context context, int use_httpdns) {
        // The mode is stored before any check, so even a call with a null context changes
        // useHttpDns.
        HttpDnsManager.useHttpDns = use_httpdns;
        if (HttpDnsManager.useHttpDns != 2) {
            if (context == null) {
                return false;
            }
            DnsEnv.context = context;
            NetworkStateReceiver.register(context);
            DnsGlobal.init(context);

            DnsLog.logDebug("[httpdns-v1.0.7]", "use_httpdns : " + HttpDnsManager.useHttpDns + ", m_isInit : " + HttpDnsManager.initialized);

            // Only the first call in mode 1 initializes the native resolver and starts the timer.
            // A later call falls through and returns false.
            if (HttpDnsManager.useHttpDns == 1 && !HttpDnsManager.initialized) {
                DnsLog.logDebug("[httpdns-v1.0.7]", "use httpdns ...");

                DnsGlobal.doNothing();

                // The native cache path is the external cache directory, or external storage when
                // that path is empty.
                String limitCacheFilePath = DnsEnv.getExternalCacheDirPath().isEmpty() ? DnsEnv.getExternalStoragePath() : DnsEnv.getExternalCacheDirPath();
                JniHttpdns.getInstance().init(limitCacheFilePath);
                if (timer == null) {
                    timer = new Timer();
                }
                timer.schedule(createRefreshTask(), DnsEnv.TIMEOUT_MS, DnsEnv.CACHE_EXPIRE_MS);
                HttpDnsManager.initialized = true;
                return true;
            }
        } else {
            if (context == null) {
                return false;
            }
            DnsEnv.context = context;
            NetworkStateReceiver.register(context);

            String limitCacheFilePath = DnsEnv.getExternalCacheDirPath().isEmpty() ? DnsEnv.getExternalStoragePath() : DnsEnv.getExternalCacheDirPath();
            JniHttpdns.getInstance().init(limitCacheFilePath);
            // Mode 2 becomes initialized once the native schedule() returns a positive value;
            // otherwise the previous initialized value is returned.
            if (JniHttpdns.getInstance().schedule() > 0) {
                return HttpDnsManager.initialized = true;
            }

            return HttpDnsManager.initialized;
        }

        return false;
    }

    /**
     * The passed list becomes the cached list, with earlier cached entries appended after the new
     * ones, so the caller's list is changed. The upload joins each non-null record as ip#grade
     * with semicolons and drops the trailing one. For example, ipA graded 90 and ipB graded 70
     * give "ipA#90;ipB#70". The merged list is what is sent, so earlier scores for the domain are
     * uploaded again.
     */
    public final synchronized void updateScores(String domain, ArrayList<DnsRecord> grade_arr) {
        if (!HttpDnsManager.initialized) {
            DnsLog.logVerbose("[httpdns-v1.0.7]", "httpdns not init, return");
            return;
        }

        if (HttpDnsManager.useHttpDns != 2) {
            dataLock.lock();
            ArrayList<DnsRecord> gradeArr = grade_arr;
            DnsLog.logVerbose("[httpdns-v1.0.7]", "grade_arr : " + gradeArr.toString());
            if (scoreCache.containsKey(domain)) {
                gradeArr.addAll(scoreCache.get(domain));
            }
            scoreCache.put(domain, gradeArr);
            if (scoreCache.get(domain) != null) {
                DnsLog.logVerbose("[httpdns-v1.0.7]", "domain : " + domain + ", statistic_DomainGradeData : " + scoreCache.get(domain).toString());
            }

            String str = "";
            for (int i = 0; i < gradeArr.size(); i++) {
                if (gradeArr.get(i) != null) {
                    str += gradeArr.get(i).ip + "#" + gradeArr.get(i).grade + ";";
                }
            }
            if (str.length() > 0) {
                str = str.substring(0, str.length() - 1);
                DnsLog.logVerbose("[httpdns-v1.0.7]", "http_upload_score rs : " + str);
                JniHttpdns.getInstance().http_upload_score(domain, DnsStateManager.getInstance().networkType, DnsStateManager.getInstance().carrier, str);
            }


            dataLock.unlock();
        }
    }

    /**
     * Same merge as updateScores, without the upload. Unlike updateScores, it does not check
     * initialized.
     */
    public synchronized void updateIps(String domain, ArrayList<DnsStatRecord> ip_arr) {
        if (HttpDnsManager.useHttpDns != 2) {
            dataLock.lock();
            DnsLog.logVerbose("[httpdns-v1.0.7]", "ip_arr : " + ip_arr.toString());
            if (ipCache.containsKey(domain)) {
                ip_arr.addAll(ipCache.get(domain));
            }
            ipCache.put(domain, ip_arr);
            if (ipCache.get(domain) != null) {
                DnsLog.logVerbose("[httpdns-v1.0.7]", "domain : " + domain + ", sDomainIpData : " + ipCache.get(domain).toString());
            }
            dataLock.unlock();
        }
    }

    /**
     * Builds one {scores, domain} object per domain, skipping empty lists, and wraps them with the
     * score act and SDK version. Returns null when no domain has scores, and an empty string in
     * mode 2.
     */
    public final String buildScoreJson() {
        if (HttpDnsManager.useHttpDns != 2) {
            dataLock.lock();
            JSONArray array = new JSONArray();
            for (String domain : scoreCache.keySet()) {
                JSONArray scoreArray = new JSONArray();
                for (int i = 0; i < scoreCache.get(domain).size(); i++) {
                    scoreArray.put(scoreCache.get(domain).get(i).toJsonObject());
                }
                if (scoreArray.length() <= 0) {
                    continue;
                }
                JSONObject scoreObject = new JSONObject();
                try {
                    scoreObject.put("scores", scoreArray);
                    scoreObject.put("domain", domain);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                array.put(scoreObject);
            }
            if (array.length() <= 0) {
                dataLock.unlock();
                return null;
            }

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("list", array);
                jsonObject.put("act", DnsGlobal.scoreAct);
                jsonObject.put("bid", DnsGlobal.sdkVersion);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            dataLock.unlock();
            return jsonObject.toString();
        } else {
            return "";
        }
    }

    /**
     * Flattens the cached IP records of all domains into one list, wrapped with the speed act and
     * SDK version. Returns null when the cache is empty, and an empty string in mode 2.
     */
    public final String buildIpJson() {
        if (HttpDnsManager.useHttpDns != 2) {
            dataLock.lock();

            JSONArray array = new JSONArray();
            for (String domain : ipCache.keySet()) {
                for (int i = 0; i < ipCache.get(domain).size(); i++) {
                    array.put(ipCache.get(domain).get(i).toJsonObject());
                }
            }
            if (array.length() <= 0) {
                dataLock.unlock();
                return null;
            }

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("list", array);
                jsonObject.put("act", DnsGlobal.speedAct);
                jsonObject.put("bid", DnsGlobal.sdkVersion);
            } catch (JSONException e) {
                e.printStackTrace();
                DnsLog.logError("[httpdns-v1.0.7]", "rkey:list,jsonArray:" + array + ",err:" + e.getMessage());
            }

            dataLock.unlock();

            return jsonObject.toString();
        } else {
            return "";
        }
    }


}
