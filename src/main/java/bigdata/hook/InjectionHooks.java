/*
 * Static callback hooks shaped like Android listener methods, each taking the receiving object as
 * its first argument. Apart from the logging in injectBigDataHook and two methods that forward to
 * others, the bodies are empty. The hooks therefore have no effect on the UI that calls them.
 */
package bigdata.hook;

import android.app.Fragment;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.SeekBar;

import app.paramcheck.BigDataLog;

/**
 * Static hook points that get injected into the host's UI callbacks.
 */
public class InjectionHooks {
    
    public static final String TAG = "c";

    /**
     * The view argument is ignored; each call only logs a fixed message under the big_data_sdk tag
     * through BigDataLog.
     */
    public static void injectBigDataHook(View view) {
        BigDataLog.info("big_data_sdk", "############################ \u6211\u88ab\u6210\u529f\u6ce8\u5165\u5566");
    }

    /**
     * Always returns true.
     *
     * @param fragment The fragment to check
     */
    public static boolean isSupportFragmentSupported(Fragment fragment) {
        return true;
    }

    /**
     * Always returns true.
     *
     * @param fragment The fragment to check (AndroidX version)
     */
    public static boolean isFragmentSupported(androidx.fragment.app.Fragment fragment) {
        return true;
    }

    /**
     * Selection is routed into onItemClick with identical arguments, so any change there applies
     * to both kinds of event.
     */
    public static void onItemSelected(Object obj, AdapterView<?> parent, View view, int position, long id) {
        onItemClick(obj, parent, view, position, id);
    }

    public static void onItemClick(Object obj, AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onCheckedChanged(Object obj, CompoundButton buttonView, boolean isChecked) {
    }

    public static void onCheckedChanged(Object obj, RadioGroup group, int checkedId) {
    }

    public static void onClick(Object obj, DialogInterface dialog, int which) {
    }

    public static void onStopTracking(Object obj, SeekBar seekBar) {
    }

    public static void onRatingChanged(Object obj, RatingBar ratingBar, float rating, boolean fromUser) {
    }

    public static void onGroupClick(Object obj, ExpandableListView parent, View view, int groupPosition, long id) {
    }

    public static void onChildClick(Object obj, ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
    }

    /**
     * The flag is inverted into the hidden sense: visible true becomes onFragmentVisibility(obj,
     * false), and visible false becomes hidden true.
     */
    public static void setUserVisibleHint(Object obj, boolean isVisibleToUser) {
        onFragmentVisibility(obj, !isVisibleToUser);
    }

    public static void resume(Object obj) {
    }

    public static void pause(Object obj) {
    }

    /**
     * The common sink for fragment visibility; it receives the hidden state, not the visible one.
     */
    public static void onFragmentVisibility(Object obj, boolean hidden) {
    }
}
