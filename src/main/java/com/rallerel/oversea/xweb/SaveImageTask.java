package com.rallerel.oversea.xweb;

public class SaveImageTask implements Runnable {

    public final ImageSaveAction action;

    public SaveImageTask(ImageSaveAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        // Data URLs are matched case-insensitively, including the percent-encoded form
        // "data%3aimage". Any other URL is saved as a remote image.
        if (action.imageUrl.toLowerCase().contains("data:image") || action.imageUrl.toLowerCase().contains("data%3aimage")) {
            XWebViewFragment.saveDataImage(action.fragment, action.imageUrl);
        } else {
            XWebViewFragment.saveRemoteImage(action.fragment, action.imageUrl);
        }
    }

}
