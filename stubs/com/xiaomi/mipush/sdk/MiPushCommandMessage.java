/*
 * Stand-in for Xiaomi's com.xiaomi.mipush.sdk.MiPushCommandMessage (the Xiaomi push SDK, a
 * vendor jar that no registry serves).
 */
package com.xiaomi.mipush.sdk;

import java.util.List;

/** The result of a command such as "register": its name, arguments and result code. */
public class MiPushCommandMessage {

    private String command;
    private List<String> commandArguments;
    private long resultCode;

    public String getCommand() {
        return command;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public long getResultCode() {
        return resultCode;
    }
}
