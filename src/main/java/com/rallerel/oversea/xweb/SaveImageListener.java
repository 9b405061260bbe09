/*
 * Connects the bottom sheet's save button to ImageSaveTask: with write-storage permission the save
 * runs on the shared common executor, otherwise permission is requested and no save starts.
 */
package com.rallerel.oversea.xweb;

import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.widget.BottomSheetDialog;

import app.xweb.XWebHelper;
import permission.PermissionManager;
import permissionfactory.PermissionManagerFactory;

/**
 * 保存图像监听
 */
public class SaveImageListener implements BottomSheetDialog.SaveListener {

    /**
     * Both fields are public because ImageSaveTask reads them directly.
     */
    public final XWebViewFragment fragment;
    public final String imageUrl;

    public SaveImageListener(XWebViewFragment fragment, String imageUrl) {
        this.fragment = fragment;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onSaveClicked() {
        PermissionManager permissionChecker = (PermissionManager) PermissionManagerFactory.create(fragment.getActivity2(), 4);
        if (permissionChecker.hasPermission(fragment.getActivity2(), XWebHelper.getWriteStoragePermission())) {
            ThreadManager.getCommonExecutorService().execute(new ImageSaveTask(this));
        } else {
            // With a null callback, nothing here resumes the save after access is granted, so it
            // runs only on a later tap.
            permissionChecker.requestPermissions(fragment.getActivity2(), new String[]{XWebHelper.getWriteStoragePermission()}, null);
        }
    }
}
