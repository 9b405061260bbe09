/*
 * Stand-in for com.qq.e.ads.splash.SplashADListener (Tencent's GDT ad SDK, a vendor SDK that no
 * registry serves). The caller implements it under the obfuscated method names it was compiled
 * against; each is described below from what the caller does in it.
 */
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

/** Told the events of a splash ad. */
public interface SplashADListener {

    /** No ad could be shown, and why. */
    void a(AdError adError);

    /** The ad's countdown: the milliseconds left. */
    void b(long millisUntilFinished);

    /** The ad was closed. */
    void g();

    /** The ad is on screen. */
    void h();

    /** The ad was clicked. */
    void i();

    /** The ad was seen (an exposure). */
    void j();
}
