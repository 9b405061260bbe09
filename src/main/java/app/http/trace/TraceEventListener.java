/*
 * Collects per-call timing for OkHttp requests. Each call gets its own listener with a numeric id,
 * and each network event stores SystemClock.elapsedRealtime under an event name in the
 * NetworkTraceBean that HttpAnalyzer returns for that id. Call start also records the URL, connect
 * start the remote port and IP, and DNS end the resolved addresses. When the call ends or fails,
 * reportTrace turns pairs of event times into durations for the total, DNS, connect, TLS, request
 * and response phases and writes them into the bean's trace item map; a phase missing either event
 * comes out as 0.
 */
package app.http.trace;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.cyvenor.task.http.HttpAnalyzer;
import com.cyvenor.task.http.data.NetworkTraceBean;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class TraceEventListener extends EventListener {

    public static final String TAG = "MgtvEventListener";
    /**
     * Decimal string of a process-wide counter; it is the key each record method uses to reach
     * this call's bean.
     */
    public String callId;
    /**
     * Starts at 1 and is shared by all listeners; getAndIncrement gives each new listener a
     * distinct id even across threads.
     */
    public static AtomicLong sNextCallId = new AtomicLong(1L);

    public TraceEventListener(){
        callId = String.valueOf(sNextCallId.getAndIncrement());
    }

    // 两个事件都记录过时返回时间差，否则返回0
    public static long durationBetween(Map<String, Long> map, String key1, String key2) {
        // For a start at 1000 ms and an end at 1250 ms this yields 250.
        if (map.containsKey(key1) && map.containsKey(key2)) {
            return map.get(key2) - map.get(key1);
        }
        return 0L;
    }

    /**
     * Builds a fresh listener, and so a fresh call id, every time OkHttp asks the factory for one.
     */
    public static Factory get() {
        return new Factory() {
            @Override
            public EventListener create(Call call) {
                return new TraceEventListener();
            }
        };
    }

    public final void reportTrace() {
        // The bean and both of its maps are dereferenced without null checks, so HttpAnalyzer must
        // already hold a bean for this id.
        NetworkTraceBean mgtvNetworkTraceBean = HttpAnalyzer.getInstance().getTraceBean(callId);
        Map<String, Long> networkEventsMap = mgtvNetworkTraceBean.getNetworkEventsMap();
        Map<String, Long> traceItemList = mgtvNetworkTraceBean.getTraceItemList();

        // The total runs to CALL_END when it was recorded, otherwise to CALL_FAILED; reportTrace
        // is invoked from both callEnd and callFailed right after the matching event is stored.
        if (networkEventsMap.get(NetworkTraceBean.EVENT_CALL_END) != null) {
            traceItemList.put(NetworkTraceBean.TRACE_NAME_TOTAL,
                    durationBetween(networkEventsMap, NetworkTraceBean.EVENT_CALL_START, NetworkTraceBean.EVENT_CALL_END));
        } else {
            // callFailed
            traceItemList.put(NetworkTraceBean.TRACE_NAME_TOTAL,
                    durationBetween(networkEventsMap, NetworkTraceBean.EVENT_CALL_START, NetworkTraceBean.EVENT_CALL_FAILED));
        }

        // The DNS phase falls back to DNS_FAILED, which dnsEnd records when no usable address came
        // back.
        if (networkEventsMap.get(NetworkTraceBean.EVENT_DNS_END) != null) {
            traceItemList.put(NetworkTraceBean.TRACE_NAME_DNS,
                    durationBetween(networkEventsMap, NetworkTraceBean.EVENT_DNS_START, NetworkTraceBean.EVENT_DNS_END));
        } else {
            // dns_failed
            traceItemList.put(NetworkTraceBean.TRACE_NAME_DNS,
                    durationBetween(networkEventsMap, NetworkTraceBean.EVENT_DNS_START, NetworkTraceBean.EVENT_DNS_FAILED));
        }

        // No secure-connect failure event is recorded, so an unfinished handshake leaves this
        // phase at 0.
        traceItemList.put(NetworkTraceBean.TRACE_NAME_SECURE_CONNECT,
                durationBetween(networkEventsMap, NetworkTraceBean.EVENT_SECURE_CONNECT_START, NetworkTraceBean.EVENT_SECURE_CONNECT_END));

        // The connect phase ends at CONNECT_FAILED when the connection attempt failed instead of
        // completing.
        if (networkEventsMap.get(NetworkTraceBean.EVENT_CONNECT_END) != null) {
            traceItemList.put(NetworkTraceBean.TRACE_NAME_CONNECT,
                    durationBetween(networkEventsMap, NetworkTraceBean.EVENT_CONNECT_START, NetworkTraceBean.EVENT_CONNECT_END));
        } else {
            traceItemList.put(NetworkTraceBean.TRACE_NAME_CONNECT,
                    durationBetween(networkEventsMap, NetworkTraceBean.EVENT_CONNECT_START, NetworkTraceBean.EVENT_CONNECT_FAILED));
        }

        // These phases have no failure variant and read 0 unless both their start and end were
        // recorded.
        traceItemList.put(NetworkTraceBean.TRACE_NAME_REQUEST_HEADERS,
                durationBetween(networkEventsMap, NetworkTraceBean.EVENT_REQUEST_HEADERS_START, NetworkTraceBean.EVENT_REQUEST_HEADERS_END));
        traceItemList.put(NetworkTraceBean.TRACE_NAME_REQUEST_BODY,
                durationBetween(networkEventsMap, NetworkTraceBean.EVENT_REQUEST_BODY_START, NetworkTraceBean.EVENT_REQUEST_BODY_END));
        traceItemList.put(NetworkTraceBean.TRACE_NAME_RESPONSE_HEADERS,
                durationBetween(networkEventsMap, NetworkTraceBean.EVENT_RESPONSE_HEADERS_START, NetworkTraceBean.EVENT_RESPONSE_HEADERS_END));
        traceItemList.put(NetworkTraceBean.TRACE_NAME_RESPONSE_BODY,
                durationBetween(networkEventsMap, NetworkTraceBean.EVENT_RESPONSE_BODY_START, NetworkTraceBean.EVENT_RESPONSE_BODY_END));
    }

    public String getCallId(){
        return callId;
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        recordEvent(NetworkTraceBean.EVENT_CALL_END);
        reportTrace();
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        // Same order as callEnd: the failure time is stored first, then the durations are
        // computed.
        super.callFailed(call, ioe);
        recordEvent(NetworkTraceBean.EVENT_CALL_FAILED);
        reportTrace();
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        recordEvent(NetworkTraceBean.EVENT_CALL_START);
        // The full URL string is stored, query included.
        recordUrl(call.request().url().toString());
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        recordEvent(NetworkTraceBean.EVENT_CONNECT_END);
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol, IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        recordEvent(NetworkTraceBean.EVENT_CONNECT_FAILED);
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        recordEvent(NetworkTraceBean.EVENT_CONNECT_START);
        // The address, or its resolved InetAddress, may be absent; port and IP are each recorded
        // only when available.
        if (inetSocketAddress != null) {
            recordRemotePort(String.valueOf(inetSocketAddress.getPort()));
            if (inetSocketAddress.getAddress() != null) {
                recordRemoteIp(inetSocketAddress.getAddress().getHostAddress());
            }
        }
    }

    public final void recordDnsList(List<String> dnsList){
        NetworkTraceBean mgtvNetworkTraceBean = HttpAnalyzer.getInstance().getTraceBean(callId);
        mgtvNetworkTraceBean.setDnsList(dnsList);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        // An empty list, or a null first entry, counts as a DNS failure and stores no address
        // list.
        if (inetAddressList == null || inetAddressList.size() == 0 || inetAddressList.get(0) == null) {
            recordEvent(NetworkTraceBean.EVENT_DNS_FAILED);
        } else {
            recordEvent(NetworkTraceBean.EVENT_DNS_END);
            List<String> dnsList = new ArrayList<>();
            // Null entries further down the list are skipped, so the stored list holds only
            // textual IP addresses.
            for (InetAddress address : inetAddressList) {
                if(address!=null){
                    dnsList.add(address.getHostAddress());
                }
            }
            if (dnsList.size() > 0) {
                recordDnsList(dnsList);
            }
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        recordEvent(NetworkTraceBean.EVENT_DNS_START);
    }

    /**
     * Uses elapsedRealtime, a monotonic clock, so durations are unaffected by wall-clock changes.
     */
    public final void recordEvent(String eventName){
        NetworkTraceBean mgtvNetworkTraceBean = HttpAnalyzer.getInstance().getTraceBean(callId);
        // A repeated event name overwrites the earlier time, so when an event fires twice in one
        // call only its last occurrence is kept.
        mgtvNetworkTraceBean.getNetworkEventsMap().put(eventName, SystemClock.elapsedRealtime());
    }

    public final void recordRemoteIp(String remoteIp){
        NetworkTraceBean mgtvNetworkTraceBean = HttpAnalyzer.getInstance().getTraceBean(callId);
        mgtvNetworkTraceBean.setRemoteIp(remoteIp);
    }

    public final void recordRemotePort(String remotePort){
        NetworkTraceBean mgtvNetworkTraceBean = HttpAnalyzer.getInstance().getTraceBean(callId);
        mgtvNetworkTraceBean.setRemotePort(remotePort);
    }

    public final void recordUrl(String url){
        NetworkTraceBean mgtvNetworkTraceBean = HttpAnalyzer.getInstance().getTraceBean(callId);
        mgtvNetworkTraceBean.setUrl(url);
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        recordEvent(NetworkTraceBean.EVENT_REQUEST_BODY_END);
    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        recordEvent(NetworkTraceBean.EVENT_REQUEST_BODY_START);
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        recordEvent(NetworkTraceBean.EVENT_REQUEST_HEADERS_END);
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        recordEvent(NetworkTraceBean.EVENT_REQUEST_HEADERS_START);
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        recordEvent(NetworkTraceBean.EVENT_RESPONSE_BODY_END);
    }

    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
        recordEvent(NetworkTraceBean.EVENT_RESPONSE_BODY_START);
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        recordEvent(NetworkTraceBean.EVENT_RESPONSE_HEADERS_END);
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        recordEvent(NetworkTraceBean.EVENT_RESPONSE_HEADERS_START);
    }

    @Override
    public void secureConnectEnd(Call call, @Nullable Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        recordEvent(NetworkTraceBean.EVENT_SECURE_CONNECT_END);
    }

    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        recordEvent(NetworkTraceBean.EVENT_SECURE_CONNECT_START);
    }


}
