/*
 * Stand-in for the registration callback of OPPO's push SDK (a vendor SDK that no registry
 * serves), under the name its callers use.
 */
package mcscallback;

/** Told the result of a registration: code 0 and the registration id, or an error. */
public interface RegisterCallback {

    void onRegister(int code, String message);
}
