/*
 * Stand-in for com.uc.channelsdk.adhost.b.b_2.a_2, the callback of UC's channel (ad host) SDK
 * that hears its answer to a download request, under the obfuscated name its caller uses (a
 * vendor SDK that no registry serves).
 */
package com.uc.channelsdk.adhost.b.b_2;

/** Hears the SDK's answer; returns whether the answer was handled. */
public interface a_2 {

    boolean a(com.uc.channelsdk.adhost.b.a_2 result);
}
