/*
 * Fetches the card module list from the server, caches non-empty responses under the list URL, and
 * can read a card list off the main thread. That background read uses the cache first and
 * otherwise a bundled asset. loadCardList and refreshCardList send requests through the inherited
 * client and return without a request once the repository is cleared. loadCardListAsync runs
 * LoadCardListTask on a shared executor and passes the result to a weakly held callback.
 */
package app.me.model;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rallerel.imgo.net.ApiCacheManager;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.me.data.CardData;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.VoidJsonCallBack;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;

import app.core.AppContext;
import app.util7.DeviceInfo;
import app.paramcheck.FileIoUtils;

/**
 * 卡片数据仓库
 *
 */
public class CardRepository extends BaseViewModel {

    /**
     * Also serves as the cache key read and written by cacheCardList and LoadCardListTask.
     */
    public static final String   CARD_LIST_URL   = "https://me.glb.cyvenor.com/i18n/module/list";


    /**
     * 刷新卡片列表
     *
     * @param key 请求地址
     */
    public void refreshCardList(String key) {
        // The key is used directly as the request address; an empty key or a cleared repository
        // returns without a request.
        if (cleared || TextUtils.isEmpty(key)) {
            return;
        }
        getRequestStarter().prepare(true)
                .request(key, null, new VoidJsonCallBack());
    }


    /**
     * 加载卡片列表
     *
     * @param callBack 请求回调
     */
    public void loadCardList(ImgoHttpCallBack<CardData> callBack) {
        HttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("tabId", "");
        params.put("ch", DeviceInfo.getChannel());

        if (cleared) {
            return;
        }

        getRequestStarter().prepare(true)
                .request(CARD_LIST_URL, params, callBack);
    }

    public void loadCardListAsync(ImgoHttpCallBack<CardData> callBack) {
        new LoadCardListTask(callBack)
                .executeOnExecutor(ThreadManager.getCommonExecutorService());
    }

    /**
     * Only non-empty lists are stored, so an empty or partial response does not overwrite a usable
     * cached list here.
     */
    public void cacheCardList(CardData cardData) {
        if (cardData != null &&
                cardData.data != null &&
                cardData.data.list != null &&
                !cardData.data.list.isEmpty()) {
            ApiCacheManager.getInstance().put(CARD_LIST_URL, cardData);
        }
    }


    /**
     * 异步加载卡片列表
     */
    @SuppressLint("StaticFieldLeak")
    public static class LoadCardListTask extends AsyncTask<Void, Void, CardData> {
        /**
         * Held weakly so the running task does not keep the callback alive; if it has been
         * collected, the result is dropped.
         */
        public WeakReference<ImgoHttpCallBack<CardData>> callbackRef;

        public LoadCardListTask(ImgoHttpCallBack<CardData> callback) {
            this.callbackRef = new WeakReference<>(callback);
        }

        @Override
        public CardData doInBackground(Void... voids) {
            CardData cardData = (CardData) ApiCacheManager.getInstance().get(CARD_LIST_URL);
            // A cached list counts only when non-empty; otherwise the task falls back to the
            // bundled asset.
            if (cardData != null && cardData.data != null && cardData.data.list != null && !cardData.data.list.isEmpty()) {
                return cardData;
            }

            InputStream input = null;
            InputStreamReader reader = null;

            try {
                // 读取本地默认的卡片样式列表
                input = AppContext.getContext().getAssets().open("me_module_list");
                reader = new InputStreamReader(input);
                Gson gson = new Gson();
                return gson.fromJson(reader, CardData.class);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                FileIoUtils.closeQuietly(input);
                FileIoUtils.closeQuietly(reader);
            }
            // Reached only after an IOException; it then returns whatever the cache held, which
            // may be null or an empty list.
            return cardData;
        }

        @Override
        public void onPostExecute(CardData cardData) {
            // AsyncTask runs this on the main thread; the callback's success receives the result
            // even when it is null.
            if (callbackRef == null || callbackRef.get() == null) {
                return;
            }
            callbackRef.get().success(cardData);
        }
    }
}
