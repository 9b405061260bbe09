/*
 * Lists privacy setting rows in a RecyclerView and uses each PrivacySettingItem's sortOrder field
 * as its view type constant. Privacy rows show a title, an underlined detail line and a status
 * text, and switch rows add a SwitchCompat. Entry rows open a page named by the item's summary.
 * Title, divider and corner types come from MeViewHolders, and unknown types get an error cell.
 * The two holder classes here are inner classes, so their handlers read actionListener and
 * switchListener from the adapter at event time and pass the holder's current position.
 */
package com.rallerel.oversea.me.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.list2.BaseListAdapter;
import holder.BaseViewHolder;
import app.bridge.PageRouter;
import res.R;
import app.safe.UiUtil;
import me.setting.data.PrivacySettingItem;

public class SettingsAdapter extends BaseListAdapter<PrivacySettingItem> {

    /**
     * Also the type returned for a null item, which maps to the error cell.
     */
    public static final int TYPE_NONE = 0;              // 非法类型
    public static final int TYPE_PRIVACY = 1;                // 隐私设置
    public static final int TYPE_PRIVACY_SWITCH = 2;         // 隐私设置带开关
    public static final int TYPE_THIN_DIVIDE = 3;             // 细线分割符
    public static final int TYPE_THICK_DIVIDE = 4;             // 粗线分割符
    public static final int TYPE_UPPER_CORNER = 5;             // 上圆角
    public static final int TYPE_BOTTOM_CORNER = 6;             // 下圆角
    public static final int TYPE_TITLE = 7;                  // 标题
    public static final int TYPE_ENTRY = 8;             // 入口cell

    /**
     * Either listener may be null or be replaced at any time; the handlers check it on each event,
     * not at bind.
     */
    public OnSettingsActionListener actionListener;
    public OnSwitchCheckedListener switchListener;

    public void setSwitchListener(OnSwitchCheckedListener listener) {
        this.switchListener = listener;
    }

    public void setActionListener(OnSettingsActionListener listener) {
        this.actionListener = listener;
    }

    public interface OnSwitchCheckedListener {
        /**
         * position is the holder's adapter position when the switch changed.
         */
        void onSwitchCheckedChanged(CompoundButton buttonView, boolean isChecked, int position);
    }

    public interface OnSettingsActionListener {
        /**
         * Called for taps on the description text of both privacy and switch rows.
         */
        public void onDetailsViewClick(View view, int position);

        /**
         * Called for taps on the right placeholder area, which only plain privacy rows have.
         */
        void onRightBtnViewClick(View view, int position);
    }

