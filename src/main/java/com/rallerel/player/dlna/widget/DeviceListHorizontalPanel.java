/*
 * Horizontal panel that lists the DLNA devices held by the DlnaMediaInfo singleton in a
 * RecyclerView. It implements DeviceListListener and DlnaStateListener so device events and resume
 * both refresh the adapter; the adapter reads the shared list at each bind and keeps no copy.
 * Tapping an item makes it DlnaManager's current device and tells the selection listener; tapping
 * outside the list asks the dismiss listener to close the panel. showPanel() and hidePanel() slide
 * the panel in and out, and visibility and the shown flag change only when the animation ends.
 */
package com.rallerel.player.dlna.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallerel.imgo.util.AnimationHelper;
import com.rallerel.imgo.util.CollectionUtils;
import com.rallerel.imgo.util.Logger;
import com.rallerel.player.R;
import com.rallerel.player.dlna.entity.DeviceItem;
import com.rallerel.player.dlna.entity.DlnaDevice;
import com.rallerel.player.dlna.entity.DlnaMediaInfo;
import com.rallerel.player.dlna.listener.DeviceListListener;
import com.rallerel.player.dlna.manager.DlnaManager;
import com.rallerel.player.dlna.mvp.callback.DeviceSelectedListener;
import com.rallerel.player.dlna.mvp.callback.DlnaStateListener;
import com.rallerel.player.dlna.mvp.callback.PanelDismissListener;
import com.rallerel.player.dlna.util.Checks;

import java.util.List;

