/*
 * Lets advice run dataAroundBody later. run casts state slots 0, 1 and 2 to the fragment, the
 * ChannelLibraryEntity.DataBean and the JoinPoint, calls the body, returns null, and lets any
 * Throwable propagate.
 */
package com.rallerel.oversea.inventory.ui;

import aspectruntime.JoinPointInvoker;

import com.rallerel.oversea.inventory.bean.ChannelLibraryEntity;

import org.aspectj.lang.JoinPoint;

public class ChannelHomeDataInvoker extends JoinPointInvoker {
    public ChannelHomeDataInvoker(Object[] objArr) {
        super(objArr);
    }
    @Override
    public Object run(Object[] objArr) throws Throwable {
        Object[] args = this.state;
        ChannelLibraryHomeFragment.dataAroundBody((ChannelLibraryHomeFragment) args[0], (ChannelLibraryEntity.DataBean) args[1], (JoinPoint) args[2]);
        return null;
    }
}
