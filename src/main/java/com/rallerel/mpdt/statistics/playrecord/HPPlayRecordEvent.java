package com.rallerel.mpdt.statistics.playrecord;

import android.content.Context;

/**
 * The home page's play-record event reporter, one per process, as the channel list's report model
 * (ChannelListReportModel.getHPPlayRecordEvent) hands it out.
 */
public class HPPlayRecordEvent {

    private static volatile HPPlayRecordEvent instance;

    private final Context context;

    private HPPlayRecordEvent(Context context) {
        this.context = context;
    }

    public static HPPlayRecordEvent getInstance(Context context) {
        if (instance == null) {
            synchronized (HPPlayRecordEvent.class) {
                if (instance == null) {
                    instance = new HPPlayRecordEvent(context == null ? null : context.getApplicationContext());
                }
            }
        }
        return instance;
    }
}
