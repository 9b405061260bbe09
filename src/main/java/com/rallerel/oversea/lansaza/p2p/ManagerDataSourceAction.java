/*
 * Adapts P2pManager.loadP2pLibrary to JoinPointInvoker: run ignores its argument, casts state
 * slots 0–3 to manager, Context, data source and JoinPoint, and boxes the result.
 */
package com.rallerel.oversea.lansaza.p2p;

import android.content.Context;

import org.aspectj.lang.JoinPoint;

import aspectruntime.BoxConversions;
import aspectruntime.JoinPointInvoker;

public class ManagerDataSourceAction extends JoinPointInvoker {
    public ManagerDataSourceAction(Object[] argsVar) {
        super(argsVar);
    }

    @Override
    public Object run(Object[] originalParams) {
        return BoxConversions.toObject(P2pManager.loadP2pLibrary((P2pManager) state[0], (Context) state[1], (P2PDataSource) state[2],
                (JoinPoint) state[3]));
    }
}
