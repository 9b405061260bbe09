/*
 * Single-method callback that receives one Date and can be implemented by a lambda.
 */
package app.listener;

import java.util.Date;

public interface DateListener {
    void onDate(Date date);
}
