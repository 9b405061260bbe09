/*
 * Fetches the channel list configuration over HTTP using the client inherited from
 * RequestViewModel and publishes non-empty results to channels. The request asks for a cached,
 * whole-response call with platform set to mobile. Failures and empty replies are reported only
 * while channels has never received a list, so the list already shown stays in place.
 */
package app.channels;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.inventory.bean.ChannelListConfigEntity;
import com.rallerel.oversea.inventory.report.HttpFailureReporter;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpParams;

import java.util.List;

public class ChannelListViewModel extends RequestViewModel {
    /**
     * Stays null until the first non-empty reply; both callbacks read that null as "nothing loaded
     * yet".
     */
    public MutableLiveData<List<ChannelListConfigEntity.DataBean>> channels = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Whether the content library pages of the activity show their tag bar's refresh state: true
     * while the bar is hidden or the filter layer slides in.
     */
    public MutableLiveData<Boolean> refreshingLiveData = new MutableLiveData<>();

    public ChannelListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Must run on the main thread because getClient is main-thread only. Each call sends a new
     * request.
     */
    public void loadChannels() {
        HttpParams p = new ImgoHttpParams();
        p.put("platform", "mobile");

        final long startTime = System.currentTimeMillis();

        // setCacheEnabled and setHttpWholeResponse change the shared client, so later requests
        // through it keep these settings.
        getClient()
                .setCacheEnabled(true)
                .setHttpWholeResponse(true)
                .prepare()
                .request("https://api.example/rider/config/platformChannels/v1", p, new HttpCallBack<ChannelListConfigEntity>() {
                    @Override
                    public void success(ChannelListConfigEntity model) {
                        // Logs the request's elapsed milliseconds, measured from startTime.
                        Log.i("time_count", "片库类型列表耗时=" + (System.currentTimeMillis() - startTime));
                        // A null model, null data or an empty list is not posted, so an earlier
                        // list survives.
                        if (model != null && model.data != null && !model.data.isEmpty()) {
                            // postValue hands the value to the main thread, so this is correct
                            // whichever thread runs the callback.
                            channels.postValue(model.data);
                        } else if (channels.getValue() == null) {
                            // Fires only if no list was ever posted; an empty reply after a
                            // success is ignored.
                            HttpFailureReporter.reportCategoryLoadFailureDefault(getTraceObject());
                        }
                    }

                    //不使用缓存预览数据
                    @Override
                    public void previewCache(ChannelListConfigEntity model) {
                    }

                    @Override
                    public void failed(@Nullable ChannelListConfigEntity result, int httpCode, int errorCode,
                                       @Nullable String msg, @Nullable Throwable error) {
                        // Runs the base failure handling before the report is considered.
                        super.failed(result, httpCode, errorCode, msg, error);
                        if (channels.getValue() == null) {
                            // When msg is empty, the error's stack trace is used as the message
                            // instead.
                            HttpFailureReporter.reportCategoryLoadFailure(errorCode,
                                    TextUtils.isEmpty(msg) ? Log.getStackTraceString(error) : msg,
                                    getTraceObject()
                            );
                        }
                    }
                });
    }
}
