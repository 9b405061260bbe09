/*
 * Hosts a user profile page fragment and supplies it with the user id from the intent's "uuid"
 * extra through UserIdProvider. Back from the system button, the on-screen back view and the
 * fragment's own close request is offered to the fragment's onBack first. Only if the fragment
 * does not take it does the activity leave. Page tracking on resume carries the same uuid.
 */
package com.cyvenor.noah.module_main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvenor.noah.comp_play_list.manager.PlayListManager;
import com.cyvenor.noah.compc_play.stats.PlayerStats;
import com.cyvenor.noah.module_main.Page.UserProfilePage;
import com.cyvenor.noah.module_main.Page.base.PageFragment;
import com.cyvenor.noah.pro_framework.service.init.ServiceInitializer;
import com.cyvenor.noah.viewlib.activity.BaseActivity;
import com.cyvenor.noah.youliao.R;

@Route(path = "/youliao/profile")
public class UserActivity extends BaseActivity implements UserProfilePage.UserIdProvider, PageFragment.PageCloseListener {

    private PageFragment pageFragment;
    private String uuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlayListManager.getInstance().onPageCreate(getApplication(), this.getClass().getSimpleName(), null, null);
        ServiceInitializer.attach(this);

        setContentView(R.layout.activity_noah_user);
        // The close listener and uuid are set up before the fragment transaction is committed, so
        // both are in place when the fragment attaches and asks for them.
        pageFragment = UserProfilePage.newInstance(false);
        pageFragment.setPageCloseListener(this);
        parseIntent(getIntent());

        getSupportFragmentManager().beginTransaction()
                .add(R.id.user_fragment_content, pageFragment)
                .commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void parseIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Without extras, uuid stays null, and that null is what getUserId returns and what
            // tracking sends.
            uuid = bundle.getString("uuid");
        }
    }

    @Override
    public String getUserId() {
        return uuid;
    }

    @Override
    public void onBackPressed() {
        // A true result from the fragment's onBack means it handled back itself; only false falls
        // through to the default behaviour.
        if (!pageFragment.onBack()) {
            super.onBackPressed();
        }
    }

    public void onBack(View view) {
        // The on-screen back view calls finish directly instead of going through onBackPressed.
        if (!pageFragment.onBack()) {
            finish();
        }
    }

    @Override
    public void onPageClose() {
        // A close request from the fragment goes through onBackPressed, so the fragment's onBack
        // is consulted once more before the activity leaves.
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ServiceInitializer.detach(this);
    }

    @Override
    protected void onResumeExtra() {
        super.onResumeExtra();
        // The profile's uuid is sent as the extra value for both the page name and the page id.
        trackPageName("noah_userProfile", uuid);
        trackPageId("100015", uuid);
        PlayerStats.getInstance().onPageResume();
    }
}
