package com.rallerel.oversea.channel.dynamic.business.jump;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.cyvenor.net.entity.ChannelIndexEntity;

import java.util.Map;

import route.Router;

/**
 * Carries out the jump that a channel module names by its jump kind and target. An ad dressed as
 * a module (melrafen.MelraFenProvider, for the boot ad's click) comes here too, with "is_ad" among
 * its extra values.
 */
public class Jumper {

    private static final String TAG = "Jumper";

    private static volatile Jumper instance;

    public static Jumper getInstance() {
        if (instance == null) {
            synchronized (Jumper.class) {
                if (instance == null) {
                    instance = new Jumper();
                }
            }
        }
        return instance;
    }

    /**
     * A channel opens on the main page, the way the splash hands over a first-level channel jump
     * (the "extra_outside_jump_data" bundle that MainTabItemDataProvider reads); an H5 target opens
     * in the app's web view, or through the app's scheme entry when it is a scheme URL; a browser
     * target opens in the system browser. Other kinds, or a target without its id or URL, do nothing.
     */
    public void jumpFromChannel(@Nullable Context context, @Nullable ChannelIndexEntity.DataBean.ModuleDataBean bean,
                                @Nullable Map<String, String> extras) {
        if (context == null || bean == null) {
            return;
        }
        boolean isAd = extras != null && extras.containsKey("is_ad");
        switch (JumpKind.from(bean.jumpKind)) {
            case KIND_CHANNEL:
                if (!TextUtils.isEmpty(bean.jumpId)) {
                    Bundle jump = new Bundle();
                    jump.putBoolean("extra_delay_jump", true);
                    jump.putString("jump_kind", bean.jumpKind);
                    jump.putString("jump_id", bean.jumpId);
                    Intent intent = new Intent("com.cyvenor.action.ACTIVATE");
                    intent.setPackage(context.getPackageName());
                    intent.putExtra("extra_outside_jump_data", jump);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                break;
            case KIND_H5:
                if (!TextUtils.isEmpty(bean.pageUrl)) {
                    boolean scheme = !isWebUrl(bean.pageUrl);
                    new Router.RouterBuilder()
                            .withPath(scheme ? "/mgtv/ImgoOpenActivity" : "/mgtv/WebActivity")
                            .withString(scheme ? "schema_url" : "url", bean.pageUrl)
                            .withBoolean("isad", isAd)
                            .withInt("away_app_type", bean.adAwayAppType)
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .build()
                            .navigateFrom(context);
                }
                break;
            case KIND_BROWSER:
                if (!TextUtils.isEmpty(bean.pageUrl)) {
                    Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(bean.pageUrl));
                    view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        context.startActivity(view);
                    } catch (android.content.ActivityNotFoundException e) {
                        Log.w(TAG, "no browser for " + bean.pageUrl);
                    }
                }
                break;
            default:
                Log.w(TAG, "no jump for kind " + bean.jumpKind);
                break;
        }
    }

    private static boolean isWebUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
}
