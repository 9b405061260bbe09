/*
 * Shows the casting devices known to ClingDeviceManager as a vertical list and lets the user pick
 * one as the selected device. onInitializeUI registers the panel as the manager's device listener,
 * opens an 8000 ms scan window on the fragment handler, and wires up the refresh, help and media
 * route buttons; the refresh button opens a new window the same way. Device callbacks post an
 * UpdateDeviceViewTask through the handler, and the MSG_REFRESH_TIMEOUT case in onHandleMessage
 * closes the window. The adapter reads the manager's device list on every count and bind instead
 * of keeping a copy. hide unregisters the listener and cancels the pending timeout.
 */
package com.rallerel.oversea.lansaza.cling.cast.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.nightmode.SkinModel;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.oversea.lansaza.AppResources;
import com.rallerel.oversea.lansaza.AppResources.Color;
import com.rallerel.oversea.lansaza.AppResources.Drawable2;
import com.rallerel.oversea.lansaza.AppResources.Id;
import com.rallerel.oversea.lansaza.AppResources.Layout2;
import com.rallerel.oversea.lansaza.cling.cast.AbsDLNAPanel;
import com.rallerel.oversea.lansaza.cling.cast.cling.manager.ClingDeviceManager;
import com.rallerel.oversea.lansaza.cling.cast.cling.manager.ClingManager;
import com.rallerel.oversea.lansaza.cling.cast.entity.ClingDevice;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.dlna2.TimeUtil;
import app.log4.LogController;
import cast.CastActionCallback;
import cast.CastDialog;
import org.jupnp.model.meta.Device;
import org.jupnp.model.meta.DeviceDetails;

import java.util.List;

/**
 * Description: 投屏-设备列表
 */
public class DeviceListVerticalPanel extends AbsDLNAPanel implements ClingDeviceManager.DeviceListener {

    public static final String TAG = "DEVICE_LIST_VERTICAL_PANEL";

    public LinearLayout loadingLayout;
    public ImageView refreshIcon;
    public TextView noDeviceText;
    public CastActionCallback helpListener;
    public RecyclerView deviceList;
    public ImageView helpIcon;
    public CastDialog dialog;

    public DeviceAdapter adapter;

    /**
     * Length of one scan window: the loading layout stays visible and the refresh icon disabled
     * until MSG_REFRESH_TIMEOUT arrives this many milliseconds after the last start.
     */
    public static final int REFRESH_TIMEOUT_MS = 8000;
    /**
     * Set true once the UI is built and false in hide; isConnecting reports it.
     */
    public boolean connecting = false;
    /**
     * True while a scan window is open, so UpdateDeviceViewTask keeps the no-device text hidden
     * even when the list is still empty mid-scan.
     */
    public boolean refreshing = false;
    public RootFragment.FragmentHandler handler;

    public static final int MSG_REFRESH_TIMEOUT = 0x123;

    /**
     * Adapter position of the last bound row that matched the selected device, -1 until such a row
     * is bound; the click listener uses it to redraw the row losing its highlight.
     */
    public int selectedPosition = -1;

    /**
     * Empty handler; attaching it makes the cast container take taps without doing anything.
     */
    public static void ignoreClick(@SuppressWarnings("UnusedParameters") View v) {
    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);

        // Registered first so that device events from the initial scan reach updateDevice.
        ClingDeviceManager.getInstance().setListener(this);

        // Both the timeout message and the update tasks go through this handler.
        handler = new RootFragment.FragmentHandler(this);

        loadingLayout = contentView.findViewById(Id.ll_dlna_loading);
        loadingLayout.setVisibility(View.VISIBLE);

        refreshing = true;
        // Removing any queued timeout first keeps only one pending, so the window always ends 8000
        // ms after the most recent start.
        handler.removeMessages(MSG_REFRESH_TIMEOUT);
        handler.sendEmptyMessageDelayed(MSG_REFRESH_TIMEOUT, REFRESH_TIMEOUT_MS);

        helpIcon = contentView.findViewById(Id.iv_dlna_help);
        helpIcon.setOnClickListener(v -> {
            if (helpListener != null) {
                helpListener.onCastAction();
            }
        });

        noDeviceText = contentView.findViewById(Id.dlna_no_device);
        noDeviceText.setVisibility(View.GONE);

        refreshIcon = contentView.findViewById(Id.iv_dlna_refresh);
        refreshIcon.setOnClickListener(this::onRefreshClick);
        // Refresh stays disabled during the scan window; the timeout case in onHandleMessage
        // re-enables it with the normal icon.
        refreshIcon.setClickable(false);
        refreshIcon.setImageResource(AppResources.Drawable2.ic_dlna_refresh_disabled);

