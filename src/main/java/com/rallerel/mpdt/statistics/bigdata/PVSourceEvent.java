package com.rallerel.mpdt.statistics.bigdata;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

import channel.AppSession;
import session.RunSessionHolder;

/**
 * The page-view source chain that the big-data reports carry: the page the user is on (the PV
 * source), the page before it, and the ids of the current session and of this run of the app.
 * The session id lives in AppSession, so every reader of the session sees the same id.
 */
public class PVSourceEvent {

    private static volatile PVSourceEvent instance;

    private String pvSource = "";
    private String prePvSource = "";

    private PVSourceEvent() {
    }

    /**
     * The one instance of the process; the chain needs no context of its own.
     */
    public static PVSourceEvent getInstance(Context context) {
        if (instance == null) {
            synchronized (PVSourceEvent.class) {
                if (instance == null) {
                    instance = new PVSourceEvent();
                }
            }
        }
        return instance;
    }

    /**
     * The id of the current session, made on first use and kept until {@link #reset()}.
     */
    public static String getSid() {
        AppSession session = AppSession.getInstance();
        synchronized (PVSourceEvent.class) {
            if (TextUtils.isEmpty(session.sessionId)) {
                session.sessionId = UUID.randomUUID().toString();
            }
            return session.sessionId;
        }
    }

    /**
     * The session id under the name the player reports send it ("sessionid").
     */
    public static String getSessionId() {
        return getSid();
    }

    /**
     * The id of this run of the app, fixed for the life of the process.
     */
    public static String getRunSid() {
        return RunSessionHolder.getInstance().getRunSid();
    }

    public static String getRunSessionId() {
        return getRunSid();
    }

    /**
     * The page the user is on, "" before any.
     */
    public static String getPvSource() {
        PVSourceEvent event = instance;
        return event == null ? "" : event.pvSource;
    }

    /**
     * The page the user was on before the current one, "" before any.
     */
    public static String getPrePvSource() {
        PVSourceEvent event = instance;
        return event == null ? "" : event.prePvSource;
    }

    /**
     * Starts a new session: a new session id and an empty source chain.
     */
    public synchronized void reset() {
        synchronized (PVSourceEvent.class) {
            AppSession.getInstance().sessionId = UUID.randomUUID().toString();
        }
        pvSource = "";
        prePvSource = "";
    }

    /**
     * The user is now on page {@code cpn}; the page before becomes the previous source. The
     * video, pt and ctl (play type and control) are part of the player's report, not of the chain.
     */
    public synchronized void updateSource(String cpn, String vid, String pt, String ctl) {
        String page = cpn == null ? "" : cpn;
        if (!TextUtils.equals(page, pvSource)) {
            prePvSource = pvSource;
            pvSource = page;
        }
    }

    /**
     * Forgets the source chain; the session goes on.
     */
    public synchronized void clear() {
        pvSource = "";
        prePvSource = "";
    }
}
