/*
 * Handles a tap on one role row with three outcomes. Tapping the current role deselects it,
 * tapping a role that RoleManager.checkRole accepts makes it current, and otherwise a
 * BarrageIdentityAlertDialog is shown whose type depends on the role's price. Selection changes
 * update SettingsManager's cost credits before RoleManager's current role changes, then notify the
 * adapter's clickListener. Taps are logged through the adapter's tracker unless the dialog path
 * returns early.
 */
package com.rallerel.oversea.play.barrage.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;
import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;
import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;

import app.util7.DeviceInfo;

public class RoleClickListener implements View.OnClickListener {

    private final BarrageRoleAdapter adapter;
    private  final BarrageApiConfigEntity.Data.Role role;
    public RoleClickListener(BarrageRoleAdapter adapter,BarrageApiConfigEntity.Data.Role role){
        this.adapter=adapter;
        this.role=role;
    }
    @Override
    public void onClick(View v) {
        if (role.id == RoleManager.getInstance().getCurRoleId()) {//取消选中
            // The cost drops to 0, and the second value is read while the role is still current,
            // before setCurRole(null) clears it.
            SettingsManager.getInstance().updateCostCredits(0,RoleManager.getInstance().getCurRoleCredits());
            RoleManager.getInstance().setCurRole(null);
            if (adapter.clickListener != null) {
                adapter.clickListener.onClick(role,null);
            }
        } else if (RoleManager.getInstance().checkRole(role)) {//选中
            // Both credit values are read before setCurRole, so the second still reflects the
            // previously selected role.
            SettingsManager.getInstance().updateCostCredits(RoleManager.getInstance().getClickedRoleCredits(role),RoleManager.getInstance().getCurRoleCredits());
            // Captured before replacement so the listener receives the old and the new role.
            BarrageApiConfigEntity.Data.Role lastRole = RoleManager.getInstance().getCurRole();
            RoleManager.getInstance().setCurRole(role);
            if (adapter.clickListener != null) {
                adapter.clickListener.onClick(lastRole,role);
            }
        } else {//显示权限不足弹框
            BarrageIdentityAlertDialog dialog = null;
            // With no hosting activity the tap returns here, showing nothing and skipping the
            // tracking below.
            AppCompatActivity activity = DeviceInfo.getActivity(adapter.context);
            if (activity == null) return;
            // The dialog type is 1 for credits, 2 for VIP with amount 1 or less, and 3 for a
            // higher VIP level such as V3; any other price type stays 0.
            int dialogType = 0;
            switch (role.price_type) {
                case 1://C币购买
                    dialogType = 1;
                    break;
                case 2://vip
                    dialogType = role.price_amount > 1 ? 3 : 2;
                    break;
            }
            String alertDialogTag = BarrageIdentityAlertDialog.class.getName();
            // A dialog already shown under this tag ends the tap here, so repeated taps do not
            // stack dialogs, and the tap is not tracked.
            if (activity.getSupportFragmentManager().findFragmentByTag(alertDialogTag) != null) {
                return;
            }
            dialog = new BarrageIdentityAlertDialog();
            dialog.setDialogParams(dialogType, 3);
            // The finishing check keeps the dialog off an activity that is closing.
            if (!activity.isFinishing() && !dialog.isAdded()) {
                dialog.show(activity.getSupportFragmentManager(), alertDialogTag);
            }
        }
        //统计
        if (adapter.tracker != null) {
            // Event 57 carries the tapped role's id, for example "bauuid=12".
            adapter.tracker.track(57, "bauuid=" + role.id);
        }
    }
}
