/*
 * Unpacks five stored args (manager, two Strings, raw List and join point) into
 * MGDCManager.dispatchPostEventsWithPage; invoke's parameter is unused and it returns null.
 */
package com.rallerel.oversea.report;

import java.util.List;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class MgdcManagerStringListPairInvoker extends JoinPointInvoker {
    public MgdcManagerStringListPairInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] t) {

        MGDCManager.dispatchPostEventsWithPage((MGDCManager) args[0], (String) args[1], (String) args[2], (List) args[3], (JoinPoint) args[4]);
        return null;
    }
}
