/*
 * Renders privacy setting rows in a list, using each entity's sortOrder as the row type to pick
 * one of two layouts. Normal rows show an action text and report subtitle or right-placeholder
 * taps to an ItemClickListener. Switch rows show a toggle bound to the entity's opened flag and
 * report changes to a SwitchCheckedListener. Both listeners may be null and are read when the
 * event fires, so they can be set after rows are bound.
 */
package com.cyvenor.ui.me.privacy;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.apm.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.me.privacy.entity.MePrivacySettingEntity;
import com.cyvenor.widget.CommonRecyclerAdapter;

import java.util.List;

public class MePrivacySettingAdapter extends CommonRecyclerAdapter<MePrivacySettingEntity> {
    public static final int TYPE_NORMAL = 1;
    /**
     * TYPE_SWITCH equals 2; every other sortOrder, not just 1, is treated as a normal row.
     */
    public static final int TYPE_SWITCH = TYPE_NORMAL + 1;

    public interface ItemClickListener {
        void onDetailsViewClick(View view, int position);

        void onRightBtnViewClick(View view, int position);
    }

    public interface SwitchCheckedListener {
        void onSwitchCheckedChanged(CompoundButton buttonView, boolean isChecked, int position);
    }

    ItemClickListener itemClickListener2;
    SwitchCheckedListener switchListener;

    public MePrivacySettingAdapter(List<MePrivacySettingEntity> items, LayoutInflater inflater) {
        super(items, inflater);
    }

    @Override
    @WithTryCatchRuntime
    public int getType(final int itemPosition) {
        // The type is the entity's sortOrder itself, e.g. sortOrder 2 selects the switch layout
        // and switch binding.
        return getItems().get(itemPosition).sortOrder;
    }

    @Override
    @WithTryCatchRuntime
    public void setUI(final CommonViewHolder holder, final int itemPosition, MePrivacySettingEntity data, @NonNull List<Object> payLoads) {
        final MePrivacySettingEntity item = data;
        int type = item.sortOrder;
        //title
        holder.setText(R.id.tv_title, item.title);

        //tip
        final TextView tvTip = (TextView) (holder.getView(com.rallerel.imgo.activity.R.id.tv_desc_click));
        tvTip.setText(item.subtitle);
        // Every row wires the subtitle tap, passing the position captured at bind time to the
        // listener.
        tvTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener2 != null) {
                    itemClickListener2.onDetailsViewClick(v, itemPosition);
                }
            }
        });

        //开关
        if (type == TYPE_SWITCH) {


            SwitchCompat toggle = (SwitchCompat) holder.getView(com.rallerel.imgo.activity.R.id.s_adv);
            // Clearing the old listener first keeps setChecked on a recycled view from firing the
            // previous row's callback with a stale position.
            toggle.setOnCheckedChangeListener(null);
            toggle.setChecked(item.opened);
            // The new listener is attached only after the bound state is restored, so it fires for
            // user changes rather than for binding.
            toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (switchListener != null) {
                        switchListener.onSwitchCheckedChanged(buttonView, isChecked, itemPosition);
                    }
                }
            });
        } else {//右侧控制文字

            // Only normal rows get action text, built from the entity with the subtitle view's
            // context.
            holder.setText(com.cyvenor.personalcenter.R.id.tv_setting, item.getActionText(tvTip.getContext()));

            holder.getView(com.rallerel.imgo.activity.R.id.v_right_btn_placeholder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener2 != null) {
                        itemClickListener2.onRightBtnViewClick(v, itemPosition);
                    }
                }
            });
        }
    }


    /**
     * Sets the listener for subtitle and right-placeholder taps on all rows.
     */
    public void setOnHeaderClickListener(ItemClickListener listener2) {
        itemClickListener2 = listener2;
    }

    /**
     * Sets the listener for toggle changes, which only switch rows report.
     */
    public void setOnFooterClickListener(SwitchCheckedListener listener) {
        switchListener = listener;
    }

    @Override
    public int obtainLayoutResourceID(int type) {
        // Only type 2 gets the switch layout; any other value falls back to the normal row layout.
        return type == TYPE_SWITCH ? com.rallerel.imgo.activity.R.layout.item_me_privacy_setting_switch : com.rallerel.imgo.activity.R.layout.item_me_privacy_setting;
    }
}
