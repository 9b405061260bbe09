package util;

import android.content.Context;

import com.cyvenor.data.aphone.core.bean.EventBean;

import org.json.JSONObject;

import java.util.Map;

import app.paramcheck.DateUtils;
import app.paramcheck.EventDao;

/**
 * Keeps a big-data event that was not sent because the device was offline, in the same form as a
 * failed upload, so that it goes out with the next resend.
 */
public final class OfflineEventStore {

    private OfflineEventStore() {
    }

    /**
     * Stores the event: its id and business id (empty when unknown), its parameters as a JSON
     * object, where and how it was to be sent, and the time.
     */
    public static void save(String eventId, String businessId, Map<String, String> params, String url,
                            String method, String tableName, Context context) {
        EventBean bean = new EventBean();
        bean.create_time = DateUtils.formatDateTime(System.currentTimeMillis());
        bean.eventId = eventId == null ? "" : eventId;
        bean.bid = businessId == null ? "" : businessId;
        bean.url = url == null ? "" : url;
        bean.method = method == null ? "" : method;
        bean.params = params == null ? "{}" : new JSONObject(params).toString();
        bean.status = 0;
        EventDao.insertEvent(context, bean, tableName);
    }
}
