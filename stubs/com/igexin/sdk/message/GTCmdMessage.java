/*
 * Stand-in for Getui's com.igexin.sdk.message.GTCmdMessage (the Getui push SDK, which no
 * registry serves).
 */
package com.igexin.sdk.message;

/** The result of a command sent to the push server; {@link #getAction()} says which command. */
public class GTCmdMessage {

    private int action;

    public int getAction() {
        return action;
    }
}
