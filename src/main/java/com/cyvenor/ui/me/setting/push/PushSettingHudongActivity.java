/*
 * Screen for the interaction message switches, backed by InteractionSettingPresenter.
 * onInitializeData creates the presenter and has it load the comment, like and follow items, which
 * arrive through showItems and replace the adapter contents. Toggling a switch reaches the adapter
 * click listener, which passes that row's item to saveItem; by then the adapter has already
 * written the new checked state into the item. Each resume reports a page view with the channel
 * and push registration ids.
 */
package com.cyvenor.ui.me.setting.push;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.recyclerview.BaseRecyclerAdapter;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.cyvenor.mvp.MVPBaseActivity;
import com.cyvenor.push.PushAlertHelper;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.OtherPvLob;
import com.rallerel.imgo.AppContext;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.List;

public class PushSettingHudongActivity extends MVPBaseActivity<InteractionSettingPresenter> implements InteractionSettingView {
    @Nullable
    private CustomizeTitleBar titleBar;
    @Nullable
    private MGRecyclerView recyclerView;
    private LinearLayoutManagerWrapper layoutManager;
    @Nullable
    private PushSettingAdapter adapter;
    private InteractionSettingPresenter presenter4;//互动消息推送presenter

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_push_setting_hudong;
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        presenter4 = new InteractionSettingPresenter(this);
        if (presenter4 != null) {
            // showItems drops the list if the adapter from onInitializeUI does not exist yet.
            presenter4.loadItems();
        }
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        titleBar = (CustomizeTitleBar) findViewById(R.id.titleBar);
        titleBar.setOnComponentClickListener(new CustomizeTitleBar.TitleBarClickListener() {
            @Override
            public void onClick(View view, byte viewId) {
                // Component id 1 is the only one handled, and it closes the screen like back.
                switch (viewId) {
                    case 1:
                        onBackPressed();
                        break;
                }
            }
        });
        recyclerView = (MGRecyclerView) findViewById(com.rallerel.player.R.id.recyclerView);
        layoutManager = new LinearLayoutManagerWrapper(this);
        layoutManager.setOrientation(LinearLayoutManagerWrapper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PushSettingAdapter(this);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores clicks that come before setup, and positions that have no item.
                if (adapter == null || presenter4 == null || adapter.getItem(position) == null) {
                    return;
                }

                // The item already holds the switch's new state, so saveItem stores exactly what
                // the user chose.
                presenter4.saveItem(adapter.getItem(position));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PVSourceEvent.getInstance(AppContext.getContext()).report("10002", "", "", "", "");
        OtherPvLob lob = new OtherPvLob();
        lob.stid = GlobalState.getInstance().channelId;
        lob.spid = PushAlertHelper.getInstance().getPushRegistrationId(AppContextHolder.getContext());
        ReportManager.getInstance().reportPv("user_interactionMsgSetting", lob);
    }

    @Override
    public void showItems(List<PushSettingItem> items) {
        if (adapter == null) {
            return;
        }
        // Cleared first so that a repeated load replaces the rows instead of adding to them.
        adapter.clear();
        adapter.addItemsLast(items);
        adapter.notifyDataSetChanged();
    }
}
