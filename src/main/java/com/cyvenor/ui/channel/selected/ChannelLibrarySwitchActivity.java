/*
 * Lists the available channel libraries and lets the user pick one. Loading runs through the
 * activity's message handler: onInitializeData posts MSG_LOAD_CHANNELS, its request stores the
 * response in config and posts MSG_SHOW_LIST, and that builds the adapter. Picking a row marks it,
 * sets an OK result carrying the channel id, and posts a LibrarySwitchEvent with code 144 before
 * finishing. This informs both a startActivityForResult caller and event listeners such as
 * ChannelLibraryMainFragment.
 */
package com.cyvenor.ui.channel.selected;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.rallerel.imgo.FieldMeta;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.AppState;
import com.rallerel.imgo.mgevent.bus.EventBus;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.widget.ViewHolder;
import com.cyvenor.event.LibrarySwitchEvent;
import com.cyvenor.net.entity.ChannelListConfigEntity;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.CommonRecyclerAdapter;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.List;

public class ChannelLibrarySwitchActivity extends BaseActivity {
    public static final int MSG_LOAD_CHANNELS = 1;
    public static final int MSG_SHOW_LIST = 2;
    public static final String EXTRA_CHANNEL_ID = "extra_channel_id";
    /**
     * Id of the currently active library, taken from the launching intent; the row whose channelId
     * equals it starts marked. Null or empty marks no row.
     */
    @FieldMeta
    private String channelId2;
    @BindView(R.id.titleBar)
    CustomizeTitleBar titleBar;
    @BindView(R.id.rvList)
    MGRecyclerView rvList;

    /**
     * Latest list response, cached or from the network. It is written by the request callbacks and
     * read by showChannelList after MSG_SHOW_LIST.
     */
    private ChannelListConfigEntity config;
    private CommonRecyclerAdapter<ChannelListConfigEntity.DataBean> adapter;

    @Override
    protected void onHandleMessage(Message msg) {
        switch (msg.what) {
            case MSG_LOAD_CHANNELS:
                // MSG_LOAD_CHANNELS starts the channel list request.
                onLoginRequired();
                break;
            case MSG_SHOW_LIST:
                showChannelList();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onIntentAction(Intent intent, @Nullable Bundle savedInstanceState) {
        super.onIntentAction(intent, savedInstanceState);

        channelId2 = intent.getStringExtra(EXTRA_CHANNEL_ID);
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);

        LinearLayoutManagerWrapper layoutManagerWrapper = new LinearLayoutManagerWrapper(this);
        rvList.setLayoutManager(layoutManagerWrapper);

        titleBar.setComponentVisibility((byte) 2, 0);
        titleBar.setRightIcon(com.teltenix.R.drawable.icon_close_normal);
        titleBar.setOnComponentClickListener((view, type) -> {
            // Only the component type that matches the value passed to setComponentVisibility
            // above closes the screen; other types are ignored.
            if (type == 2) {
                finish();
            }
        });
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);

        sendMessage(MSG_LOAD_CHANNELS);
    }

    private void onLoginRequired() {
        HttpParams params = new ImgoHttpParams();
        params.put("platform", "mobile");
        params.put("abroad", AppState.getStatusText());
        // With caching on, previewCache may deliver a stored response before success delivers the
        // network one. Both set config and post MSG_SHOW_LIST, so the list can be built twice, the
        // second adapter replacing the first. Null entities are skipped, leaving any earlier list
        // in place.
        getTaskStarter().setCacheEnabled(true).prepare().request("https://api.example/rider/config/platformChannels/v1",
                params,
                new HttpCallBack<ChannelListConfigEntity>() {
                    public void onCachedEntity(ChannelListConfigEntity entity) {
                        if (entity != null) {
                            config = entity;
                            sendMessage(MSG_SHOW_LIST);
                        }
                    }

                    @Override
                    public void previewCache(ChannelListConfigEntity entity) {
                        onCachedEntity(entity);
                    }

                    @Override
                    public void success(ChannelListConfigEntity data) {
                        onEntityLoaded(data);
                    }

                    public void onEntityLoaded(ChannelListConfigEntity entity) {
                        if (entity != null) {
                            config = entity;
                            sendMessage(MSG_SHOW_LIST);
                        }
                    }
                });
    }

