package app.paramcheck;

import android.content.Context;

import com.cyvenor.data.aphone.core.bean.EventBean;
import com.cyvenor.data.aphone.core.db.BigDataDbUtils;

import java.util.Collections;

/**
 * Keeps a big-data event that could not be sent, so that it is sent again later.
 */
public final class EventDao {

    private EventDao() {
    }

    /** Adds the event to the table, beside the rows already there, off the caller's thread. */
    public static void insertEvent(Context context, EventBean bean, String tableName) {
        BigDataDbUtils.insertEventBeans(context, Collections.singletonList(bean), tableName, true, true);
    }
}
