/*
 * Stand-in for vivo's com.vivo.push.IPushActionListener (the vivo push SDK, a vendor jar that no
 * registry serves).
 */
package com.vivo.push;

/** Told the outcome of a push action: state 0 is success, any other value a failure. */
public interface IPushActionListener {

    void onStateChanged(int state);
}