    private void showChannelList() {
        // With no data, no adapter is set; a list already shown from an earlier response stays.
        if (config == null || config.data == null || config.data.isEmpty()) {
            return;
        }
        // One-element array so the bind and click lambdas can share and reassign the holder of the
        // currently marked row.
        final ViewHolder[] selectedHolder = new ViewHolder[1];
        adapter = new CommonRecyclerAdapter<ChannelListConfigEntity.DataBean>(config.data) {
            @Override
            public void setUI(ViewHolder holder, int position, ChannelListConfigEntity.DataBean data, @NonNull List<Object> payloads) {
                bindItem(holder, position, data, payloads);
            }

            public void bindItem(ViewHolder holder, int position, ChannelListConfigEntity.DataBean data, @NonNull List<Object> payloads) {
                holder.setText(com.cyvenor.apm.R.id.tvTitle, data.channelName);
                // A row is marked only when its channelId equals the launch id; every other row is
                // explicitly unmarked, so reused holders do not keep a stale mark.
                if (!TextUtils.isEmpty(channelId2) && channelId2.equals(data.channelId)) {
                    holder.setSelected(R.id.rlRoot, true);
                    holder.setVisibility(com.cyvenor.personalcenter.R.id.ivIcon, View.VISIBLE);
                    selectedHolder[0] = holder;
                } else {
                    holder.setSelected(R.id.rlRoot, false);
                    holder.setVisibility(com.cyvenor.personalcenter.R.id.ivIcon, View.GONE);
                }

                // Tapping unmarks the previous row, marks this one, and records it before
                // reporting the choice and closing.
                holder.setOnClickListener(R.id.rlRoot, view -> {
                    if (selectedHolder[0] != null) {
                        selectedHolder[0].setSelected(R.id.rlRoot, false);
                        selectedHolder[0].setVisibility(com.cyvenor.personalcenter.R.id.ivIcon, View.GONE);
                    }
                    holder.setSelected(R.id.rlRoot, true);
                    holder.setVisibility(com.cyvenor.personalcenter.R.id.ivIcon, View.VISIBLE);
                    selectedHolder[0] = holder;
                    Intent intent = new Intent();
                    intent.putExtra("extra_switch_selected_id", data.channelId);
                    ChannelLibrarySwitchActivity.this.setResult(RESULT_OK, intent);
                    // Code 144 is the value ChannelLibraryMainFragment checks before taking
                    // libraryName as its new library id.
                    LibrarySwitchEvent libEvent = new LibrarySwitchEvent(144);
                    libEvent.libraryName = data.channelId;
                    EventBus.post(libEvent);
                    ChannelLibrarySwitchActivity.this.finish();
                });
            }

            @Override
            public int obtainLayoutResourceID(int position) {
                return R.layout.item_template_channel_library_switch;
            }
        };
        rvList.setAdapter(adapter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_channel_library_switch;
    }

    /**
     * Same intent as launch, but the caller also receives the selected id in onActivityResult
     * under requestCode.
     */
    public static void launchForResult(Activity activity, String channelId, int requestCode) {
        Intent intent = new Intent(activity, ChannelLibrarySwitchActivity.class);
        intent.putExtra(EXTRA_CHANNEL_ID, channelId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Fire-and-forget start; the choice then reaches the caller only through the posted
     * LibrarySwitchEvent.
     */
    public static void launch(Activity activity, String channelId) {
        Intent intent = new Intent(activity, ChannelLibrarySwitchActivity.class);
        intent.putExtra(EXTRA_CHANNEL_ID, channelId);
        activity.startActivity(intent);
    }
}
