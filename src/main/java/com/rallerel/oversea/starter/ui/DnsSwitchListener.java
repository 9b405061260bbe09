/*
 * Maps the back-door screen's two radio options onto PermissionGate's granted flag: the first
 * option clears it, the second sets it, and any other checked id leaves it unchanged.
 */
package com.rallerel.oversea.starter.ui;

import android.widget.RadioGroup;

import androidx.annotation.IdRes;

import com.rallerel.oversea.starter.AppResources;

import app.permission2.PermissionGate;

public class DnsSwitchListener implements RadioGroup.OnCheckedChangeListener
{
    public final BackDoorActivity activity;
    
    public DnsSwitchListener(final BackDoorActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCheckedChanged(final RadioGroup radioGroup, @IdRes final int n) {
        if (n == AppResources.ResourceId.back_door_select1) {
            PermissionGate.setGranted(false);
        }
        else if (n == AppResources.ResourceId.back_door_select2) {
            PermissionGate.setGranted(true);
        }
    }
}
