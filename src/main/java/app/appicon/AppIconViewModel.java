/*
 * Loads the list of available app icons over HTTP and publishes it through iconListLiveData,
 * posting null when the load fails. The HttpClient is created on first use and cancelled when the
 * ViewModel is cleared. An AppIconLoadListener must be set before loadIconList is called; that
 * method calls onLoadStart before sending the request and onLoadEnd in onPostExecute.
 */
package app.appicon;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.task.http.HttpResponseObject;

import java.util.List;

import app.core.AppContext;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import app.model.AdDelegate;
import app.model.DexUtil;

public class AppIconViewModel extends AndroidViewModel {

    /**
     * Observers get either the parsed list or null. Null covers a network failure, a code other
     * than 200 and any exception while reading the response, so these cases cannot be told apart.
     */
    public MutableLiveData<List<DexUtil>> iconListLiveData = new MutableLiveData<>();

    public HttpClient iconService;

    public AppIconLoadListener listener;

    public AppIconViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Builds the client on the shared network executor the first time it is needed; onCleared sets
     * the field back to null, so a later call would build a new client.
     */
    public @NonNull
    HttpClient getIconService(){
        if(iconService == null){
            //初始化ExecutorService
            CollectCallExecutor executorService = new CollectCallExecutor(
                    ThreadManager.getNetWorkExecutorService(), false);
            iconService = new HttpClient(AppContext.getContext(),executorService,null);
        }
        return iconService;
    }

    public void loadIconList(){
        ImgoHttpParams httpParams = new ImgoHttpParams();
        // setListener must have been called first, because listener is used here directly.
        listener.onLoadStart();
        getIconService()
                .setHttpWholeResponse(true)
                .request("https://rights-asset.service.example/rights/asset/vip/dress/app/icon/check/list",
                        httpParams, new ImgoHttpCallBack<AdDelegate>() {
                            @Override
                            public void failed(@Nullable AdDelegate result, int errorType, int errorCode, @Nullable String errorMsg, @Nullable Throwable exception) {
                                // postValue works from any thread, so this does not depend on
                                // which thread runs the callback.
                                iconListLiveData.postValue(null);
                            }

                            @Override
                            public void success(AdDelegate p0) {
                                try{
                                    // A missing data block throws inside this try and is posted as
                                    // null, the same as a non-200 code.
                                    if(p0.getCode() == 200){
                                        iconListLiveData.postValue(p0.getData().getList());
                                    }else{
                                        iconListLiveData.postValue(null);
                                    }
                                }catch (Exception e){
                                    iconListLiveData.postValue(null);
                                }

                            }

                            @Override
                            public void onPostExecute(HttpResponseObject mgHttpResult, Object result, Throwable exception) {
                                // The superclass handling runs first, then the listener is told
                                // that the load has ended.
                                super.onPostExecute(mgHttpResult, result, exception);
                                listener.onLoadEnd();
                            }
                        });
    }

    public void setListener(AppIconLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // The client is cancelled and dropped, and getIconService would build a new one if it were
        // called again.
        if (iconService != null) {
            iconService.cancel(null);
            iconService = null;
        }
    }
}
