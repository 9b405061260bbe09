package com.cyvenor.live.mglive.webview;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.cyvenor.live.mglive.chat.IStarLiveCallback;
import com.cyvenor.live.mglive.schema.AbstractSchemaProcess;
import com.cyvenor.live.tools.aplication.MaxActivityManager;
import com.cyvenor.live.tools.common.AppInfoManager;
import com.cyvenor.live.tools.open.ICustomSchema;
import com.cyvenor.live.tools.open.MgLive;

import java.net.URLEncoder;
import java.util.Set;

/**
 * 开放平台schema跳转管理类
 */

public class SchemaManager {

    /**
     * Created lazily by getInstance on first use. The class has no other fields, so the single
     * instance holds no state between calls.
     */
    private static SchemaManager instance;

    public static SchemaManager getInstance() {
        if (instance == null) {
            instance = new SchemaManager();
        }

        return instance;
    }

    /**
     * Returns false for a null or empty schema; otherwise returns whatever the chosen handler
     * reports.
     */
    public boolean jumpToActivity(Context context, String schema, boolean isFinish) {
        if (TextUtils.isEmpty(schema)) {
            return false;
        }

        // When this is null, live schemas skip the live id step and fall through to the generic
        // processor at the end.
        ICustomSchema mySchema = MgLive.getCustomSchema();

        //解析业务schema
        Uri uri = Uri.parse(schema);

        if (uri == null || !TextUtils.equals(uri.getScheme() + "://", SchemaConstants.LIVE_CUSTOM_URL)) {
            //非业务schema
            return AbstractSchemaProcess.newInstance().process(schema);
        }

        if (mySchema != null) {
            Activity curActivity = MaxActivityManager.getInstance().getCurrentActivity();

            // The live id is added only when the foreground activity implements IStarLiveCallback;
            // otherwise the schema is passed on as given.
            if(curActivity != null && curActivity instanceof IStarLiveCallback) {
                Set<String> paramNames = uri.getQueryParameterNames();

                if(paramNames == null || paramNames.isEmpty()) {
                    schema += "?mgliveLiveId=" + URLEncoder.encode(String.valueOf(((IStarLiveCallback) curActivity).getCurrentId()));
                } else {
                    schema += URLEncoder.encode("&mgliveLiveId=" + ((IStarLiveCallback) curActivity).getCurrentId());
                }
            }

            return mySchema.jumpToActivity(context, schema);
        }

        return AbstractSchemaProcess.newInstance().process(schema);
    }

    /**
     * Same routing as the overload above, but the custom handler receives the application from
     * AppInfoManager instead of a caller's Context.
     */
    public boolean jumpToActivity(String schema) {
        if(TextUtils.isEmpty(schema)) {
            return false;
        }

        ICustomSchema mySchema = MgLive.getCustomSchema();

        //解析业务schema
        Uri uri = Uri.parse(schema);

        if (uri == null || !TextUtils.equals(uri.getScheme() + "://", SchemaConstants.LIVE_CUSTOM_URL)) {
            //非业务schema
            return AbstractSchemaProcess.newInstance().process(schema);
        }

        if (mySchema != null) {
            Activity curActivity = MaxActivityManager.getInstance().getCurrentActivity();

            if(curActivity != null && curActivity instanceof IStarLiveCallback) {
                Set<String> paramNames = uri.getQueryParameterNames();

                if(paramNames == null || paramNames.isEmpty()) {
                    schema += "?mgliveLiveId=" + URLEncoder.encode(String.valueOf(((IStarLiveCallback) curActivity).getCurrentId()));
                } else {
                    schema += URLEncoder.encode("&mgliveLiveId=" + ((IStarLiveCallback) curActivity).getCurrentId());
                }
            }

            return mySchema.jumpToActivity(AppInfoManager.getInstance().getApp(), schema);
        }

        return AbstractSchemaProcess.newInstance().process(schema);
    }

}
