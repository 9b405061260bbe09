/*
 * Home-screen widget provider that shows a single icon which opens the program. Only onEnabled and
 * onUpdate add behaviour to the platform callbacks: onEnabled shows a toast when the first
 * instance is placed, and onUpdate redraws the widget. refreshWidget is static and needs only a
 * Context, so it can redraw every placed instance without a provider object.
 */
package com.rallerel.oversea.ralnotix.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import app.util7.ToastUtils;

import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.R;

public class RalnotixIconWidget extends AppWidgetProvider {

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // The platform calls onEnabled only when the first instance of this provider is added, so
        // the toast does not repeat for later copies.
        ToastUtils.showLongBottomToast("添加成功");
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // refreshWidget updates every placed instance of this provider, not just the ids passed in
        // appWidgetIds.
        refreshWidget(context);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    public static void refreshWidget(Context context) {
        ComponentName componentName = new ComponentName(context, RalnotixIconWidget.class);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), AppResources.LayoutRes2.ralnotix_widget_layout);
        // A tap on the icon opens the program through its launcher page.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // With request code 0 and the same launch intent, repeated calls get back the same
        // PendingIntent. FLAG_IMMUTABLE is required for apps targeting Android 12 and later.
        remoteViews.setOnClickPendingIntent(R.id.ralnotix_widget_icon,
                PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE));
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        manager.updateAppWidget(manager.getAppWidgetIds(componentName), remoteViews);
    }


}
