/*
 * Hosts the account and security screen: a title bar and a vertical list whose rows and texts all
 * come from AccountSecurityPresenter through the AccountSecurityView methods. onInitializeUI wires
 * the title bar and the list and creates the adapter. onInitializeData then creates the presenter,
 * whose onCreate at once pushes rows, the phone text and a password check back into this activity.
 * Row clicks go back to the presenter's handleTicketResult. Each view method checks the adapter
 * first, so calls that arrive after releaseViews runs in onDestroy are ignored.
 */
package com.cyvenor.ui.me.setting.account;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.recyclerview.BaseRecyclerAdapter;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.UrlUtils;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.cyvenor.mvp.MVPBaseActivity;
import com.cyvenor.push.PushAlertHelper;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.OtherPvLob;
import com.rallerel.imgo.AppContext;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.List;

/**
 * 账户与安全
 *
 */
public final class AccountSecurityActivity extends MVPBaseActivity<AccountSecurityPresenter> implements AccountSecurityView {
    /**
     * 标题栏
     */
    @Nullable
    private CustomizeTitleBar titleBar;
    /**
     * 列表视图
     */
    @Nullable
    private MGRecyclerView recyclerView;
    /**
     * 适配器
     */
    @Nullable
    private AccountSecurityAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void onInitializeUI(@Nullable final Bundle satedInstate) {
        super.onInitializeUI(satedInstate);
        // The field is kept so releaseViews can destroy the title bar, while the non-null local is
        // used for setup.
        CustomizeTitleBar titleBarView = titleBar = findViewById(R.id.titleBar);
        titleBarView.setOnComponentClickListener(new CustomizeTitleBar.TitleBarClickListener() {
            @Override
            public void onClick(View v, byte id) {
                // 1: 返回按钮
                if (1 == id) {
                    onBackPressed();
                }
            }
        });

        // The list id comes from the player module's R class, while the layout comes from this
        // module's R.
        MGRecyclerView listView = recyclerView = findViewById(com.rallerel.player.R.id.recyclerView);
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this);
        layoutManager.setOrientation(LinearLayoutManagerWrapper.VERTICAL);
        listView.setLayoutManager(layoutManager);
        // The adapter must exist before the presenter's onCreate pushes rows, because showItems
        // drops them while the adapter is still null.
        adapter = new AccountSecurityAdapter(this);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The presenter is set only in onInitializeData and the adapter is cleared in
                // releaseViews, so both are checked before the clicked row is forwarded.
                AccountSecurityPresenter presenter = getPresenter();
                if (null == presenter) {
                    return;
                }
                if (null == adapter) {
                    return;
                }
                presenter.handleTicketResult((ListItem) adapter.getItem(position));
            }
        });
        listView.setAdapter(adapter);
    }

    @Override
    protected void onInitializeData(@Nullable final Bundle satedInstate) {
        super.onInitializeData(satedInstate);
        // The presenter's onCreate runs before setPresenter and already calls showItems,
        // showMobile and checkPwdSet through this activity.
        AccountSecurityPresenter presenter = new AccountSecurityPresenter(this);
        presenter.onCreate(satedInstate);
        setPresenter(presenter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reports a page view twice: through PVSourceEvent with a fixed page code and
        // empty extra fields, and through ReportManager with the stid from GlobalState and the
        // push registration id.
        PVSourceEvent.getInstance(AppContext.getContext()).report("8101", "", "", "", "");
        OtherPvLob pvLob = new OtherPvLob();
        pvLob.stid = GlobalState.getInstance().stid;
        pvLob.spid = PushAlertHelper.getInstance().getPushRegistrationId(AppContextHolder.getContext());
        ReportManager.getInstance().reportPv("user_accountSecurity", pvLob);
    }

    @Override
    protected void onDestroy() {
        // Views are released before the base teardown, and nulling the fields makes later
        // presenter callbacks hit the adapter null checks and return.
        releaseViews();
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showItems(@Nullable final List<ListItem> items) {
        if (null == adapter) {
            return;
        }
        // The whole list is redrawn with notifyDataSetChanged, and a null list is handed to the
        // adapter as it is.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMobile(@Nullable final String mobile) {
        if (null == adapter) {
            return;
        }
        String primaryText;
        String secondaryText;
        // TextUtils.isEmpty is true for both null and "", so either case shows the set-up prompt;
        // a bound number shows the change label with the masked value from UrlUtils.maskPhone.
        if (TextUtils.isEmpty(mobile)) {
            primaryText = getString(R.string.account_security_mobile);
            secondaryText = getString(R.string.account_security_mobile_empty);
        } else {
            primaryText = getString(R.string.account_security_mobile_change);
            secondaryText = UrlUtils.maskPhone(mobile);
        }
        // 2: 手机号项
        adapter.updateItemText(2, primaryText, secondaryText);
    }

    @Override
    public void showPasswordState(final boolean set) {
        if (null == adapter) {
            return;
        }
        String primary = set ? getString(R.string.account_security_modify_password) : getString(R.string.account_security_set_password);
        // 1: 密码项
        adapter.updateItemText(1, primary, "");
    }

    @Override
    public void updateItem(final ListItem item) {
        if (null != adapter) {
            adapter.updateItem(item);
        }
    }

    /**
     * 释放内部视图结构
     */
    private void releaseViews() {
        if (null != titleBar) {
            titleBar.destroy();
            titleBar = null;
        }
        if (null != recyclerView) {
            // Detaching the adapter drops the list's reference to it before the adapter itself is
            // destroyed.
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (null != adapter) {
            adapter.destroy();
            adapter = null;
        }
    }
}
