/*
 * Base for dialogs that make HTTP requests. It owns a MaxHttpUtils with itself as the callback and
 * forwards its post and get helpers to it. Every callback here is empty and parser returns null,
 * so subclasses override only the replies they need. Before the dialog is created, the app's
 * resources are switched to the locale reported by DataBridgeProxy.
 */
package com.cyvenor.live.tools.widget.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.annotation.StyleRes;

import com.cyvenor.live.R;
import com.cyvenor.live.mglive.network.CallBack;
import com.cyvenor.live.mglive.network.MaxHttpUtils;
import com.cyvenor.live.tools.data.ResultModel;
import com.cyvenor.live.tools.network.MaxException;
import com.cyvenor.live.tools.network.RespResult;
import com.cyvenor.live.tools.report.DataBridgeProxy;
import com.cyvenor.live.tools.toolkit.logger.Logger;

import java.util.Map;

public class PlayBaseDialog extends BaseDialog implements CallBack {

    protected final MaxHttpUtils mHttp;
    protected final Context mContext;

    protected PlayBaseDialog(Context context) {
        // The default theme is the full-screen dialog style.
        this(context, R.style.dialog_fullscreen);
    }

    public PlayBaseDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mHttp = new MaxHttpUtils(context, this);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The locale must be set before super.onCreate so that views built later use it. Any
        // failure, even an Error, is printed and ignored so the dialog still opens.
        try {
            Resources resources = getContext().getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = DataBridgeProxy.getInstance().getCurrentLocale();
            resources.updateConfiguration(configuration, dm);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onFailure(RespResult result, MaxException e) {

    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        Logger.d("BaseDialog", getContext().getResources().getConfiguration().orientation + "");
    }

    @Override
    public Object parser(String content, ResultModel data) throws MaxException {
        return null;
    }

    @Override
    public void onSuccess(RespResult result, ResultModel data) throws MaxException {

    }

    @Override
    public void onSuccessInError(RespResult result, ResultModel data) throws MaxException {

    }

    protected void post(String url, Map<String, Object> params) {
        mHttp.post(url, params);
    }

    /**
     * The tag goes out with the request. LiveStarsListDialog passes its parameter map here and
     * reads result.getTag() in onSuccess.
     */
    protected void post(String url, Map<String, Object> sign, Object tag) {
        mHttp.post(url, sign, tag);
    }

    protected void get(String url, Map<String, Object> params) {
        mHttp.get(url, params);
    }

}
