package com.cyvenor.live.tools.report;

import android.content.Context;

import java.util.Locale;

/**
 * What the live module's reports take from the host app: user and page ids, region, locale,
 * licence state; and the page-view values it hands back.
 */
public interface IDataBridge {
    String getGiuid();

    String getAbroad();

    void updatePvData(Context context, String pvFpid, String pvFpa, String pvFpn, String pvType);

    void updateFpid(String fpid);

    void updateFpn(String fpn);

    String getPvFpid();

    String getPvFpa();

    String getPvFpn();

    String getPvFpt();

    boolean isCert();

    Locale getCurrentLocale();

    void updateRunsid(String sid);

    String getSpid();
}
