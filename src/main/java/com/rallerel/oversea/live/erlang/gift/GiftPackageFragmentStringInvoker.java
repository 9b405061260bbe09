/*
 * Defers ErlangGiftPackageFragment.createFragment, which takes two String arguments and no
 * fragment instance, and returns what it produces.
 */
package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class GiftPackageFragmentStringInvoker extends JoinPointInvoker {
    public GiftPackageFragmentStringInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slot 0 here is a String rather than a target object; a null in either String slot passes
        // the cast and is handed on.
        return ErlangGiftPackageFragment.createFragment((String) this.args[0], (String) this.args[1], (JoinPoint) this.args[2]);
    }
}
