/*
 * Base class for senders that turn a params object into a map and post it asynchronously to an
 * address chosen by the subclass through getAction. report() remembers the last params, so
 * updateParams can attach runtime overrides that apply at the next makeParams() call. The end,
 * over and resume hooks and syncReport are empty here; subclasses override them.
 */
package com.cyvenor.live.tools.statistics;

import com.cyvenor.live.tools.network.Callback;
import com.cyvenor.live.tools.network.HttpTaskManager;
import com.cyvenor.live.tools.network.MaxException;
import com.cyvenor.live.tools.network.RespResult;
import com.cyvenor.live.tools.network.Response;
import com.cyvenor.live.tools.statistics.core.IParams;
import com.cyvenor.live.tools.statistics.core.IReport;
import com.cyvenor.live.tools.toolkit.logger.Logger;

import java.util.HashMap;
import java.util.Map;

abstract class AbstractReport implements IReport {

    public final static int TYPE_MGLIVE = 1;
    public final static int TYPE_TV = 2;

    private static final String HOST_LOG_API = "http://log-api.example/";
    private static final String HOST_LOG_API_ACTION = HOST_LOG_API + "action?type=";

    protected final int mType;

    /**
     * The shared callback only logs: the request URL on success, and the exception on failure.
     */
    protected Callback<String> mCallback = new Callback<String>() {
        @Override
        public void onSuccess(RespResult result, String response) {
            Logger.d("AbstractReport", result.getUrl());
        }

        @Override
        public void onFailure(RespResult result, MaxException exception) {
            exception.printStackTrace();
            Logger.d("AbstractReport",exception);
        }
    };

    public AbstractReport(int type) {
        this.mType = type;
    }

    /**
     * This is set only by report(). An updateParams call made before the first report() is ignored
     * because this is still null.
     */
    private AbstractParams mParams;

    @Override
    public void report(IParams params) {
        // The cast requires an AbstractParams; any other IParams implementation throws
        // ClassCastException.
        mParams = (AbstractParams)params;
        Map<String, Object> reportParams = params.makeParams();
        // The params' abroad flag is passed through so the subclass can pick the address.
        String action = getAction(mType, ((AbstractParams) params).isAbroad());
        //发送日志的调用,异步调用,可以传Callback,在Callback中处理服务器返回的数据
        HttpTaskManager.post(action, reportParams, null, mCallback, true, null);
    }

    protected Response syncReport(IParams params) {
        return null;
    }

    public void endReport() {}

    public void overReport() {}

    public void resumeReport(int delayMillis) {}
    public int getType() {

        return mType;
    }

    /**
     * type is the mType given to the constructor.
     */
    public abstract String getAction(int type, boolean isAbroad);

    /**
     * 提供运行时更新上报参数的功能，该功能单向修改参数再上报时生效(在{@link AbstractParams#makeParams()} 中更新)
     * @param updateParams  需要更新的包含参数key-value 的map
     */
    public void updateParams(HashMap<String ,String > updateParams) {
        if(mParams != null) {
            mParams.mUpdateParams = updateParams;
        }
    }
}
