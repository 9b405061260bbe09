/*
 * Stand-in for com.bigkoo.pickerview.listener.OnItemSelectedListener (Android-PickerView 2.x, which no registry serves).
 */
package com.bigkoo.pickerview.listener;

/** Told which item a wheel settled on. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
