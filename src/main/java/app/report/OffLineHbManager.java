package app.report;

import android.content.Context;

import com.cyvenor.data.aphone.core.bean.OffLineHbBean;
import com.cyvenor.data.aphone.core.constants.EventContants;
import com.cyvenor.data.aphone.core.constants.KeysContants;
import com.cyvenor.data.aphone.core.db.BigDataDbUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;

import app.paramcheck.DateUtils;
import app.urls.UrlConfig;

/**
 * Keeps the heartbeats of plays that run offline (downloaded videos). Each heartbeat becomes a
 * row of the offline-heartbeat table, under the id of its video session; the rows are posted
 * once the network is back (see NetStatusBroadcastReceiver).
 */
public class OffLineHbManager {

    /** The table the offline heartbeats wait in. */
    public static final String TABLE = "mgtv_data_oflhb_reporter";

    private static final OffLineHbManager INSTANCE = new OffLineHbManager();

    private Context context;

    public static OffLineHbManager getInstance() {
        return INSTANCE;
    }

    /**
     * Stores one heartbeat: its parameters, with its type ({@code ht}) and its number within the
     * play ({@code idx}) as the one entry of its "list", for the video session {@code suuid}.
     */
    public synchronized void addOffLineRecord(Context context, HashMap<String, String> params, String hType,
                                              String hbIndex, String suuid) {
        if (context == null) {
            return;
        }
        this.context = context.getApplicationContext();
        HashMap<String, String> record = params == null ? new HashMap<>() : new HashMap<>(params);
        record.put("ht", hType == null ? "" : hType);
        record.put("idx", hbIndex == null ? "" : hbIndex);
        HashMap<String, String> body = new HashMap<>();
        body.put("bid", KeysContants.Bid.OFLHB_BID.getValue());
        // sent as a string holding the array; the uploader unquotes it into a JSON array
        body.put("list", new JSONArray().put(new JSONObject(record)).toString());

        OffLineHbBean bean = new OffLineHbBean();
        bean.suuid = suuid == null ? "" : suuid;
        bean.eventId = EventContants.EventType.EVENT_OFLHB.getEventId();
        bean.bid = KeysContants.Bid.OFLHB_BID.getValue();
        bean.url = UrlConfig.aphoneDispatcherUrl;
        bean.method = "POST";
        bean.params = new JSONObject(body).toString();
        bean.create_time = DateUtils.formatDateTime(System.currentTimeMillis());
        BigDataDbUtils.insertOffLineHbBeans(this.context, Collections.singletonList(bean), TABLE, true, true);
    }

    /** Drops the offline heartbeats that are still waiting to be posted. */
    public synchronized void clearList() {
        if (context != null) {
            BigDataDbUtils.deleteTable(context, TABLE, true);
        }
    }
}
