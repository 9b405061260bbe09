/*
 * Shows the danmaku identities (roles) as a grid of avatars with a name, a selected flag and an
 * optional price tag, and turns a tap into a change of the shared role selection held by the
 * RoleManager singleton. Each bind compares the role id with RoleManager's clicked id to show or
 * hide the flag. A tap on the selected role clears it, and a tap on another role selects it only
 * if RoleManager.checkRole allows it. Each selection change first updates the credit cost in
 * SettingsManager, then changes RoleManager, then tells the RoleChangeListener the old and new
 * roles. A role that is not allowed opens a BarrageIdentityAlertDialog instead.
 */
package com.rallerel.player.barrage.ui.grid;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rallerel.imgo.device.DeviceBrand;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.player.R;
import com.rallerel.player.barrage.entity.BarrageApiConfigEntity;
import com.rallerel.player.barrage.layer.BarrageStatParams;
import com.rallerel.player.barrage.manager.RoleManager;
import com.rallerel.player.barrage.manager.SettingsManager;
import com.rallerel.player.barrage.ui.BarrageIdentityAlertDialog;
import com.renvivel.viewgroup.dynamicview.CommonRecyclerAdapter;
import com.renvivel.viewgroup.dynamicview.CommonRecyclerViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;

import java.util.List;
import java.util.Locale;

/**
 * description ： 弹幕身份 适配器
 * <p>
 */
public class BarrageRoleAdapter extends CommonRecyclerAdapter<BarrageApiConfigEntity.Data.Role> {

    /**
     * newRole is null when the user taps the already selected role to clear it; oldRole is
     * whatever RoleManager held before, which may be null.
     */
    public interface RoleChangeListener {
        /**
         * 选择新身份
         *
         * @param oldRole 旧的
         * @param newRole 新选中的
         */
        void onRoleChange(BarrageApiConfigEntity.Data.Role oldRole, BarrageApiConfigEntity.Data.Role newRole);
    }

    Context context;
    RoleChangeListener roleChangeListener;
    /**
     * Stays null unless setStatReporter is called, and while it is null taps send no statistics.
     */
    BarrageStatParams statReporter;

    /**
     * Unlike the color adapter, this constructor keeps a null context and takes no layer; the stat
     * reporter is supplied later by setStatReporter.
     */
    public BarrageRoleAdapter(List<BarrageApiConfigEntity.Data.Role> list, Context context) {
        super(list, context);
        this.context = context;
    }

    @Override
    public int obtainLayoutResourceID(int i) {
        return R.layout.player_input_barrage_role_item;
    }

