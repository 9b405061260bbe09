/*
 * Replays MGDCManager.dispatchPostEvents with four stored args in the order manager, String, raw
 * List, join point; a wrongly typed element throws ClassCastException before the dispatch.
 */
package com.rallerel.oversea.report;

import java.util.List;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class MgdcManagerStringListInvoker extends JoinPointInvoker {
    public MgdcManagerStringListInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] t) throws Throwable {

        MGDCManager.dispatchPostEvents((MGDCManager) args[0], (String) args[1], (List) args[2], (JoinPoint) args[3]);
        return null;
	}
}
