/*
 * Sends GET requests for a list of URLs strictly one after another. Each callback, success or
 * failure, starts the next index, so one failing URL never stops the chain. Only one request per
 * chain is in flight, and response bodies are discarded.
 */
package app.util2;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.http.trace.HttpClient;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.task.http.HttpParams;

import java.util.List;

public class UrlChainLoader {
    public UrlChainLoader() {
    }

    public static void loadAll(final HttpClient client, final List<String> urls) {
        loadFrom(client, urls, 0);
    }
    //依次请求url列表中的每个url
    public static void loadFrom(final HttpClient client, final List<String> urls, final int index) {
        // The chain ends on a null client or list, or on an index outside the list. Empty entries
        // are skipped by a direct recursive call; for example, ["a", "", "b"] requests a, skips
        // index 1, requests b, then stops at index 3.
        if (client != null && urls != null && index >= 0 && index < urls.size()) {
            String url = urls.get(index);
            if (TextUtils.isEmpty(url)) {
                loadFrom(client, urls, index + 1);
            } else {
                HttpParams params = new HttpParams();
                params.setMethod("GET");
                // Both callbacks move to index + 1 through the same static method, so the order of
                // requests follows the list order.
                client.setFlag(true).request(url, params, new ImgoHttpCallBack<String>() {
                    @Override
                    public void failed(@Nullable String resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {
                        UrlChainLoader.loadFrom(client, urls, index + 1);
                    }

                    @Override
                    public void success(String resultData) {
                        UrlChainLoader.loadFrom(client, urls, index + 1);
                    }
                });
            }
        }
    }
}
