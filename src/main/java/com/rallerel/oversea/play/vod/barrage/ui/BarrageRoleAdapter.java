/*
 * Binds a list of barrage roles into item views built from a single layout. For each role it loads
 * the avatar, shows a selection marker when the role's id matches the id RoleManager holds as
 * clicked, and shows a price badge chosen by price_type. It then sets the name and attaches a new
 * RoleClickListener. That listener reads the context, click listener and track listener back
 * through this adapter's getters when the tap happens, so listeners set after binding are still
 * used.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;
import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;
import com.renvivel.viewgroup.dynamicview.BaseDynamicAdapter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;

import app.util2.DeviceHelper;
import ads.layout.AdViewHolder;
import res.R;
import app.misc.EventClickStats;
import app.util7.ScreenUtil;

import java.util.List;
import java.util.Locale;

/**
 * Describe：角色适配器
 */
public class BarrageRoleAdapter extends BaseDynamicAdapter<BarrageApiConfigEntity.Data.Role> {
    /**
     * Used to resolve the credits string and the dp-to-pixel margin, and handed to
     * RoleClickListener so it can look up the hosting activity.
     */
    private Context context;
    private EventClickStats trackListener;
    private OnRoleClickListener clickListener;

    public BarrageRoleAdapter(List<BarrageApiConfigEntity.Data.Role> roles, Context context) {
        super(roles, context);
        this.context = context;
    }

    /**
     * Optional; when it is null, RoleClickListener skips its click tracking event.
     */
    public void setTrackListener(EventClickStats trackListener) {
        this.trackListener = trackListener;
    }

    public void setClickListener(OnRoleClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * RoleClickListener calls this at tap time rather than capturing the listener at bind time.
     */
    public OnRoleClickListener getClickListener() {
        return clickListener;
    }

    public Context getContext() {
        return context;
    }

    public EventClickStats getTrackListener() {
        return trackListener;
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        // viewType is ignored, so every role item is inflated from the same layout.
        return R.layout.player_input_barrage_role_item;
    }

    @Override
    @WithTryCatchRuntime
    public void setUI(AdViewHolder holder, int position, BarrageApiConfigEntity.Data.Role role) {
        // A null role returns before any view is touched, so the item keeps its previous content
        // and gets no new click listener.
        if (null == role) {
            return;
        }

        // 绑定头像
        MgFrescoImageView avatar = (MgFrescoImageView) holder.findView(R.id.iv_input_barrage_role_avatar);
        // Until the avatar image loads, or if it fails, the gray default drawable is shown.
        ImageLoader.load(avatar, role.role_avatar, R.drawable.icon_default_avatar_90_gray);
        // 更新是否选中
        ImageView avatarIndexFlag = (ImageView) holder.findView(R.id.iv_input_barrage_role_avatar_selected_flag);
        // Selection is compared by id only, so a different Role object with the same id is also
        // marked as selected.
        if (role.id == RoleManager.getInstance().getClickedRoleId()) {
            avatarIndexFlag.setVisibility(View.VISIBLE);
        } else {
            avatarIndexFlag.setVisibility(View.GONE);
        }
        // 绑定价格
        TextView price = (TextView) holder.findView(R.id.tv_input_barrage_role_avatar_price_flag);
        // PBDM00 型号上增加价格标签的右外边距
        if (DeviceHelper.isOppo() && "PBDM00".equals(Build.MODEL)) {
            // This cast needs the price view's parent to be a RelativeLayout; the 4dp right margin
            // is applied only when both device checks pass.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) price.getLayoutParams();
            lp.rightMargin = ScreenUtil.toPixelsFromDp(context, 4);
            price.setLayoutParams(lp);
        }
        // price_type 0 and any unknown value hide the badge; 1 shows the amount followed by the
        // credits label, e.g. 50 gives "50" plus that string; 2 is the VIP badge.
        switch (role.price_type) {
            case 0:// 免费
            default:
                price.setVisibility(View.GONE);
                break;
            case 1:// 积分价格
                price.setVisibility(View.VISIBLE);
                price.setText(String.format(Locale.CHINA, "%d%s", role.price_amount, context.getString(R.string.text_barrage_credits)));
                price.setBackgroundResource(R.drawable.shape_rectangle_c_ff5f00_r_10);
                break;
            case 2:// VIP价格
                price.setVisibility(View.VISIBLE);
                // An amount of 0 or 1 shows plain "VIP", while a higher amount shows a level, e.g.
                // 3 gives "V3"; RoleClickListener uses the same split when it picks a dialog type.
                price.setText(role.price_amount <= 1 ? "VIP" : "V" + role.price_amount);
                price.setBackgroundResource(R.drawable.shape_rectangle_c_e3b967_r_10);
                break;
        }
        // 更新角色名称
        TextView roleName = (TextView) holder.findView(R.id.tv_input_barrage_role_name);
        roleName.setText(role.role_name);

        // A new listener is attached on each bind so that it captures the role currently shown in
        // this item.
        holder.getItemView().setOnClickListener(new RoleClickListener(this, role));
    }

    /**
     * On deselection newRole is null; on selection oldRole is whatever RoleManager held before the
     * change.
     */
    public interface OnRoleClickListener {
        void onClick(BarrageApiConfigEntity.Data.Role oldRole, BarrageApiConfigEntity.Data.Role newRole);
    }
}