public class DeviceListHorizontalPanel extends FrameLayout implements DeviceListListener,
        DlnaStateListener {
    public static final String TAG = "DLNADevicePanel";
    /**
     * 点击列表以外的区域
     */
    private View touchOutsideView;
    /**
     * 设备列表布局
     */
    private LinearLayout deviceListLayout;
    /**
     * 使用RecyclerView列出所有可用设备
     */
    private RecyclerView deviceRecycler;
    /**
     * 设备列表适配器
     */
    private DeviceAdapter adapter;
    /**
     * 设备列表布局管理器
     */
    private FullyLinearLayoutManager layoutManager;
    /**
     * 设备选择事件
     */
    private DeviceSelectedListener deviceSelectedListener;
    private PanelDismissListener dismissListener;
    /**
     * Changed only in the slide-animation end callbacks, so while an animation runs, isShown()
     * still reports the state from before it started.
     */
    private boolean shown = false;

    public DeviceListHorizontalPanel(@NonNull Context context) {
        this(context, null);
    }

    public DeviceListHorizontalPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeviceListHorizontalPanel(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.player_dlna_device_pannel, this);
        touchOutsideView = findViewById(R.id.touch_outside);
        touchOutsideView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });

        deviceListLayout = (LinearLayout) findViewById(R.id.llDlnaDeviceLayout);
        deviceRecycler = (RecyclerView) findViewById(R.id.rvDlnaDevice);
        deviceRecycler.setHasFixedSize(true);
        layoutManager = new FullyLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        deviceRecycler.setLayoutManager(layoutManager);
        deviceRecycler.setItemAnimator(new DefaultItemAnimator());

        adapter = new DeviceAdapter(getContext());
        deviceRecycler.setAdapter(adapter);
        // The panel starts INVISIBLE, so the first showPanel() call runs the slide-in animation.
        this.setVisibility(INVISIBLE);
    }

    @Override
    public void onResume() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
    }

    /**
     * 显示设备列表面板
     */
    public void showPanel() {
        if (getVisibility() != VISIBLE) {
            // Slides up from getHeight() below its place to its place. VISIBLE and shown are set
            // in the end callback, so the panel counts as hidden until the slide finishes.
            Animation animation = AnimationHelper.createSlideAnimation(0f, 0f, getHeight(), 0f,
                    new AnimationHelper.AnimationListener() {

                        @Override
                        public void onAnimationEnd() {
                            setVisibility(VISIBLE);
                            shown = true;
                        }
                    });
            startAnimation(animation);
        }
    }

    /**
     * 隐藏设备列表面板
     */
    public void hidePanel() {
        // Slides down by its own height and then becomes INVISIBLE; does nothing when the panel is
        // not VISIBLE.
        if (getVisibility() == VISIBLE) {
            Animation animation = AnimationHelper.createSlideAnimation(0f, 0f, 0f, getHeight()
                    , new AnimationHelper.AnimationListener() {

                        @Override
                        public void onAnimationEnd() {
                            setVisibility(INVISIBLE);
                            shown = false;
                        }
                    });
            startAnimation(animation);
        }
    }

    @Override
    public void onDeviceAdded(DlnaDevice device) {
        updateDevices();
    }

    @Override
    public void onDeviceRemoved(DlnaDevice device) {
        updateDevices();
    }

    @Override
    public void onDeviceListUpdated() {
        updateDevices();
    }

    /**
     * Added, removed and updated events all redraw the whole list. Nothing is copied here, because
     * the adapter reads the shared list on each bind. A null list leaves the adapter untouched.
     */
    @UiThread
    private void updateDevices() {
        List<DeviceItem> devices = DlnaMediaInfo.getInstance()
                .getDeviceItems();
        if (!Checks.isNull(devices)) {
            Logger.info(TAG, "updateDevice - size: " + devices.size());
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                adapter.notifyItemRangeChanged(0, devices.size());
            }
        }
    }

    /**
     * Overrides View.isShown() to return the animation-driven flag instead of the view hierarchy's
     * visibility; DLNAView's back and orientation handling read this value.
     */
    @Override
    public boolean isShown() {
        return shown;
    }

    public void setPanelDismissListener(PanelDismissListener listener) {
        dismissListener = listener;
    }

    /**
     * 设置设备选择事件监听
     *
     * @param listener 监听
     */
    public void setOnDeviceSelectedListener(DeviceSelectedListener listener) {
        deviceSelectedListener = listener;
    }

    public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder> {
        private final LayoutInflater inflater;
        private final Context context;

        public DeviceAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DeviceViewHolder(inflater.inflate(R.layout.item_dlna_choose_device_big, parent, false));
        }

        /**
         * Reads the shared list for every bind. A position out of range, a null item, a null
         * device or null details returns early and leaves the recycled holder showing its previous
         * content.
         */
        @Override
        public void onBindViewHolder(DeviceViewHolder holder, int position) {
            List<DeviceItem> devices = DlnaMediaInfo.getInstance().getDeviceItems();
            if (CollectionUtils.isEmpty(devices)
                    || position < 0
                    || position >= devices.size()) {
                return;
            }

            DeviceItem device = devices.get(position);
            if (Checks.isNull(device)) {
                return;
            }

            org.jupnp.model.meta.Device upnpDevice = device.getDevice();
            if (Checks.isNull(upnpDevice)) {
                return;
            }

            org.jupnp.model.meta.DeviceDetails deviceDetails = upnpDevice.getDetails();
            if (Checks.isNull(deviceDetails)) {
                return;
            }

            // The holder is stored as the row's tag so the single shared click listener can find
            // the row's adapter position.
            holder.itemLayout.setTag(holder);
            String name = deviceDetails.getFriendlyName() == null ? "" : deviceDetails.getFriendlyName();
            holder.nameView.setText(name);

            // 默认颜色
            holder.nameView.setTextColor(context.getResources().getColor(R.color.white));
            holder.iconView.setImageResource(R.drawable.dlna_device_icon_big_nor);

            if (device.isSelected()) {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.color_FF5F00));
                holder.iconView.setImageResource(R.drawable.dlna_device_icon_sel);
            }
        }

        @Override
        public int getItemCount() {
            List<DeviceItem> devices = DlnaMediaInfo.getInstance().getDeviceItems();
            // A null shared list counts as zero items, the same as an empty one.
            return devices == null ? 0 : devices.size();
        }

        public class DeviceViewHolder extends RecyclerView.ViewHolder {
            LinearLayout itemLayout;
            ImageView iconView;
            TextView nameView;

            DeviceViewHolder(View itemView) {
                super(itemView);
                itemLayout = (LinearLayout) itemView.findViewById(R.id.llItem);
                iconView = (ImageView) itemView.findViewById(R.id.ivDeviceIcon);
                nameView = (TextView) itemView.findViewById(R.id.tvDeviceName);
                itemLayout.setOnClickListener(itemClickListener);
            }
        }
    }

    /**
     * One listener serves every row. It takes the position from the holder in the tag, looks that
     * item up in the shared list, and returns if the item is the same object as the current
     * device, so tapping the selected row does nothing.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object holderObj = v.getTag();
            if (!(holderObj instanceof DeviceAdapter.DeviceViewHolder)) {
                return;
            }

            DeviceAdapter.DeviceViewHolder holder = (DeviceAdapter.DeviceViewHolder) holderObj;
            int position = holder.getPosition();

            DeviceItem currentDevice = DlnaMediaInfo.getInstance().getDeviceItem(position);
            if (Checks.isNull(currentDevice)) {
                return;
            }

            DlnaDevice dlnaDevice = DlnaManager.getInstance().getCurrentDevice();
            if (dlnaDevice == currentDevice) {
                return;
            }
            // The new current device is stored before the selection listener is told, then the
            // whole list is redrawn so every row rebinds with its selected state.
            DlnaManager.getInstance().setCurrentDevice(currentDevice);

            if (Checks.isNotNull(deviceSelectedListener)) {
                deviceSelectedListener.onDeviceSelected(currentDevice);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };
}