    @Override
    @WithTryCatchRuntime
    public void setUI(CommonRecyclerViewHolder holder, int position, final BarrageApiConfigEntity.Data.Role role) {
        if (role == null) {
            return;
        }
        //身份头像
        MgFrescoImageView avatar = holder.getView(R.id.iv_input_barrage_role_avatar);
        // The gray default avatar is passed to ImageLoader along with role_avatar.
        ImageLoader.loadImage(avatar, role.role_avatar, R.drawable.icon_default_avatar_90_gray);
        ImageView selectedFlag = holder.getView(R.id.iv_input_barrage_role_avatar_selected_flag);
        // The flag is set in both branches because a reused holder may still show the previous
        // item's state.
        if (role.id == RoleManager.getInstance().getClickedRoleId()) {
            selectedFlag.setVisibility(View.VISIBLE);
        } else {
            selectedFlag.setVisibility(View.GONE);
        }
        final TextView tvPrice = holder.getView(R.id.tv_input_barrage_role_avatar_price_flag);
        // When DeviceBrand reports a special brand and the model check passes, the price tag's
        // right margin is set to 4 dp.
        if (DeviceBrand.isSpecialBrand() && "".equals(Build.MODEL)) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvPrice.getLayoutParams();
            lp.rightMargin = ScreenUtil.dip2px(context, 4.0f);
            tvPrice.setLayoutParams(lp);
        }
        switch (role.price_type) {
            case 1:
                tvPrice.setVisibility(View.VISIBLE);
                tvPrice.setText(String.format(Locale.CHINA, "", role.price_amount, context.getString(R.string.text_barrage_credits)));
                tvPrice.setBackgroundResource(R.drawable.shape_rectangle_c_ff5f00_r_10);
                break;
            // A VIP price of at most 1 shows the text "VIP"; a higher amount shows the bare
            // number, so an amount of 5 shows "5".
            case 2:
                tvPrice.setVisibility(View.VISIBLE);
                tvPrice.setText(role.price_amount <= 1 ? "VIP" : (role.price_amount + ""));
                tvPrice.setBackgroundResource(R.drawable.shape_rectangle_c_e3b967_r_10);
                break;
            // Any other price type hides the tag so a reused view keeps no stale tag.
            default:
                tvPrice.setVisibility(View.GONE);
                break;
        }
        TextView roleName = holder.getView(R.id.tv_input_barrage_role_name);
        roleName.setText(role.role_name);
        //点击身份的时候要切换对应选择状态
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (role.id == RoleManager.getInstance().getClickedRoleId()) {
                    //选中当前身份 取消选中
                    // 重置花费积分
                    SettingsManager.getInstance().updateCostCredits(0, RoleManager.getInstance().getCurRoleCredits());
                    RoleManager.getInstance().setClickedRole(null);
                    if(roleChangeListener != null) {
                        roleChangeListener.onRoleChange(role, null);
                    }
                } else {
                    if (RoleManager.getInstance().checkRole(role)) {
                        //有权限使用当前弹幕身份 再次选中 更换
                        SettingsManager.getInstance().updateCostCredits(RoleManager.getInstance().getClickedRoleCredits(role), RoleManager.getInstance().getCurRoleCredits());
                        // The previous role is read before setClickedRole replaces it, so the
                        // listener gets both the old and the new role.
                        BarrageApiConfigEntity.Data.Role oldRole = RoleManager.getInstance().getClickedRole();
                        RoleManager.getInstance().setClickedRole(role);
                        if (roleChangeListener != null) {
                            roleChangeListener.onRoleChange(oldRole,role);
                        }
                    } else {
                        //这里是没有弹幕身份权限
                        AppCompatActivity activity = DeviceUtil.getAppCompatActivity(context);
                        // Returning here also skips the statistics report below.
                        if (activity == null) {
                            return;
                        }
                        // The dialog type follows the price: price_type 1 gives 1, price_type 2
                        // gives 2 when price_amount is at most 1 and 3 otherwise, and anything
                        // else leaves 0.
                        int type = 0;
                        if (role.price_type == 1) {
                            //积分
                            type = 1;
                        } else if (role.price_type == 2) {
                            //vip
                            type = role.price_amount <= 1 ? 2 : 3;
                        }
                        BarrageIdentityAlertDialog dialog = (BarrageIdentityAlertDialog) activity.getSupportFragmentManager().findFragmentByTag("com.rallerel.player.barrage.ui.BarrageIdentityAlertDialog");
                        // A dialog already registered under this tag means one is showing, so no
                        // second one is opened and no report is sent.
                        if (dialog != null) {
                            return;
                        }
                        dialog = new BarrageIdentityAlertDialog();
                        // This adapter passes source 3, where the color adapter passes 2.
                        dialog.setTypeAndSource(type, 3);
                        if (!activity.isFinishing() && !dialog.isAdded()) {
                            dialog.show(activity.getSupportFragmentManager(), "com.rallerel.player.barrage.ui.BarrageIdentityAlertDialog");
                        }
                    }
                }
                // The report runs after the select, deselect and dialog paths, keyed by the role
                // id, but not after the early returns above.
                if (statReporter != null) {
                    statReporter.report(57, "bauuid=" + role.id);
                }
            }
        });
    }

    public void setStatReporter(BarrageStatParams statReporter) {
        this.statReporter = statReporter;
    }

    public void setRoleChangeListener(RoleChangeListener roleChangeListener) {
        this.roleChangeListener = roleChangeListener;
    }
}
