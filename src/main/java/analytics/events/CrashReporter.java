/*
 * Reports two kinds of crash. A native crash arrives as a parameter map and goes through
 * PlayerStatisticReporter as EVENT_CRASH. A Java Throwable is turned into its stack-trace text,
 * Base64-encoded, and sent directly by DataReporter2 as a POST, stored under the data-reporter
 * table.
 */
package analytics.events;

import android.content.Context;

import com.cyvenor.data.aphone.core.bean.SystemErrorBean;
import com.cyvenor.data.aphone.core.constants.EventContants;
import com.cyvenor.data.aphone.core.db.DbConstants;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;

import app.paramcheck.Base64Util;
import app.paramcheck.DataReporter2;
import app.paramcheck.StringUtil2;
import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;

public class CrashReporter {

    /**
     * Prints the throwable's stack trace, including its causes, into an in-memory writer and
     * returns the text. Null yields an empty string.
     */
    public static String getStackTraceString(Throwable tr) {

        if (tr == null) {
            return "" ;
        }
        StringWriter stringWriter = new StringWriter() ;

        PrintWriter printWriter = new PrintWriter(stringWriter);
        tr.printStackTrace(printWriter);

        return stringWriter.toString() ;
    }
    
    public void reportSoCrash(Context context, HashMap<String, String> paramMap) {
        SystemErrorBean beanSoCrash = new SystemErrorBean(context, paramMap);
    // 统计
        PlayerStatisticReporter.getInstance().
                                reportEvent(EventContants.EventType.EVENT_CRASH,
                                            beanSoCrash.getSoCrashParams(),
                                            null);
    }

    public void reportCrash(Throwable throwable,Context mContext) {
        String errorString = getStackTraceString(throwable);
        // An empty trace, which comes from a null throwable, means there is nothing to report, so
        // no bean is built and no request is made.
        if(StringUtil2.isEmpty(errorString)){
            return;
        }
        // getBytes() uses the platform default charset before the encoding.
        String schStr = Base64Util.encode(errorString.getBytes());
       // 创建上报类型Bean
        SystemErrorBean bean = new SystemErrorBean(schStr,mContext);
    // 数据上报
        DataReporter2.report(EventContants.EventType.EVENT_CRASH.getEventId(),
                       "2.13.20",
                       bean.getSystemErrorParams(),
                       "https://hd-mobile-v1.log.analytics.example/dispatcher.do",
                       "POST",
                       DbConstants.TABLE_DATA_REPORTER,
                       mContext);
    }
}
