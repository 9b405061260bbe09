/*
 * Single-method callback that receives a Date together with a View and can be implemented by a
 * lambda.
 */
package app.listener;

import android.view.View;

import java.util.Date;

public interface DateViewListener {
    void onDateView(Date date, View view);
}
