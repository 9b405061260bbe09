/*
 * Measures OkHttp calls to selected hosts and uploads one timing report per call. One shared
 * listener serves every call, so per-call state lives in eventMap, keyed by Call. callStart adds
 * an entry only when UrlFilter accepts the host, each later callback acts only if that entry
 * exists, and callEnd or callFailed removes it and sends the report. Phases are timed as spans:
 * startSpan stamps the elapsed-realtime clock under a key, and finishSpan turns the gap into
 * milliseconds in the matching field. Spans nest and overlap, and RTT runs from call start to the
 * first response header.
 */
package app.net.monitor;

import android.os.SystemClock;
import android.text.TextUtils;

import com.mg.xapm.minitor.http.OkHttpEvent;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import app.monitor2.XapmHolder;

/**
 * @描述 okhttp 采集
 */
public class HttpEventListener extends EventListener {

    /**
     * One listener serves all calls, so it keeps no per-call fields outside eventMap.
     */
    public static final EventListener INSTANCE = new HttpEventListener();

    public static EventListener getInstance() {
        return INSTANCE;
    }

    /**
     * Entries live from callStart until callEnd or callFailed. The map is concurrent because the
     * shared instance receives events from calls running on different threads.
     */
    public Map<Call, OkHttpEvent> eventMap = new ConcurrentHashMap<>();

    /**
     * Each create returns the same singleton rather than a new listener, so only eventMap keeps
     * the measurements of concurrent calls apart.
     */
    public static EventListener.Factory getFactory() {
        return new EventListener.Factory() {
            @Override
            public EventListener create(Call call) {
                return HttpEventListener.getInstance();
            }
        };
    }