        deviceList = contentView.findViewById(Id.rvDlnaDevice);
        deviceList.setHasFixedSize(true);
        deviceList.setLayoutManager(new LinearLayoutManagerWrapper(getActivity(), RecyclerView.VERTICAL, false));
        deviceList.setItemAnimator(new DefaultItemAnimator());
        adapter = new DeviceAdapter(getActivity());
        deviceList.setAdapter(adapter);

        connecting = true;

        initCastButton(contentView);
    }

    /**
     * Sets up the Google Cast route button through CastButtonFactory when the layout has one, and
     * makes its container swallow taps.
     */
    private void initCastButton(View contentView) {
        View view = contentView.findViewById(Id.ll_dlna_googlcast);
        view.setOnClickListener(DeviceListVerticalPanel::ignoreClick);

        MediaRouteButton mMediaRouteButton = contentView.findViewById(Id.media_route_button);
        // The button is optional in the layout; when it is absent only the container handler is
        // installed.
        if (mMediaRouteButton != null) {
            CastButtonFactory.setUpMediaRouteButton(getContext().getApplicationContext(), mMediaRouteButton);
            mMediaRouteButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts a new scan: asks ClingManager to refresh, puts the views back into the loading state
     * and restarts the timeout exactly as onInitializeUI does.
     */
    private void onRefreshClick(@SuppressWarnings("UnusedParameters") View v) {
        refreshing = true;
        ClingManager.getInstance().refresh();

        loadingLayout.setVisibility(View.VISIBLE);
        refreshIcon.setClickable(false);
        refreshIcon.setImageResource(Drawable2.ic_dlna_refresh_disabled);
        noDeviceText.setVisibility(View.GONE);

        handler.removeMessages(MSG_REFRESH_TIMEOUT);
        handler.sendEmptyMessageDelayed(MSG_REFRESH_TIMEOUT, REFRESH_TIMEOUT_MS);
    }

    @Override
    public int obtainLayoutResourceId() {
        return Layout2.fragment_dlna_device;
    }

    @UiThread
    @WithTryCatchRuntime
    private void updateDevice() {
        handler.post(new UpdateDeviceViewTask(this));
    }

    @Override
    public void onDeviceAdded(ClingDevice device) {
        // Added, replaced and cleared events all ignore their argument and redraw the whole list
        // from the manager.
        updateDevice();
    }

    @Override
    public void onDeviceReplaced(ClingDevice device) {
        updateDevice();
    }

    @Override
    public void onDevicesCleared() {
        updateDevice();
    }

    @Override
    public void onNightModeChange(SkinModel skin) {
        super.onNightModeChange(skin);
        // Rebinding every row reapplies the text colours after a skin change.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);

        switch (msg.what) {
            case MSG_REFRESH_TIMEOUT:
                // Closes the scan window: hides the loading layout, re-enables refresh, and shows
                // the no-device text only if the manager holds no devices at that moment; a null
                // list counts as empty.
                refreshing = false;
                loadingLayout.setVisibility(View.GONE);
                refreshIcon.setClickable(true);
                refreshIcon.setImageResource(Drawable2.ic_dlna_refresh);

                List<ClingDevice> devices = ClingDeviceManager.getInstance().getDevices();
                if (devices == null || devices.size() == 0) {
                    noDeviceText.setVisibility(View.VISIBLE);
                } else {
                    noDeviceText.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setDialog(CastDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * 隐藏DLNA面板
     */
    @Override
    @WithTryCatchRuntime
    public void hide() {
        // Stops device events, clears both flags and drops the pending timeout so it does not fire
        // after hiding, then dismisses the dialog if setDialog supplied one.
        ClingDeviceManager.getInstance().setListener(null);
        connecting = false;
        refreshing = false;
        handler.removeMessages(MSG_REFRESH_TIMEOUT);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean isConnecting() {
        return connecting;
    }

    public void setHelpListener(CastActionCallback callback) {
        helpListener = callback;
    }

    // Accessors used by UpdateDeviceViewTask
    public static boolean isRefreshing(DeviceListVerticalPanel panel) {
        return panel.refreshing;
    }

    public static TextView getNoDeviceText(DeviceListVerticalPanel panel) {
        return panel.noDeviceText;
    }

    public static DeviceAdapter getAdapter(DeviceListVerticalPanel panel) {
        return panel.adapter;
    }

    /**
     * Holds no device list of its own; getItemCount and bindDevice read
     * ClingDeviceManager.getDevices each time, so a notify call is enough to show changes. Every
     * row uses one view type.
     */
    public class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final Context context;
        public final LayoutInflater inflater;

        public DeviceAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public int getItemCount() {
            List<ClingDevice> devices = ClingDeviceManager.getInstance().getDevices();
            // A null list shows as zero rows.
            return devices == null ? 0 : devices.size();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof DeviceViewHolder) {
                bindDevice((DeviceViewHolder) holder, position);
            }
        }

        /**
         * Returns early when the list is null or empty, or when TimeUtil.isNull flags the device,
         * its model or its details; the recycled row then keeps whatever it showed before.
         */
        public final void bindDevice(DeviceViewHolder holder, int position) {
            List<ClingDevice> devices = ClingDeviceManager.getInstance().getDevices();
            if (devices == null || devices.size() == 0) {
                return;
            }
            ClingDevice device = devices.get(position);
            if (TimeUtil.isNull(device)) {
                return;
            }
            Device localDevice = device.getModel();
            if (TimeUtil.isNull(localDevice)) {
                return;
            }
            DeviceDetails details = localDevice.getDetails();
            if (TimeUtil.isNull(details)) {
                return;
            }
            // A missing friendly name is shown as empty text.
            String name = TimeUtil.isNull(details.getFriendlyName()) ? "" : details.getFriendlyName();
            holder.device = device;
            // The tag lets itemClickListener get the holder, and through it the device, back from
            // the clicked view.
            holder.itemLayout.setTag(holder);
            {
                holder.nameText.setText(name);
                holder.iconView.setImageResource(Drawable2.dlna_device_icon);
                // Reset on every bind because a recycled holder may still show the marker from
                // another row.
                holder.currentIcon.setVisibility(View.INVISIBLE);

                // A row matching the selected device gets the color_FF4500 text colour and a
                // visible marker and records its position; e.g. if the device at position 2 is
                // selected, binding row 2 sets selectedPosition to 2.
                ClingDevice selectedDevice = ClingDeviceManager.getInstance().getSelectedDevice();
                if (selectedDevice != null && selectedDevice.equals(device)) {
                    selectedPosition = position;
                    holder.nameText.setTextColor(context.getResources().getColor(Color.color_FF4500));
                    holder.currentIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.nameText.setTextColor(context.getResources().getColor(Color.color_FFFFFF));
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DeviceViewHolder(inflater.inflate(Layout2.item_dlna_choose_device, parent, false));
        }

        /**
         * Holds one row's views and the ClingDevice last bound to it; the click listener is
         * attached once, when the holder is created.
         */
        public class DeviceViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout itemLayout;
            public ImageView iconView;
            public ImageView currentIcon;
            public TextView nameText;
            public ClingDevice device;

            public DeviceViewHolder(View itemView) {
                super(itemView);
                itemLayout = itemView.findViewById(Id.llItem);
                nameText = itemView.findViewById(Id.tvDeviceName);
                iconView = itemView.findViewById(Id.ivDeviceIcon);
                currentIcon = itemView.findViewById(Id.ivIsCurDev);
                itemLayout.setOnClickListener(itemClickListener);
            }
        }
    }

    /**
     * Makes the tapped device the selected one. Tapping the device already selected does nothing;
     * otherwise two rows are redrawn, the old highlight at selectedPosition and the tapped row.
     * E.g. with row 1 selected, tapping row 3 notifies rows 1 and 3, and rebinding row 3 sets
     * selectedPosition to 3.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogController.logDebug("0", "CastManager", "onClick() 开始连接设备");

            Object tag = v.getTag();
            // Only views tagged by bindDevice carry a holder; any other view is ignored.
            if (!(tag instanceof DeviceAdapter.DeviceViewHolder)) {
                return;
            }
            DeviceAdapter.DeviceViewHolder holder = (DeviceAdapter.DeviceViewHolder) tag;
            ClingDevice model = holder.device;
            if (TimeUtil.isNull(model)) {
                LogController.logError("0", "CastManager", "onClick() 设备为空");
                return;
            }
            LogController.logError("0", "CastManager", "onClick() 点击设备为 " + model.getModel().getDetails().getFriendlyName());
            ClingDevice selectedDevice = ClingDeviceManager.getInstance().getSelectedDevice();
            if (selectedDevice != null && selectedDevice.equals(model)) {
                return;
            }
            ClingDeviceManager.getInstance().setSelectedDevice(model);
            if (adapter != null) {
                if (selectedPosition >= 0) {
                    adapter.notifyItemChanged(selectedPosition);
                }
                // Uses the holder's current adapter position, so the tapped row is rebound with
                // its new highlight.
                adapter.notifyItemChanged(holder.getPosition());
            }
        }
    };
}
