/*
 * Shows the DLNA devices held by the ClingDeviceManager singleton in a RecyclerView and lets the
 * user rescan and pick one. initViews registers the panel as the manager's listener. Each add,
 * replace or clear callback posts a RefreshRunnable to the panel's handler, which updates the
 * empty-list text and redraws the rows. Tapping the refresh icon starts a ClingManager scan and
 * schedules MSG_TIMEOUT. When that message arrives, onHandleMessage ends the scan state and hide()
 * cancels it. The views and handler exist only after onInitializeUI has run, and
 * DeviceItemClickListener and RefreshRunnable read the panel's public fields directly.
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
import androidx.fragment.app.FragmentTransaction;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.global.PlayerSettings;
import com.rallerel.imgo.nightmode.SkinModel;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.oversea.lansaza.AppResources;
import com.rallerel.oversea.lansaza.cling.cast.AbsDLNAPanel;
import com.rallerel.oversea.lansaza.cling.cast.cling.manager.ClingDeviceManager;
import com.rallerel.oversea.lansaza.cling.cast.cling.manager.ClingManager;
import com.rallerel.oversea.lansaza.cling.cast.entity.ClingDevice;
import com.rallerel.oversea.xweb.XWebViewFragment;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

import org.jupnp.model.meta.Device;
import org.jupnp.model.meta.DeviceDetails;
import app.dlna2.TimeUtil;
import app.util7.ToastUtils;
import app.util7.UrlUtils;
import cast.CastDialog;

public class DeviceListHorizontalPanel extends AbsDLNAPanel implements ClingDeviceManager.DeviceListener {

    /**
     * This is the only message code onHandleMessage acts on. It is always sent with a delay of
     * TIMEOUT_MS.
     */
    public static final int MSG_TIMEOUT = 0x123;
    /**
     * A scan is shown as running for 8000 ms, either after the panel opens or after the refresh
     * icon is tapped.
     */
    public static final int TIMEOUT_MS = 8000;

    /**
     * Stored by setDialog. It is dismissed by the cancel view, by hide() and by
     * DeviceItemClickListener; each of these checks it for null first.
     */
    public CastDialog dialog;
    /**
     * Set to true at the end of initViews and to false in hide(). isLoading reports it.
     */
    public boolean loading;
    /**
     * 是否是正探测
     */
    public boolean refreshing = false;
    public boolean visible;
    /**
     * Created in initViews, so updateDevice, hide() and the refresh icon all depend on
     * onInitializeUI having run first.
     */
    public RootFragment.UiHandler handler;

    public LinearLayout loadingLayout;
    public View dividerLine;

    public ImageView refreshIcon;
    public TextView noDeviceText;

    public DeviceAdapter adapter;
    /**
     * Row index of the selected device, or -1 while no row has been drawn as selected. Only
     * bindDevice writes it, when it binds the selected device.
     */
    public int selectedPosition = -1;

    /**
     * One listener instance is shared by every row; each DeviceViewHolder attaches it to its
     * itemLayout.
     */
    public View.OnClickListener itemClickListener = new DeviceItemClickListener(this);

    public static void onGoogleCastClicked(View view) {
    }

    private void initCastButton(View view) {
        // 设置 Google Cast 入口按钮的点击事件
        View googleCastLayout = view.findViewById(AppResources.Id.ll_dlna_googlcast);
        googleCastLayout.setOnClickListener(v -> onGoogleCastClicked(v));
        // The Cast route button is only set up and made visible when the inflated layout contains
        // it. Setup uses the application context.
        MediaRouteButton chromecastButton = view.findViewById(AppResources.Id.media_route_button);
        if (chromecastButton != null) {
            CastButtonFactory.setUpMediaRouteButton(getContext().getApplicationContext(), chromecastButton);
            chromecastButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A replaced device is handled like an addition or a clear: the whole list is rebuilt from the
     * manager.
     */
    @Override
    public void onDeviceReplaced(final ClingDevice disappearDevice) {
        updateDevice();
    }

    @UiThread
    @WithTryCatchRuntime
    private void updateDevice() {
        // The update is posted to the panel's handler instead of running here, so RefreshRunnable
        // runs on that handler's thread rather than on the caller's.
        this.handler.post(new RefreshRunnable(this));
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void setDialog(CastDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public int obtainLayoutResourceId() {
        return AppResources.Layout2.player_dlna_device_pannel;
    }

    @Override
    public void onHandleMessage(Message msg) {
        // Any other message code is ignored.
        if (msg.what != MSG_TIMEOUT) {
            return;
        }

        // The timeout ends the scan: clearing refreshing lets RefreshRunnable show the empty-list
        // text again, the spinner and divider are hidden, and the refresh icon gets its enabled
        // image back.
        refreshing = false;
        loadingLayout.setVisibility(View.GONE);
        dividerLine.setVisibility(View.GONE);
        refreshIcon.setImageResource(AppResources.Drawable2.ic_dlna_refresh);
        // A null device list and an empty one both show the no-device text.
        if (ClingDeviceManager.getInstance().getDevices() == null || ClingDeviceManager.getInstance().getDevices().size() == 0) {
            noDeviceText.setVisibility(View.VISIBLE);
        } else {
            noDeviceText.setVisibility(View.GONE);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        initViews(contentView);
        initCastButton(contentView);
    }

    @Override
    public void onNightModeChange(SkinModel mode) {
        super.onNightModeChange(mode);
        // bindDevice loads the text colors from resources, so rebinding every row picks up the new
        // skin.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void refresh() {
        // Only redraws the rows from the manager's current list; it starts no new scan.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDeviceAdded(ClingDevice device) {
        updateDevice();
    }

    @Override
    public void onDevicesCleared() {
        updateDevice();
    }

    @WithTryCatchRuntime
    @Override
    public void hide() {
        // Resets both flags so the next open starts fresh. It removes the panel as listener so
        // device callbacks stop posting RefreshRunnables, and drops any pending timeout so
        // onHandleMessage cannot fire after the panel is hidden.
        loading = false;
        refreshing = false;

        ClingDeviceManager.getInstance().setListener(null);
        loadingLayout.setVisibility(View.GONE);

        dividerLine.setVisibility(View.GONE);
        refreshIcon.setImageResource(AppResources.Drawable2.dlna_refresh_icon);
        handler.removeMessages(MSG_TIMEOUT);

        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void initViews(View view) {
        // The listener is registered before the views are looked up, and before handler exists a
        // few lines below. A device callback arriving in between would reach updateDevice with a
        // null handler.
        ClingDeviceManager.getInstance().setListener(this);
        View cancelView = view.findViewById(AppResources.Id.cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        loadingLayout = (LinearLayout) view.findViewById(AppResources.Id.ll_dlna_loading);
        // Opening the panel starts in the scanning state: the spinner and divider are visible
        // here, the icon is disabled further down, and the timeout is scheduled at the end.
        loadingLayout.setVisibility(View.VISIBLE);

        dividerLine = view.findViewById(AppResources.Id.view_line);
        dividerLine.setVisibility(View.VISIBLE);
        handler = new RootFragment.UiHandler(this);

        View helpView = view.findViewById(AppResources.Id.iv_dlna_help);
        helpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds an "abroad" query parameter taken from PlayerSettings.getSoftLimitText() to
                // the help page address, then opens the page in the embedded web view.
                String url = UrlUtils.setParam("https://help.example/transfer/index.html?src=intelapp&page=tpzs", "abroad", PlayerSettings.getSoftLimitText());
                showHelpH5(url);
            }
        });

        noDeviceText = (TextView) view.findViewById(AppResources.Id.dlna_no_device);
        noDeviceText.setVisibility(View.GONE);
        refreshIcon = (ImageView) view.findViewById(AppResources.Id.iv_dlna_refresh);
        refreshIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a scan is running, taps only show a toast. refreshing is cleared only by
                // the timeout or by hide().
                if (refreshing) {
                    ToastUtils.showBottomResourceToast(AppResources.String2.text_dlna_refresh_quickly);
                    return;
                }
                refreshing = true;
                ClingManager.getInstance().refresh();
                loadingLayout.setVisibility(View.VISIBLE);
                dividerLine.setVisibility(View.VISIBLE);
                refreshIcon.setImageResource(AppResources.Drawable2.ic_dlna_refresh_disabled);
                noDeviceText.setVisibility(View.GONE);

                // Removing the message before sending it restarts the 8000 ms window instead of
                // queueing a second timeout.
                handler.removeMessages(MSG_TIMEOUT);
                handler.sendEmptyMessageDelayed(MSG_TIMEOUT, TIMEOUT_MS);
            }
        });
        // The disabled icon matches the refreshing = true that is set at the end of this method.
        refreshIcon.setImageResource(AppResources.Drawable2.ic_dlna_refresh_disabled);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(AppResources.Id.rvDlnaDevice);
        // 性能优化
        recyclerView.setHasFixedSize(true);
        // 设置线性布局
        LinearLayoutManagerWrapper layoutManagerWrapper = new LinearLayoutManagerWrapper(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManagerWrapper);
        // 设置动画
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);
        // The adapter keeps no list of its own; it reads the manager's list on each call.
        adapter = new DeviceAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        loading = true;
        refreshing = true;
        handler.removeMessages(MSG_TIMEOUT);
        // The same remove-then-send pattern as the refresh icon, so the first scan also ends
        // through onHandleMessage.
        handler.sendEmptyMessageDelayed(MSG_TIMEOUT, TIMEOUT_MS);
    }

    /**
     * Opens the help page in a child XWebViewFragment placed in the webView container, with its
     * title bar hidden. commitNowAllowingStateLoss runs the transaction at once and does not throw
     * if the state has already been saved. H5CloseListener is passed as its callback.
     */
    @WithTryCatchRuntime
    private void showHelpH5(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("force_hide_titlebar", true);
        XWebViewFragment xWebViewFragment = new XWebViewFragment();
        xWebViewFragment.setArguments(bundle);
        xWebViewFragment.setH5Callback(new H5CloseListener(DeviceListHorizontalPanel.this));
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(AppResources.Id.webView, xWebViewFragment);
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Item count and row contents come from ClingDeviceManager on every call. Any change to the
     * manager's list shows up only after a notify call, as RefreshRunnable and refresh() make.
     */
    public class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final LayoutInflater inflater;
        public final Context context;

        public DeviceAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getItemCount() {
            List<ClingDevice> deviceParams = ClingDeviceManager.getInstance().getDevices();
            // A null list counts as zero rows.
            return deviceParams == null ? 0 : deviceParams.size();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        /**
         * Fills one row from the manager's device at this position. If the device, its model or
         * its details are null, the method returns before touching the holder, so a recycled row
         * keeps its previous device, text and tag. A null friendly name shows as an empty string.
         * The holder is stored as the row's tag so DeviceItemClickListener can find the device.
         */
        public final void bindDevice(final DeviceViewHolder viewHolder, int position) {
            List<ClingDevice> deviceParams = ClingDeviceManager.getInstance().getDevices();
            if (deviceParams != null && deviceParams.size() != 0) {
                final ClingDevice device = deviceParams.get(position);
                if (TimeUtil.isNull(device)) {
                    // 可能会有极端情况
                    return;
                }
                Device argument = device.getModel();
                if (TimeUtil.isNull(argument)) {
                    // 可能会有极端情况
                    return;
                }
                DeviceDetails deviceDetails = argument.getDetails();
                if (TimeUtil.isNull(deviceDetails)) {
                    // 可能会有极端情况
                    return;
                }
                String deviceName = "";
                if (!TimeUtil.isNull(deviceDetails.getFriendlyName())) {
                    deviceName = deviceDetails.getFriendlyName();
                }
                viewHolder.device = device;
                viewHolder.itemLayout.setTag(viewHolder);
                viewHolder.nameText.setText(deviceName);
                viewHolder.iconView.setImageResource(AppResources.Drawable2.dlna_device_icon);
                // 先重置初始状态
                viewHolder.currentIndicator.setVisibility(View.INVISIBLE);
                ClingDevice selectedDevice = ClingDeviceManager.getInstance().getSelectedDevice();
                // Here the selection is matched with equals(), while DeviceItemClickListener
                // compares references.
                if (selectedDevice != null && selectedDevice.equals(device)) {
                    selectedPosition = position;
                    viewHolder.nameText.setTextColor(context.getResources().getColor(AppResources.Color2.color_FF4500));
                    viewHolder.currentIndicator.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.nameText.setTextColor(context.getResources().getColor(AppResources.Color2.white));
                }
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof DeviceViewHolder) {
                bindDevice((DeviceViewHolder) holder, position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because RecyclerView attaches the row itself.
            View view = inflater.inflate(AppResources.Layout2.item_dlna_choose_device_big, parent, false);
            return new DeviceViewHolder(view);
        }

        /**
         * Caches a row's views. device is set by bindDevice and read back by
         * DeviceItemClickListener through the itemLayout tag.
         */
        public class DeviceViewHolder extends RecyclerView.ViewHolder {

            public RelativeLayout itemLayout;
            public TextView nameText;
            public ImageView iconView;
            public ImageView currentIndicator;
            public ClingDevice device;

            public DeviceViewHolder(View itemView) {
                super(itemView);
                itemLayout = (RelativeLayout) itemView.findViewById(AppResources.Id.llItem);
                nameText = (TextView) itemView.findViewById(AppResources.Id.tvDeviceName);
                iconView = (ImageView) itemView.findViewById(AppResources.Id.ivDeviceIcon);
                currentIndicator = (ImageView) itemView.findViewById(AppResources.Id.ivIsCurDev);
                itemLayout.setOnClickListener(itemClickListener);
            }
        }
    }

}
