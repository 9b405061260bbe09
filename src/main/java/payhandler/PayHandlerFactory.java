/*
 * Picks a payment handler by numeric type: 1 yields an ActivityPayHandler for the given activity,
 * and any other type returns null, which callers must check.
 */
package payhandler;

import android.app.Activity;

import paychannel.ActivityPayHandler;

public class PayHandlerFactory {
    public static PayHandler create(Activity activity, int type) {
        switch (type) {
            case 1:
                return new ActivityPayHandler(activity);
        }
        return null;
    }
}
