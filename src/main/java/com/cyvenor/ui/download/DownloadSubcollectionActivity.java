/*
 * Shows one collection in a download screen: onLegacyIntent reads a serialized Collection from the
 * intent extras, and initViews puts a DownloadSubcollectionFragment for it into the flRoot frame.
 * initViews adds the fragment only if onLegacyIntent has already set collection. Each resume
 * reports event "18" with the collection id. Close requests from the list fragment are passed on
 * to the hosted fragment.
 */
package com.cyvenor.ui.download;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.FrameLayout;

import com.rallerel.imgo.activity.inter.R;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.download.bean.Collection;

public class DownloadSubcollectionActivity extends BaseActivity implements DownloadListFragment.ActivityCloseListener {
    public static final String EXTRA_COLLECTION = "extra_collection";
    Collection collection;
    FrameLayout frameLayout;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_download_subcollection;
    }

    @Override
    protected void initViews() {
        frameLayout = (FrameLayout) findViewById(R.id.flRoot);
        // With no collection the frame stays empty, and onClose2 later finds no fragment to call.
        if (collection != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(EXTRA_COLLECTION, collection);
            DownloadSubcollectionFragment downloadSubcollectionFragment = new DownloadSubcollectionFragment();
            downloadSubcollectionFragment.setArguments(bundle);
            // commitAllowingStateLoss lets the replace go ahead even after the activity has saved
            // its state, at the cost of the change being lost if that state is restored.
            getSupportFragmentManager().beginTransaction().replace(R.id.flRoot, downloadSubcollectionFragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onLegacyIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // getSerializable returns null when the key is absent, so collection can still be null
            // here.
            collection = (Collection) extras.getSerializable(EXTRA_COLLECTION);
        }
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void dispatchMessage(Message msg) {

    }

    @Override
    public void onResume() {
        super.onResume();
        useLocalConfig();
    }

    public void useLocalConfig(){
        // A missing collection is reported as id 0; a collection whose getCollectionId() returns
        // 42 is reported as "42".
        reportEvent("18",String.valueOf(collection == null ? 0 : collection.getCollectionId()));
    }

    @Override
    public void onClose2() {
        // Null when initViews added no fragment; the cast assumes flRoot only ever holds a
        // DownloadSubcollectionFragment.
        DownloadSubcollectionFragment downloadSubcollectionFragment = (DownloadSubcollectionFragment) getSupportFragmentManager().findFragmentById(R.id.flRoot);
        if (downloadSubcollectionFragment != null) {
            downloadSubcollectionFragment.onClose2();
        }
    }
}
