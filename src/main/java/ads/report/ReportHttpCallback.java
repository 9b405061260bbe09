/*
 * Turns the result of an HTTP request into failed(...) calls: a thrown error becomes a fixed code
 * chosen by its kind, and a response without an error fails only when its status is not 200 or
 * 302.
 */
package ads.report;

import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.task.http.HttpTraceObject;

import java.io.IOException;
import java.net.SocketException;

public abstract class ReportHttpCallback<T> extends HttpCallBack<T> {
    @Override
    public void onPostExecute(HttpResponseObject ro, Object o, Throwable e) {
        HttpTraceObject to = (HttpTraceObject)o;
        int httpStatus = to.getHttpStatus();
        if (e != null) {
            // SocketException is itself an IOException, so it has to be excluded here to reach the
            // 206000 branch.
            if (e instanceof IOException && !(e instanceof SocketException)) {
                failed(205000,205000,e.getMessage(),e);
            }else if (e instanceof SocketException){
                failed(206000,206000,e.getMessage(),e);
            }else if (e instanceof IllegalArgumentException){
                // ignored
            }else{
                failed(207000,207000,e.getMessage(),e);
            }

        } else {
            // A 302 also counts as success. For example, a 404 response calls failed(404, 404,
            // "httpStatus is not 200 or 302:404", null).
            if (httpStatus != 200 && httpStatus != 302) {
                failed(httpStatus,httpStatus,"httpStatus is not 200 or 302:" + httpStatus,null);
            }
        }
    }
}
