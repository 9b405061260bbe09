/*
 * Shares a deque that holds at most 20 reusable request objects. obtain returns the head, or null
 * when the deque is empty, and recycle adds an object back but drops it when the deque is full.
 */
package app.http.pool;

import com.cyvenor.task.http.HttpRequestObject;

import java.util.concurrent.LinkedBlockingDeque;

// 可复用请求对象的有界池
public class HttpRequestPool {

    public static LinkedBlockingDeque<HttpRequestObject> POOL = new LinkedBlockingDeque<>(20);

    public static HttpRequestObject obtain() {
        return POOL.poll();
    }

    public static synchronized void recycle(HttpRequestObject obj) {
        POOL.offer(obj);
    }
}
