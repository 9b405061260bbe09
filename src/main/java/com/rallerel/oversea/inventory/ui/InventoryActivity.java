/*
 * Routed screen hosting a single InventoryFragment and passing its launch parameters on.
 * onInitializeUI wires the title bar and finds or adds the fragment under the tag
 * InventoryFragment; onInitializeData then reads the fstlvlId string and filter bundle from the
 * intent, copies the bundle into a string map and hands both to the fragment as a SwitchBean.
 * onInitializeData dereferences the fragment field set in onInitializeUI, so it needs that step to
 * have run first.
 */
package com.rallerel.oversea.inventory.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.imgo.widget.CustomizeTitleBar;
import com.rallerel.oversea.inventory.bean.SwitchBean;
import com.rallerel.oversea.search.SearchR;

import java.util.HashMap;

@Route(path = "/inventory/InventoryActivity")
public class InventoryActivity extends RootActivity {
    /**
     * Intent extra keys: a String channel id and a Bundle whose entries are read as string
     * filters.
     */
    public static final String EXTRA_FSTLVL_ID = "fstlvlId";
    public static final String EXTRA_FILTER = "filter";

    public CustomizeTitleBar titleBar;
    public InventoryFragment fragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStatusBarTransparent();
    }

    @Override
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        String fstlvlId = this.getIntent().getStringExtra(EXTRA_FSTLVL_ID);
        Bundle extras = this.getIntent().getBundleExtra(EXTRA_FILTER);
        HashMap<String, String> filters = new HashMap<>();
        // A missing filter bundle leaves an empty map rather than null.
        if (extras != null) {
            for (String key : extras.keySet()) {
                // Values are read with getString, so a non-String entry is stored as a null map
                // value.
                filters.put(key, extras.getString(key));
            }
        }

        SwitchBean switchBean = new SwitchBean();
        switchBean.fstlvlId = fstlvlId;
        switchBean.filters = filters;
        // Throws NullPointerException if onInitializeUI has not yet assigned the fragment.
        this.fragment.onSwitch(switchBean);
    }

    @Override
    public void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        this.titleBar = this.findViewById(SearchR.Id.titleBar);
        this.titleBar.setBackgroundResource(SearchR.Color2.transparent);
        this.titleBar.setOnComponentClickListener((view, tag) -> {
            // Only tag 1 triggers back navigation; every other component tag is ignored.
            if (1 == tag) {
                this.onBackPressed();
            }

        });
        FragmentManager fm = this.getSupportFragmentManager();
        // Reusing the fragment the manager already holds, for example after recreation, keeps a
        // second copy from being added to the container.
        this.fragment = (InventoryFragment) fm.findFragmentByTag("InventoryFragment");
        if (this.fragment == null) {
            this.fragment = (InventoryFragment) fm.getFragmentFactory().instantiate(this.getClassLoader(), InventoryFragment.class.getName());
            // Committed now, so the fragment is created (with its view model) before onInitializeData
            // hands it the switch; allowing state loss lets the add go through after state is saved
            // instead of throwing, but then the add may not be restored.
            fm.beginTransaction().add(SearchR.Id.flFragContainer, this.fragment, "InventoryFragment").commitNowAllowingStateLoss();
        }
    }

    public final void setStatusBarTransparent() {
        this.getWindow().setStatusBarColor(Color.TRANSPARENT);
        View decorView = this.getWindow().getDecorView();
        // ORs the flag in so existing system UI flags are kept; content then lays out under the
        // status bar made transparent above.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    public int obtainLayoutResourceId() {
        return SearchR.Layout2.activity_inventory;
    }
}
