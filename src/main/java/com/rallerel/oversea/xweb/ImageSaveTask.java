/*
 * Background job that saves the image chosen in a SaveImageListener, using base64 decoding for
 * inline data URLs and a URL download for anything else.
 */
package com.rallerel.oversea.xweb;

public class ImageSaveTask implements Runnable {
    private final SaveImageListener saveImageListener;

    public ImageSaveTask(SaveImageListener saveImageListener) {
        this.saveImageListener = saveImageListener;
    }

    @Override
    public void run() {
        //data:image格式的保存
        if (saveImageListener.imageUrl.toLowerCase().contains("data:image") ||
                saveImageListener.imageUrl.toLowerCase().contains("data%3aimage")) {
            saveImageListener.fragment.saveBase64Image(saveImageListener.imageUrl);
            return;
        }
        saveImageListener.fragment.saveImageFromUrl(saveImageListener.imageUrl);
    }
}
