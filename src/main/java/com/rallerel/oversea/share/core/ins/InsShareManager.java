/*
 * Shares an image or a video by sending an ACTION_SEND intent wrapped in a system chooser titled
 * "Share to Instagram". The class is a lazily created singleton that extends ShareBroadcaster.
 * shareImage and shareVideo differ only in the MIME type they pass to sendIntent.
 */
package com.rallerel.oversea.share.core.ins;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import hook.ImgoContextManager;

import app.share3.ShareBroadcaster;

/**
 * instagram分享
 */
public class InsShareManager extends ShareBroadcaster {

    public static final String IMAGE_TYPE = "image/*";
    public static final String VIDEO_TYPE = "video/*";
    public static InsShareManager instance;

    public static InsShareManager getInstance() {
        if (instance == null) {
            instance = new InsShareManager();
        }
        return instance;
    }

    @Override
    public String getShareChannel() {
        return "ins";
    }

    public final void sendIntent(Context context, String mimeType, Uri uri) {
        // A null context sends nothing and only calls reportShareOk.
        if (context == null) {
            reportShareOk();
            return;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(mimeType);
        // The uri travels as EXTRA_STREAM, and its MIME type comes from the caller through
        // shareImage or shareVideo.
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        Intent shareIntent2 = Intent.createChooser(shareIntent, "Share to Instagram");
        ImgoContextManager.startActivity2(shareIntent2);
        context.startActivity(shareIntent2);
    }

    public void shareImage(Context context, Uri uri){
        sendIntent(context,IMAGE_TYPE,uri);
    }

    public void shareVideo(Context context, Uri uri){
        sendIntent(context,VIDEO_TYPE,uri);
    }
}
