/*
 * Lets the host app supply the charge and VIP purchase flows, which MgLive forwards its calls to.
 */
package com.rallerel.mglive.open;

import android.content.Context;

import com.rallerel.mglive.basic.service.toolkit.common.IProguard;

public interface IMoney extends IProguard {

    void charge(Context context);

    void buyVip(Context context, String videoId, int type);
}
