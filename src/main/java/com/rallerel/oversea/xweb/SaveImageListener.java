package com.rallerel.oversea.xweb;

import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.widget.BottomSheetDialog;

import app.base.module.xweb.util.PermissionHelper;
import app.support.permission.PermissionCheckerFactory;
import app.support.permission.checker.PermissionChecker2;

/**
 * 保存图像监听
 */
public class SaveImageListener implements BottomSheetDialog.SaveListener {

    public final XWebViewFragment fragment;
    public final String imageUrl;

    public SaveImageListener(XWebViewFragment fragment, String imageUrl) {
        this.fragment = fragment;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onSaveClicked() {
        // The save only starts if storage permission is already granted. Otherwise permission is
        // requested with no callback, so nothing is saved until the user taps save again.
        PermissionChecker2 permissionChecker = (PermissionChecker2) PermissionCheckerFactory.create(fragment.getFragmentActivity(), 4);
        if (permissionChecker.isGranted(fragment.getFragmentActivity(), PermissionHelper.getStoragePermission())) {
            // The save runs on the shared executor so the UI thread does not wait for it.
            ThreadManager.getCommonExecutorService().execute(new ImageSaveTask(this));
        } else {
            permissionChecker.request(fragment.getFragmentActivity(), new String[]{PermissionHelper.getStoragePermission()}, null);
        }
    }
}
