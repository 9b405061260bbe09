/*
 * Parses a JSON string into a BaikeHotPushModel on the task's worker, then gives the result to a
 * callback that is held only weakly. A failed parse or missing input yields null, and that null
 * still reaches the callback.
 */
package ads.loader;

import com.alibaba.fastjson.JSON;
import com.teltenix.model.baike.BaikeHotPushModel;

import app.util6.SafeAsyncTask;

import java.lang.ref.WeakReference;

public class BaikeHotPushTask extends SafeAsyncTask<String, Float, BaikeHotPushModel> {
   /**
    * A weak reference, so the task does not keep the callback's owner alive; if it has been
    * collected, the result is dropped.
    */
   public WeakReference<ModelCallback> callbackRef;

    public BaikeHotPushTask( ModelCallback mcb) {
        super(null, null, "XmlTask", 1);
        this.callbackRef = new WeakReference<ModelCallback>(mcb);
        this.setListeners(new TaskCallback<BaikeHotPushModel, Float>() {
            @Override
            public void onResult(BaikeHotPushModel result) {
                if (callbackRef != null && callbackRef.get() != null) {
                    try {
                        // An exception thrown by the callback is printed and swallowed, so it
                        // never reaches the task.
                        callbackRef.get().onModelLoaded(result);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onProgress(Float... values) {

            }

            @Override
            public void onPreExecute() {

            }

            @Override
            public void onException(Exception ex) {

            }
        }, new TaskWorker<String, BaikeHotPushModel>() {
            @Override
            public BaikeHotPushModel doWork(String... params) throws Exception {
                try {
                    // Only the first parameter is parsed. Null or empty params return null.
                    if (params != null && params.length > 0) {
                        return JSON.parseObject(params[0], BaikeHotPushModel.class);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    public interface ModelCallback {
        void onModelLoaded(BaikeHotPushModel v);
    }
}
