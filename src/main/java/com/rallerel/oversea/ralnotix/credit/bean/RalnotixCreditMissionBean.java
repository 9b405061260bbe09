/*
 * Carries a response code, a message and a task, with predicates for codes 0, 1005 and 1014; any
 * other code makes all three predicates false.
 */
package com.rallerel.oversea.ralnotix.credit.bean;

import com.mg.mgdc.interfaces.JsonInterface;

public class RalnotixCreditMissionBean implements JsonInterface {
    private static final long serialVersionUID = -3019757274032036861L;

    public int code;
    public String msg;
    public JbpPopFirstTaskEntity data;

    public boolean isCorrect() {
        return code == 0;
    }

    public boolean isOffline() {
        return code == 1005;
    }

    public boolean isError() {
        return code == 1014;
    }
}