    public SettingsAdapter(@Nullable Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        PrivacySettingItem it = getItem(position);
        // The type comes from sortOrder, so that field must hold one of the TYPE_ constants. For
        // example, sortOrder 2 yields a PrivacySwitchViewHolder, while 9 gives an error cell that
        // nothing binds.
        return null != it ? it.sortOrder : TYPE_NONE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PrivacySettingItem item = getItem(position);
        if (null == item) {
            return;
        }

        // Each cast matches the holder that onCreateViewHolder built for the same type. Divider
        // and corner types need no data and fall to default.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_PRIVACY: {
                ((SettingsAdapter.PrivacySettingViewHolder) holder).bindPrivacy(item);
            }
            break;
            case TYPE_PRIVACY_SWITCH: {
                ((PrivacySwitchViewHolder) holder).bindSwitch(item);
            }
            break;
            case TYPE_TITLE: {
                ((MeViewHolders.TitleViewHolder) holder).titleText.setText(item.title);
            }
            break;
            case TYPE_ENTRY: {
                MeViewHolders.CategoryEntryViewHolder entryViewHolder = (MeViewHolders.CategoryEntryViewHolder) holder;
                entryViewHolder.titleText.setText(item.title);
                // Entry rows always show the right icon and never a subtitle, whatever a previous
                // bind left on a recycled holder.
                UiUtil.setVisibilityIfChanged(entryViewHolder.rightIcon, View.VISIBLE);
                entryViewHolder.subTitleText.setVisibility(View.GONE);
                // Set again on every bind, replacing the previous row's listener, because it
                // captures this item.
                entryViewHolder.itemView.setOnClickListener(v -> onEntryClick(item, v));
            }
            break;
            default:
                break;
        }
    }

    /**
     * Treats the item's summary as the URL of the page to open, using the adapter context.
     */
    public final void onEntryClick(PrivacySettingItem item, View v) {
        PageRouter.startPageByUrl(getContext(), item.summary);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        switch (viewType) {
            case TYPE_PRIVACY:
                return new SettingsAdapter.PrivacySettingViewHolder(ctx, parent);
            case TYPE_PRIVACY_SWITCH:
                return new SettingsAdapter.PrivacySwitchViewHolder(ctx, parent);
            case TYPE_THIN_DIVIDE:
                return new MeViewHolders.ThinDivideViewHolder(ctx, parent, 0);
            case TYPE_THICK_DIVIDE:
                return new MeViewHolders.ThickDivideViewHolder(ctx, parent);
            case TYPE_UPPER_CORNER:
                return new MeViewHolders.UpperRoundCornerViewHolder(ctx, parent);
            case TYPE_BOTTOM_CORNER:
                return new MeViewHolders.BottomRoundCornerViewHolder(ctx, parent);
            case TYPE_TITLE:
                return new MeViewHolders.TitleViewHolder(ctx, parent);
            case TYPE_ENTRY:
                return new MeViewHolders.CategoryEntryViewHolder(ctx, parent);
            default:
                return new MeViewHolders.ErrorViewHolder(parent.getContext(), parent);
        }
    }

    // 隐私设置
    public class PrivacySettingViewHolder extends BaseViewHolder {
        public TextView titleText;
        public TextView descText;
        public TextView settingText;
        public View placeholderView;

        /**
         * Inner rather than static, so its click handlers see the adapter's current listeners.
         */
        public PrivacySettingViewHolder(@NonNull Context context, @Nullable ViewGroup parent) {
            super(context, R.layout.me_item_privacy_setting, parent);

            titleText = itemView.findViewById(R.id.tv_title);
            descText = itemView.findViewById(R.id.tv_desc_normal);
            settingText = itemView.findViewById(R.id.tv_setting);
            placeholderView = itemView.findViewById(R.id.v_right_btn_placeholder);

            // Listeners are attached once at creation and the position is read at tap time, so a
            // recycled holder reports the row it shows now.
            descText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onDetailsViewClick(v, getAdapterPosition());
                    }
                }
            });

            placeholderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onRightBtnViewClick(v, getAdapterPosition());
                    }
                }
            });
        }

        public void bindPrivacy(PrivacySettingItem item) {
            titleText.setText(item.title);

            // Example: with detail "Ads", the markup is the prefix + "&thinsp;<u>Ads</u>", a thin
            // space followed by the underlined detail.
            final String detailText = UiUtil.getStringById(R.string.me_setting_privacy_setting_desc_prefix) + "&thinsp;<u>" + item.detail + "</u>";
            descText.setText(Html.fromHtml(detailText));
            // The status text comes from the item, formatted with the application context.
            settingText.setText(item.getStatusText(UiUtil.getAppContext()));
        }
    }

    // 隐私开关设置
    public class PrivacySwitchViewHolder extends BaseViewHolder {
        public TextView titleText;
        public TextView descText;
        public SwitchCompat adSwitch;

        public PrivacySwitchViewHolder(@NonNull Context context, @Nullable ViewGroup parent) {
            super(context, R.layout.me_item_privacy_setting_switch, parent);

            titleText = itemView.findViewById(R.id.tv_title);
            descText = itemView.findViewById(R.id.tv_desc_normal);
            adSwitch = itemView.findViewById(R.id.s_adv);

            descText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onDetailsViewClick(v, getAdapterPosition());
                    }
                }
            });
        }

        public void bindSwitch(PrivacySettingItem item) {
            titleText.setText(item.title);

            // Style 2 picks the ad description string; any other style uses the same prefix as
            // plain privacy rows.
            final int resId = item.style == 2 ? R.string.me_setting_privacy_setting_ad_desc : R.string.me_setting_privacy_setting_desc_prefix;
            final String detailText = UiUtil.getStringById(resId) + "&thinsp;<u>" + item.detail + "</u>";
            descText.setText(Html.fromHtml(detailText));
            // The listener is cleared first so that setChecked does not hand this item's stored
            // state to the listener from the holder's previous row, as if the user had toggled it.
            adSwitch.setOnCheckedChangeListener(null);
            adSwitch.setChecked(item.opened);
            // A fresh listener is set on each bind; it reads switchListener and the position only
            // when the user toggles the switch.
            adSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (switchListener != null) {
                        switchListener.onSwitchCheckedChanged(buttonView, isChecked, getAdapterPosition());
                    }
                }
            });
        }
    }
}
