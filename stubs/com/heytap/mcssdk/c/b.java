/*
 * Stand-in for an obfuscated callback interface of OPPO's push SDK (com.heytap.mcssdk, a vendor
 * SDK that no registry serves), under the name its caller was compiled against.
 */
package com.heytap.mcssdk.c;

/** Told the result of a registration: code 0 and the registration id, or an error. */
public interface b {

    void a(int code, String message);
}
