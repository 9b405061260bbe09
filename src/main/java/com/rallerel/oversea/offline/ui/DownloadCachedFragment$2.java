/*
 * Routes taps on the cached-downloads screen's controls to the owning fragment. The caching entry
 * opens the in-progress downloads screen and the back view closes the host activity. The edit,
 * select-all and delete buttons call the fragment's static access helpers, which act on that
 * fragment's edit and selection state.
 */
package com.rallerel.oversea.offline.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.device.ActivityUtil;
import res.R;

class DownloadCachedFragment$2 implements View.OnClickListener {
    public final DownloadCachedFragment fragment;

    public DownloadCachedFragment$2(DownloadCachedFragment fragment) {
        this.fragment = fragment;
    }

    @WithTryCatchRuntime
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layoutCaching) {
            Intent intent = new Intent(fragment.getHostActivity(), DownloadCachingActivity.class);
            fragment.startActivity(intent);
        } else if (id == R.id.layoutBackView) {
            FragmentActivity activity = fragment.getHostActivity();
            // The host activity is finished only while it still exists and is not destroyed.
            if (!ActivityUtil.isActivityDestroyed(activity) && activity != null) {
                activity.finish();
            }
        } else if (id == R.id.btnEdit) {
            DownloadCachedFragment.accessToggleEditMode(fragment);
        } else if (id == R.id.btnSelectAll) {
            DownloadCachedFragment.accessToggleSelectAll(fragment);
            // Select-all changes which items are selected, so the button labels are refreshed
            // right after it.
            DownloadCachedFragment.accessUpdateBtnStr(fragment);
        } else if (id == R.id.btnDelete) {
            DownloadCachedFragment.accessDeleteSelected(fragment, false);
        }
    }
}
