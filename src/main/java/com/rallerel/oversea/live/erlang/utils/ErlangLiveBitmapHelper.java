package com.rallerel.oversea.live.erlang.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import app.core.AppContext;

/**
 * Decodes the frames of the live room's loading animation: a frame's value is a path in the
 * app's assets (playerloading/playerloading_N.webp), its label the name of a drawable. A frame
 * that cannot be read gives null, which leaves the view empty for that frame.
 */
public class ErlangLiveBitmapHelper {

    private static final ErlangLiveBitmapHelper INSTANCE = new ErlangLiveBitmapHelper();

    public static ErlangLiveBitmapHelper getInstance() {
        return INSTANCE;
    }

    public Bitmap getBitmapByValue(String assetPath) {
        try (InputStream in = AppContext.getContext().getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public Bitmap getBitmapByLabel(String drawableName) {
        Context context = AppContext.getContext();
        int id = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
        return id == 0 ? null : BitmapFactory.decodeResource(context.getResources(), id);
    }
}
