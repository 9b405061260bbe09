/*
 * Runs P2pManager.applyContent with the manager, String and JoinPoint held in state slots 0–2,
 * ignoring run's argument and returning null.
 */
package com.rallerel.oversea.lansaza.p2p;

import org.aspectj.lang.JoinPoint;

import aspectruntime.JoinPointInvoker;

public class ManagerStringAction extends JoinPointInvoker {
    public ManagerStringAction(Object[] argsVar) {
        super(argsVar);
    }

    @Override
    public Object run(Object[] originalParams) {
        P2pManager.applyContent((P2pManager) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
