package com.rallerel.mpdt.statistics.cdn;

import android.os.SystemClock;

import com.rallerel.imgo.net.RequestParams;

import app.core.AppContext;

/**
 * CDN 质量上报：one play session on one URL, from the first frame (construction) until it is
 * stopped or cancelled. Each event (start, buffer, error retry, TS skip, speed, stop) is posted as
 * one record through {@link CdnInfoReporter}'s common fields and statistics sender, carrying the
 * time since the report began. Nothing is sent while {@link #reportFlag} is false, nor after the
 * report has been stopped or cancelled.
 */
public class FenvaRaReport {

    /**
     * Log endpoint shared with {@link CdnInfoReporter#reportInfo}'s non-data reports.
     */
    public static final String QUALITY_URL = "https://hd-ext-v2.log.video.example/info.php";

    /**
     * 是否开启质量上报
     */
    public boolean reportFlag;

    public final String url;
    public final boolean proxyUrl;
    public final int fileType;
    public final int definition;
    public final String position;
    public final String streamType;
    public String extraInfo;
    public String extraParams = "";
    public String sessionId3;
    public boolean peerId;

    public final CdnInfoReporter sender;
    public final long startTime;
    public int bufferCount;
    public boolean finished;

    /**
     * @param url        the played URL (or the proxy's stream name when proxyUrl is true)
     * @param fileType   the report type "t" of the CDN reports
     * @param definition the played definition
     * @param position   the play position in milliseconds, as text
     * @param extraInfo  extra text sent as "i"
     * @param streamType the stream type ("pt") as text
     */
    public FenvaRaReport(String url, boolean proxyUrl, int fileType, int definition, String position, String extraInfo, String streamType) {
        this.url = url;
        this.proxyUrl = proxyUrl;
        this.fileType = fileType;
        this.definition = definition;
        this.position = position;
        this.extraInfo = extraInfo;
        this.streamType = streamType;
        this.sender = CdnInfoReporter.create(AppContext.getContext());
        this.startTime = SystemClock.elapsedRealtime();
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * Query text (without a leading '&') appended to every later record.
     */
    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
    }

    public void setSessionId3(String sessionId3) {
        this.sessionId3 = sessionId3;
    }

    /**
     * Whether the stream comes through the P2P/CDN SDK rather than straight from the CDN.
     */
    public void setPeerId(boolean peerId) {
        this.peerId = peerId;
    }

    /**
     * Sends the start record with the player's startup and download times.
     */
    public void start(boolean isP2P, long smt, long dlt) {
        RequestParams params = record("start", "", isP2P);
        if (params != null) {
            params.put("smt", smt);
            params.put("dlt", dlt);
            send(params);
        }
    }

    /**
     * Sends a periodic speed record with the player's startup and download times.
     */
    public void reportSpeed(long smt, long dlt) {
        RequestParams params = record("speed", "", peerId);
        if (params != null) {
            params.put("smt", smt);
            params.put("dlt", dlt);
            send(params);
        }
    }

    /**
     * A stall after the first frame; the records count the stalls of this report.
     */
    public void startBuffer(boolean isP2P) {
        bufferCount++;
        RequestParams params = record("buffer", "", isP2P);
        if (params != null) {
            send(params);
        }
    }

    public void reportRetry(String errorCode, boolean isP2P) {
        RequestParams params = record("error", errorCode, isP2P);
        if (params != null) {
            send(params);
        }
    }

    /**
     * A segment the player skipped: tsUrl names it.
     */
    public void reportTsSkip(String tsUrl, String errorCode, boolean isP2P) {
        RequestParams params = record("skip", errorCode, isP2P);
        if (params != null) {
            params.put("ts", tsUrl);
            send(params);
        }
    }

    /**
     * Ends the report with the player's buffered time (seconds) and size (bytes).
     */
    public void stopWithBufferInfo(String extraParams, boolean isP2P, long bufferSeconds, long bufferBytes) {
        RequestParams params = record("stop", "", isP2P);
        if (params != null) {
            params.put("bt", bufferSeconds);
            params.put("bs", bufferBytes);
            putExtra(params, extraParams);
            send(params);
        }
        finished = true;
    }

    public void stop(String extraParams, boolean isP2P) {
        RequestParams params = record("stop", "", isP2P);
        if (params != null) {
            putExtra(params, extraParams);
            send(params);
        }
        finished = true;
    }

    /**
     * Ends the report without a record.
     */
    public void cancel() {
        finished = true;
    }

    /**
     * The common fields of one record, or null when nothing may be sent.
     */
    private RequestParams record(String event, String errorCode, boolean isP2P) {
        if (!reportFlag || finished) {
            return null;
        }
        RequestParams params = sender.buildParams(fileType);
        params.put("p", "3");
        params.put("t", fileType);
        params.put("ev", event);
        params.put("e", errorCode);
        params.put("h", sender.extractHost(url));
        params.put("l", sender.extractPath(url));
        params.put("px", proxyUrl ? 1 : 0);
        params.put("def", definition);
        params.put("pos", position);
        params.put("pt", streamType);
        params.put("i", extraInfo);
        params.put("tk", sessionId3);
        params.put("sdk", peerId ? 1 : 0);
        params.put("p2p", isP2P ? 1 : 0);
        params.put("du", SystemClock.elapsedRealtime() - startTime);
        params.put("bn", bufferCount);
        return params;
    }

    /**
     * Adds the "a=1&b=2" pairs of extra to the record.
     */
    private void putExtra(RequestParams params, String extra) {
        if (extra == null || extra.isEmpty()) {
            return;
        }
        for (String pair : extra.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
    }

    private void send(RequestParams params) {
        putExtra(params, extraParams);
        sender.netConfig.post(QUALITY_URL, params);
    }
}
