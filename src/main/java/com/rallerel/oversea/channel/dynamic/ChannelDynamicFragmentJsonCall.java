/*
 * Calls ChannelDynamicFragment.jsonCallBody with the fragment, a Gson JsonObject and the JoinPoint
 * taken from state slots 0 to 2, and returns null.
 */
package com.rallerel.oversea.channel.dynamic;

import com.google.gson.JsonObject;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ChannelDynamicFragmentJsonCall extends JoinPointInvoker {
    public ChannelDynamicFragmentJsonCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ChannelDynamicFragment.jsonCallBody((ChannelDynamicFragment) this.state[0], (JsonObject) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
