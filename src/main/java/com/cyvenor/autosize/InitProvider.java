/*
 * A content provider used only as a startup hook: onCreate configures the AdRequestInfo singleton
 * with the application context, turning logging on and device-size use off. Its query, getType and
 * insert return null and its delete and update return 0, so it serves no data.
 */
package com.cyvenor.autosize;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import contextprovider.DexUtil;

import sizeconfig.AdRequestInfo;

public class InitProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        Context application = getContext().getApplicationContext();
        // If the provider's context yields no application context, DexUtil supplies one instead.
        if(application == null)
            application = DexUtil.getContext();
        // setLog is applied before init, and setUseDeviceSize is chained on init's return value.
        // The cast requires the context to be an Application instance.
        AdRequestInfo.getInstance()
                .setLog(true)
                .init((Application) application).setUseDeviceSize(false);
        return true;
    }

    @Override
    public Cursor query( Uri uri,  String[] projection, String selection,  String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType( Uri uri) {
        return null;
    }

    @Override
    public Uri insert( Uri uri,  ContentValues values) {
        return null;
    }

    @Override
    public int delete( Uri uri,  String selection,  String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update( Uri uri,  ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
