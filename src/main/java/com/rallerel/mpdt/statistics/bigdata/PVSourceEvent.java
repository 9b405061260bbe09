package com.rallerel.mpdt.statistics.bigdata;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

import channel.AppSession;
import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.report.data.pv.lob.VodPvLob;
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
     * A page view of the page {@code cpn} (its big-data page id): the page becomes the PV source.
     * Its cpid and extras belong to the page's own page-view report, not to the chain.
     */
    public void report(String cpn, String cpid, String... extras) {
        updateSource(cpn, "", "", "");
    }

    /**
     * Forgets the source chain; the session goes on.
     */
    public synchronized void clear() {
        pvSource = "";
        prePvSource = "";
    }

    /**
     * A player page view on page {@code cpn}: the page becomes the PV source, and the view goes
     * out as a VOD page view with the video's ids, named as the player reports name them (cid the
     * first-level id, plid the clip, bdid the playlist, bsid the series). A non-empty lob is added
     * to datano.
     */
    public void sendPlayerPVData(String cpn, String vid, String cid, String plid, String fpa, String cpa,
                                 String ctl, String pt, String bdid, String bsid, String ftl, String cpid,
                                 String datano, int isfull, int def, boolean isLive, String lob) {
        updateSource(cpn, vid, pt, ctl);
        VodPvLob pvLob = new VodPvLob();
        pvLob.cid = cid;
        pvLob.plid = plid;
        pvLob.fpa = fpa;
        pvLob.cpa = cpa;
        pvLob.ctl = ctl;
        pvLob.pt = pt;
        pvLob.bdid = bdid;
        pvLob.bsid = bsid;
        pvLob.ftl = ftl;
        pvLob.cpid = cpid;
        pvLob.isfull = String.valueOf(isfull);
        pvLob.datano = TextUtils.isEmpty(lob) ? datano : TextUtils.isEmpty(datano) ? lob : datano + "&" + lob;
        ReportManager.getInstance().reportPv(cpn == null ? "" : cpn, pvLob);
    }
}
