package com.rallerel.mpdt.statistics.bigdata;

import com.rallerel.mpdt.data.EventClickData;

import app.core.AppContext;

/**
 * Reports what the user did with an activity layer (the pop-up dialog of a campaign): shown,
 * clicked or closed, each as an "activedialog" click event carrying the layer's business code.
 */
public class ActiveDialogEvent {

    public static final ActiveDialogEvent INSTANCE = new ActiveDialogEvent();

    public static final String ACT = "activedialog";
    public static final String POS_SHOW = "1";
    public static final String POS_CLICK = "2";
    public static final String POS_CLOSE = "3";

    public static ActiveDialogEvent getInstance() {
        return INSTANCE;
    }

    public void reportPv(String bz) {
        send(POS_SHOW, bz);
    }

    public void reportClick(String bz) {
        send(POS_CLICK, bz);
    }

    public void reportClose(String bz) {
        send(POS_CLOSE, bz);
    }

    private void send(String pos, String bz) {
        ClickEventReporter2.getInstance(AppContext.getContext())
                .sendClick(new EventClickData(ACT, pos, "bz=" + (bz == null ? "" : bz)));
    }
}
