/*
 * Handles a tap on a barrage role item in one of three ways. Tapping the role that is already
 * selected clears the selection and resets the credit cost to 0. Tapping another role that
 * RoleManager.checkRole accepts updates the cost, records the role as selected and reports the old
 * and new roles to the adapter's listener. Any other tap opens a single BarrageIdentityAlertDialog
 * chosen by the role's price. A click tracking event follows, except when the tap returns early
 * because no activity is found or the dialog is already showing.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;
import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;
import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;

import app.util7.DeviceInfo;

public class RoleClickListener implements View.OnClickListener {

    /**
     * Both are fixed when the adapter binds the item; the adapter is only read for its context and
     * listeners.
     */
    private final BarrageApiConfigEntity.Data.Role role;
    private final BarrageRoleAdapter adapter;

    public RoleClickListener(BarrageRoleAdapter adapter, BarrageApiConfigEntity.Data.Role role) {
        this.adapter = adapter;
        this.role = role;
    }

    @Override
    public void onClick(View v) {
        // Compared by id against the id RoleManager currently holds as clicked.
        if (role.id == RoleManager.getInstance().getClickedRoleId()) {
            // 取消选中则立即刷新弹幕发送次数
            SettingsManager.getInstance().updateCostCredits(0, RoleManager.getInstance().getCurRoleCredits());
            // The cost update above is made first, while the selected role is still set.
            RoleManager.getInstance().setClickedRole(null);
            if (null != this.adapter.getClickListener()) {
                this.adapter.getClickListener().onClick(role, null);
            }
        } else {
            // 是否能发送本角色弹幕
            if (RoleManager.getInstance().checkRole(role)) {
                // 更新弹幕发送次数
                SettingsManager.getInstance().updateCostCredits(RoleManager.getInstance().getClickedRoleCredits(role),
                        RoleManager.getInstance().getCurRoleCredits());
                // 记住以前选择的角色, 否则下面立即更新了, 导致后面拿不到以前的了.
                BarrageApiConfigEntity.Data.Role oldRole = RoleManager.getInstance().getClickedRole();
                // The old role was read before this call replaced it, so the callback gets the
                // real previous selection.
                RoleManager.getInstance().setClickedRole(role);
                if (null != this.adapter.getClickListener()) {
                    this.adapter.getClickListener().onClick(oldRole, role);
                }
            } else {
                // When the context does not resolve to an AppCompatActivity, the tap ends here
                // with no dialog and no tracking event.
                AppCompatActivity activity = DeviceInfo.getActivity(this.adapter.getContext());
                if (null == activity) {
                    return;
                }
                // The type mirrors the adapter's badge: 0 for free or unknown, 1 for credits, and
                // for VIP 2 when the amount is 1 or less and 3 otherwise, e.g. amount 3 gives type
                // 3.
                int type;
                switch (role.price_type) {
                    case 0:// 免费
                    default:
                        type = 0;
                        break;
                    case 1:// 积分价格
                        type = 1;
                        break;
                    case 2:// VIP价格
                        type = role.price_amount <= 1 ? 2 : 3;
                        break;
                }
                BarrageIdentityAlertDialog dialog = (BarrageIdentityAlertDialog) activity.getSupportFragmentManager()
                        .findFragmentByTag("com.rallerel.oversea.play.barrage.ui.BarrageIdentityAlertDialog");
                // The fixed tag lets a repeated tap find the dialog that is already shown; it also
                // returns before the tracking event is sent.
                if (dialog != null) {// 已经展示了, 直接返回
                    return;
                }
                dialog = new BarrageIdentityAlertDialog();
                // Passes the type and a source value of 3.
                dialog.setTypeAndSource(type, 3);
                // Showing is skipped while the activity is finishing.
                if (!activity.isFinishing() && !dialog.isAdded()) {
                    dialog.show(activity.getSupportFragmentManager(), "com.rallerel.oversea.play.barrage.ui.BarrageIdentityAlertDialog");
                }
            }
        }
        if (null != this.adapter.getTrackListener()) {
            // The role id is appended to the event text, e.g. id 12 sends "bauuid=12".
            this.adapter.getTrackListener().sendClickWithText(57, "bauuid=" + role.id);
        }
    }
}
