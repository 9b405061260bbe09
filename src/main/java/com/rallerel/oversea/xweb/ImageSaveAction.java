/*
 * Bottom-sheet action that saves the image at imageUrl: it checks write-storage permission on the
 * host context and, when it is granted, runs SaveImageTask on the shared executor so the save
 * happens off the calling thread.
 */
package com.rallerel.oversea.xweb;

import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.widget.BottomSheetDialog;

import permission.PermissionHelperProvider;
import permission.api.PermissionHelper;
import xweb.StoragePermissions;

public class ImageSaveAction implements BottomSheetDialog.OnActionListener {

    public final XWebViewFragment fragment;
    public final String imageUrl;

    public ImageSaveAction(XWebViewFragment host, String imageUrl) {
        this.fragment = host;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onAction() {
        PermissionHelper permissionHelper = (PermissionHelper) PermissionHelperProvider.provide(fragment.getHostContext(), 4);
        if (permissionHelper.hasPermission(fragment.getHostContext(), StoragePermissions.getWriteStorage())) {
            ThreadManager.getCommonExecutorService().execute(new SaveImageTask(this));
        } else {
            // The request passes no callback and nothing here retries, so after granting the
            // permission the user has to pick the action again to save the image.
            permissionHelper.requestPermission(fragment.getHostContext(), new String[]{StoragePermissions.getWriteStorage()}, null);
        }
    }

}