    /**
     * Closes the span named by key by reading its start stamp and writing the elapsed milliseconds
     * into the field for that key; for example, start 5000 and now 5320 gives 320. A null event or
     * null span map does nothing, and an unknown key is read but stored nowhere.
     */
    public final void finishSpan(String key, OkHttpEvent eventInfo) {
        if (eventInfo != null) {
            if (eventInfo.eventSpans == null) {
                return;
            }
            Long start = eventInfo.eventSpans.get(key);
            // Closing the whole-call span also finishes the record: total is set, then the record
            // is formatted and passed to the uploader, but only when both holders are present.
            if (OkHttpEvent.EVENT_CALL.equals(key)) {
                eventInfo.total = (int) (SystemClock.elapsedRealtime() - start);
                if (XapmHolder.getStatsReporter() != null) {
                    String report = XapmHolder.getStatsReporter().formatHttpEvent(eventInfo);
                    if (XapmHolder.getEventUploader() != null) {
                        XapmHolder.getEventUploader().onResult(false, "network", report);
                    }
                }
            } else if (OkHttpEvent.EVENT_DNS.equals(key)) {
                eventInfo.dns = (int) (SystemClock.elapsedRealtime() - start);
            } else if (OkHttpEvent.EVENT_CONNECT.equals(key)) {
                eventInfo.tcp = (int) (SystemClock.elapsedRealtime() - start);
            } else if (OkHttpEvent.EVENT_SECURE_CONNECT.equals(key)) {
                eventInfo.tls = (int) (SystemClock.elapsedRealtime() - start);
            } else if (OkHttpEvent.EVENT_REQUEST.equals(key)) {
                eventInfo.request = (int) (SystemClock.elapsedRealtime() - start);
            } else if (OkHttpEvent.EVENT_RESPONSE.equals(key)) {
                eventInfo.response = (int) (SystemClock.elapsedRealtime() - start);
            } else if (key.equals(OkHttpEvent.EVENT_RTT)) {
                eventInfo.rtt = (int) (SystemClock.elapsedRealtime() - start);
            }
        }
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        if (call != null) {
            if (eventMap.get(call) != null) {
                // Removed first, so no later event for this call can touch the finished record.
                OkHttpEvent eventInfo = eventMap.remove(call);
                // Status 1 marks success here, while callFailed writes 0.
                eventInfo.status = 1;
                finishSpan(OkHttpEvent.EVENT_CALL, eventInfo);
            }
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        if (call != null) {
            if (eventMap.get(call) != null) {
                OkHttpEvent eventInfo = eventMap.remove(call);
                // The IOException message is kept in the failed call's report.
                eventInfo.msg = ioe.getMessage();
                eventInfo.status = 0;
                finishSpan(OkHttpEvent.EVENT_CALL, eventInfo);
            }
        }
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        // Only the host is checked against the filter lists, so the path and scheme never affect
        // whether a call is measured.
        if (call != null && call.request() != null && call.request().url() != null
                && isMonitored(call.request().url().host())) {
            OkHttpEvent eventInfo = new OkHttpEvent(call.request().url().toString());
            // Stored before any span starts, because every other callback looks the event up in
            // this map.
            eventMap.put(call, eventInfo);
            eventInfo.domain = call.request().url().host();
            eventInfo.schema = call.request().url().scheme();
            eventInfo.path = call.request().url().encodedPath();
            startSpan(OkHttpEvent.EVENT_CALL, eventInfo);
            // RTT opens together with the call span and closes at responseHeadersStart, so it
            // includes any DNS, connect, TLS and request time before the first response header.
            startSpan(OkHttpEvent.EVENT_RTT, eventMap.get(call));
        }
    }

    /**
     * Closes the TCP connect span opened in connectStart; when TLS is used, the TLS span sits
     * inside it.
     */
    @Override
    public void connectEnd(Call call, InetSocketAddress address, Proxy proxy, Protocol protocol) {
        super.connectEnd(call, address, proxy, protocol);
        if (call != null && eventMap.get(call) != null) {
            finishSpan(OkHttpEvent.EVENT_CONNECT, eventMap.get(call));
        }
    }

    /**
     * A failed attempt still closes the connect span and keeps the error message. If OkHttp tries
     * another route, the next connectStart overwrites the start stamp.
     */
    @Override
    public void connectFailed(Call call, InetSocketAddress address, Proxy proxy, Protocol protocol, IOException ioe) {
        super.connectFailed(call, address, proxy, protocol, ioe);
        if (call != null && eventMap.get(call) != null) {
            OkHttpEvent eventData = eventMap.get(call);
            eventData.msg = ioe.getMessage();
            finishSpan(OkHttpEvent.EVENT_CONNECT, eventData);
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress address, Proxy proxy) {
        super.connectStart(call, address, proxy);
        if (call != null && eventMap.get(call) != null) {
            OkHttpEvent eventData = eventMap.get(call);
            // Port and IP are copied only when an address is given, and the IP also needs a
            // resolved InetAddress.
            if (address != null) {
                eventData.serverPort = String.valueOf(address.getPort());
                if (address.getAddress() != null) {
                    eventData.serverip = address.getAddress().getHostAddress();
                }
            }
            startSpan(OkHttpEvent.EVENT_CONNECT, eventData);
        }
    }

    /**
     * Decides by exact string match on the host, in a fixed order: the blacklist wins even over a
     * "*" whitelist, then allowAll applies, then the whitelist. An empty host or no match returns
     * false. For example, whitelist ["*"] with blacklist [h] monitors every host except h.
     */
    public final boolean isMonitored(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (UrlFilter.blackList != null && UrlFilter.blackList.contains(url)) {
            return false;
        }
        if (UrlFilter.allowAll) {
            return true;
        }
        if (UrlFilter.whiteList != null && UrlFilter.whiteList.contains(url)) {
            return true;
        }
        return false;
    }

    /**
     * Records every non-null resolved address as text, then closes the DNS span in both the
     * success and failure cases.
     */
    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        if (call != null && eventMap.get(call) != null) {
            OkHttpEvent eventInfo = eventMap.get(call);
            // A null or empty list, or a null first entry, counts as failure and stores a message
            // instead of a list.
            if (inetAddressList != null && inetAddressList.size() != 0 && inetAddressList.get(0) != null) {
                eventInfo.mDnsList = new ArrayList<>();
                for (InetAddress inetAddress : inetAddressList) {
                    if (inetAddress != null) {
                        eventInfo.mDnsList.add(inetAddress.getHostAddress());
                    }
                }
            } else {
                eventInfo.msg = "dns failed, inetAddressList is empty";
            }
            finishSpan(OkHttpEvent.EVENT_DNS, eventInfo);
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        if (call != null && eventMap.get(call) != null) {
            startSpan(OkHttpEvent.EVENT_DNS, eventMap.get(call));
        }
    }

    /**
     * Stamps the current elapsed-realtime clock under key, and calling it again for the same key
     * overwrites the earlier start. A null event or span map is ignored.
     */
    public final void startSpan(String key, OkHttpEvent eventInfo) {
        if (eventInfo != null) {
            if (eventInfo.eventSpans == null) {
                return;
            }
            eventInfo.eventSpans.put(key, SystemClock.elapsedRealtime());
        }
    }

    /**
     * Stores the request body size and closes the request span begun at requestHeadersStart, so
     * that span covers both headers and body.
     */
    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        if (call != null && eventMap.get(call) != null) {
            OkHttpEvent eventInfo = eventMap.get(call);
            eventInfo.requestSize = byteCount;
            finishSpan(OkHttpEvent.EVENT_REQUEST, eventInfo);
        }
    }

    /**
     * Nothing is recorded here, because the request span is already open from when the headers
     * began.
     */
    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        if (call != null && eventMap.get(call) != null) {
            startSpan(OkHttpEvent.EVENT_REQUEST, eventMap.get(call));
        }
    }

    /**
     * Stores the response body size and ends the response span that began at the first response
     * header.
     */
    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        if (call != null && eventMap.get(call) != null) {
            OkHttpEvent eventInfo = eventMap.get(call);
            eventInfo.responseSize = byteCount;
            finishSpan(OkHttpEvent.EVENT_RESPONSE, eventInfo);
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        if (call != null && eventMap.get(call) != null) {
            OkHttpEvent eventInfo = eventMap.get(call);
            // The status code and protocol name come from the headers, before the body has been
            // read.
            eventInfo.code = response.code();
            eventInfo.protocol = response.protocol().name();
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        if (call != null && eventMap.get(call) != null) {
            startSpan(OkHttpEvent.EVENT_RESPONSE, eventMap.get(call));
            // At the first response header the response span opens and the RTT span closes
            // together.
            finishSpan(OkHttpEvent.EVENT_RTT, eventMap.get(call));
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        if (call != null && eventMap.get(call) != null) {
            finishSpan(OkHttpEvent.EVENT_SECURE_CONNECT, eventMap.get(call));
        }
    }

    /**
     * The TLS span runs from here to secureConnectEnd and exists only for encrypted connections.
     */
    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        if (call != null && eventMap.get(call) != null) {
            startSpan(OkHttpEvent.EVENT_SECURE_CONNECT, eventMap.get(call));
        }
    }
}
