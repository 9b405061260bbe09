/*
 * Binds each role entry into a row of the barrage role picker, showing its avatar, a selected
 * mark, a price tag and its name. Whether a row counts as selected is read from RoleManager's
 * current role id on every bind. Each row gets a RoleClickListener built with this adapter, and
 * that listener reads the public clickListener, tracker and context fields back off the adapter.
 * Leaving clickListener or tracker null skips selection callbacks or click logging.
 */
package com.rallerel.oversea.play.barrage.ui;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.play.R;
import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;
import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;
import com.renvivel.viewgroup.dynamicview.DynamicButtonAdapter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;

import java.util.List;
import java.util.Locale;

import device.ModelUtil;
import report.BarrageListener;
import util.DensityUtil;
import viewholder.CommonRecyclerViewHolder;

public class BarrageRoleAdapter extends DynamicButtonAdapter<BarrageApiConfigEntity.Data.Role> {


    /**
     * Read directly by RoleClickListener; when null, selection changes are applied but not
     * reported.
     */
    public OnRoleClickListener clickListener;

    public void setTracker(BarrageListener tracker) {
        this.tracker = tracker;
    }

    /**
     * Read by RoleClickListener to log each handled click; null turns logging off.
     */
    public BarrageListener tracker;



    public void setClickListener(OnRoleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Gets the previous and the new selection; curSelectRole is null when the tapped role was
     * already current and is being deselected.
     */
    public interface OnRoleClickListener{
        void onClick(BarrageApiConfigEntity.Data.Role lastSelectRole,BarrageApiConfigEntity.Data.Role curSelectRole);
    }

    /**
     * Used here for dp conversion and strings, and by RoleClickListener to find the hosting
     * activity for the alert dialog.
     */
    public Context context;

    public BarrageRoleAdapter(List<BarrageApiConfigEntity.Data.Role> datas, Context context) {
        super(datas, context);
        this.context = context;
    }

    @Override
    public int obtainLayoutResourceID(int type) {
        // Every view type uses the same row layout.
        return R.layout.player_input_barrage_role_item;
    }


    @WithTryCatchRuntime
    @Override
    public void setUI(CommonRecyclerViewHolder holder, int position, BarrageApiConfigEntity.Data.Role role) {
        // A null entry is skipped entirely, so its row gets no binding and no click listener.
        if (role == null) return;
        //头像
        MgFrescoImageView imageView = holder.findViewById(R.id.iv_input_barrage_role_avatar);

        ImageLoader.displayImage(imageView, role.role_avatar, R.drawable.icon_default_avatar_90_gray);
        //选中标记
        ImageView selectedFlagView = holder.findViewById(R.id.iv_input_barrage_role_avatar_selected_flag);
        // Selection is not stored in the adapter; a change in RoleManager shows only after the
        // rows are bound again.
        if (role.id == RoleManager.getInstance().getCurRoleId()) {
            selectedFlagView.setVisibility(View.VISIBLE);
        } else {
            selectedFlagView.setVisibility(View.GONE);
        }
        //价格标志
        TextView priceFlagTV = holder.findViewById(R.id.tv_input_barrage_role_avatar_price_flag);
        //特定机型调整右边距
        if (ModelUtil.isTargetModel() && "PBDM00".equals(Build.MODEL)) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) priceFlagTV.getLayoutParams();
            lp.rightMargin = DensityUtil.dpToPx(this.context, 4);
            priceFlagTV.setLayoutParams(lp);
        }

        // price_type 1 shows the amount followed by the credits label (amount 30 gives "30" plus
        // that label), 2 shows "V3" for amount 3 but "VIP" for 0 or 1, and any other value hides
        // the tag.
        switch (role.price_type) {
            case 1://C币购买
                priceFlagTV.setVisibility(View.VISIBLE);
                // A fixed locale keeps %d digit formatting the same whatever the device language
                // is.
                priceFlagTV.setText(String.format(Locale.CHINA, "%d%s", role.price_amount, context.getString(R.string.text_barrage_credits)));
                priceFlagTV.setBackgroundResource(R.drawable.shape_rectangle_c_ff5f00_r_10);
                break;
            case 2://vip
                priceFlagTV.setVisibility(View.VISIBLE);
                priceFlagTV.setText(role.price_amount > 1 ? "V" + role.price_amount : "VIP");
                priceFlagTV.setBackgroundResource(R.drawable.shape_rectangle_c_e3b967_r_10);
                break;
            default://免费
                priceFlagTV.setVisibility(View.GONE);
                break;
        }
        //角色名称
        TextView nameTV = holder.findViewById(R.id.tv_input_barrage_role_name);
        nameTV.setText(role.role_name);
        // A new listener is created on each bind, capturing this row's role.
        holder.getItemView().setOnClickListener(new RoleClickListener(this, role));

    }



}
