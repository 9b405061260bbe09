/*
 * Callback that receives a clicked view and its click event.
 */
package app.dsl.card;

import android.view.View;

import event.ClickEvent2;

public interface CardClickListener {
    void onItemClick(View v, ClickEvent2 clickContext);
}
