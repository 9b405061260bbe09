/*
 * Posts comment events to a log endpoint, chosen on each call from DeviceInfo.isInternational().
 * Both send methods wrap their fields in an EventClickData of type "comment" keyed by the movie id
 * and take its request params. They then add cpn, a fresh random UUID as dc, the session catId as
 * cpid and a fixed bid, and post. The two methods differ only in how the payload string is built:
 * sendComment serialises a JSON object, while sendCommentWithFantuan joins key=value pairs with
 * "&".
 */
package com.rallerel.mpdt.statistics.bigdata;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.EventClickData;

import channel.AppSession;
import common.DeviceInfo;
import report6.EventReporter;

import java.util.UUID;

/**
 * 评论打点
 */
public class CommentEventReporter extends EventReporter {

    public static final String CODE_14 = "14";
    public static final String CODE_13 = "13";
    public static final String CODE_1 = "1";
    public static final String CODE_2 = "2";

    public CommentEventReporter(Context context) {
        super(context);
    }

    @Override
    public String getReportUrl() {
        String url;
        if (!DeviceInfo.isInternational()) {
            url = "https://log-cn.example/netConfig.do";
        } else {
            url = "https://log-intl.example/netConfig.do";
        }
        return url;
    }

    public static CommentEventReporter create(Context context) {
        return new CommentEventReporter(context);
    }

    public void sendComment(String cpn, String movieId, String idx, String result, String form) {
        JsonObject json = new JsonObject();
        json.addProperty("idx", idx);
        json.addProperty("result", result);
        json.addProperty("form", form);

        EventClickData data = new EventClickData("comment", movieId, json.toString());
        RequestParams postParams = data.createRequestParams();
        postParams.put("cpn", cpn);
        // A new random UUID is made on every call, so sending the same comment twice gives two
        // different dc values.
        postParams.put("dc", UUID.randomUUID().toString());
        postParams.put("cpid", AppSession.getInstance().catId);
        postParams.put("bid", "55.5.5.5");

        netConfig.post(getReportUrl(), postParams);
    }

    public void sendCommentWithFantuan(String cpn, String movieId, String idx, String result, String form,
                                       String fantuanId, String vid) {
        String json = "";
        // A non-empty vid is prepended as-is, followed by "&". For example, vid "v1", idx "2",
        // result "ok" and form "f" give "v1&idx=2&result=ok&form=f&fantuanid=...". Values are
        // joined without any encoding, and a null argument is written as the text "null".
        if (!TextUtils.isEmpty(vid)) {
            json += vid + "&";
        }

        // fpn and fpid are not parameters; they come from the session's appVersion and network at
        // the time of the call.
        json += ("idx=" + idx + "&"
                + "result=" + result + "&"
                + "form=" + form + "&"
                + "fantuanid=" + fantuanId + "&"
                + "fpn=" + AppSession.getInstance().appVersion + "&"
                + "fpid=" + AppSession.getInstance().network);

        EventClickData data = new EventClickData("comment", movieId, json);
        RequestParams postParams = data.createRequestParams();
        postParams.put("cpn", cpn);
        postParams.put("dc", UUID.randomUUID().toString());
        postParams.put("cpid", AppSession.getInstance().catId);
        postParams.put("bid", "55.5.5.5");
        netConfig.post(getReportUrl(), postParams);
    }

}
