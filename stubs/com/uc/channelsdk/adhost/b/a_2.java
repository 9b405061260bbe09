/*
 * Stand-in for com.uc.channelsdk.adhost.b.a_2, the answer of UC's channel (ad host) SDK to a
 * download request, under the obfuscated name its caller uses (a vendor SDK that no registry
 * serves).
 */
package com.uc.channelsdk.adhost.b;

/** Where to get the browser: its download URL and the target to open when it is installed. */
public class a_2 {

    /** The download URL. */
    public String g;

    private final String target;

    public a_2(String downloadUrl, String target) {
        this.g = downloadUrl;
        this.target = target;
    }

    /** The target to open. */
    public String a() {
        return target;
    }
}
