/*
 * Acts as the app's entry point for opening URLs. The static openScheme tries to install a
 * delegate once: it resolves an activity for ACTION_AGENT inside the app's own package and wraps
 * it in a launcher that starts that activity with the URL in EXTRA_SCHEMA_URL. When no delegate
 * exists, dispatchToDelegate falls back to open(), tagging the URL with isFromOutside=true. open
 * sends URLs that are not omgotv to an ACTION_VIEW intent. If that fails, or the URL is omgotv, it
 * runs a SchemeJumpSession over the shared jumper loader and then passes the session's result on
 * to the deferred jumpers. The INSTANCE singleton holds the delegate and the loader.
 */
package scheme.dispatch;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.rallerel.oversea.scheme.core.SchemeJumper;

import hook.ImgoContextManager;

import java.util.Map;
import java.util.ServiceLoader;

public class SchemeOpener implements SchemeLauncher {

    public static final String LOG_TAG = "ImgoOpenScheme";
    public static final String EXTRA_SCHEMA_URL = "schema_url";
    public static final String EXTRA_BOOT_OUTSIDE = "extra_boot_outside";

    public static final String ACTION_AGENT = "com.cyvenor.action.scheme.AGENT";

    /**
     * Same as openScheme with null extras.
     */
    public static void openUrl(@NonNull final Context context, String url) {
        Bundle extras = null;

        openScheme(context, url, extras);
    }

    public static void openScheme(@NonNull final Context context, String url, final Bundle extras) {
        // The delegate is installed at most once; if no activity resolves, none is set and every
        // later call repeats the lookup.
        if (!getInstance().hasDelegate()) {
            Intent home = new Intent();
            home.setAction(ACTION_AGENT);
            home.putExtra(EXTRA_BOOT_OUTSIDE, true);
            String packageName = context.getPackageName();
            home.setPackage(packageName);
            // setPackage limits resolution to activities in this app's package.
            ComponentName componentName = home.resolveActivity(context.getPackageManager());

            if (componentName != null) {
                String className = componentName.getClassName();
                Log.d(LOG_TAG, "onCreate: 设置componentName packageName=" + packageName + ",className=" + className);
                home.putExtra("agent_pak_name", packageName);
                home.putExtra("agent_class_name", className);
                // Each later dispatch starts the resolved agent activity with that call's context,
                // URL and extras.
                getInstance().setDelegate((context1, url1, extras1) -> startActivityWithScheme(home, extras, context1, url1, extras1));
            }


        }

        getInstance().dispatchToDelegate(context, url, extras);
    }

    public static final String EMPTY = "";
    
    public static final SchemeOpener INSTANCE = new SchemeOpener();

    /**
     * Loaded once for the singleton; each SchemeJumpSession iterates this same loader.
     */
    public ServiceLoader<SchemeJumper> jumpers = ServiceLoader.load(SchemeJumper.class);

    public static String appendFromOutsideParam(String url, boolean isFromOutside) {
        Log.d(LOG_TAG, "appendParamForUrl() start, url = " + url);
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri.Builder builder = Uri.parse(url).buildUpon();
                builder.appendQueryParameter("isFromOutside", Boolean.toString(isFromOutside));
                url = builder.build().toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.d(LOG_TAG, "appendParamForUrl() end, url = " + url);
        return url;
    }

    public static SchemeOpener getInstance() {
        return INSTANCE;
    }

    @Deprecated
    public static void openUrlDeprecated(@NonNull Context context, String url) {
        openScheme(context, url, null);
    }

    /**
     * Internal opens skip the delegate entirely and call open directly, with isFromOutside=false.
     */
    public static void openInternalUrl(@NonNull Context context, String url) {
        getInstance().open(context, appendFromOutsideParam(url, false), null);
    }

    public static void openInternalUrlWithBundle(@NonNull Context context, String url, Bundle bundle) {
        getInstance().open(context, appendFromOutsideParam(url, false), bundle);
    }

    @Override
    public void open(Context context, String url, Bundle extras) {
        // Invalid input is dropped silently, with no result.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }

        // A destroyed Activity cannot start another activity, so the request is dropped.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }

        if (url.startsWith("http://") || url.startsWith("https://")) {
            url = "" + url;
        }

        String url1 = "omgotv://fault.tolerant.deferred";

        if (!url.startsWith("omgotv://")) {
            if (launchViewIntent(context, url)) {
                return;
            }
        } else {
            url1 = url;
        }

        // A new session per call keeps deferred jumpers from different opens apart.
        SchemeJumpSession session = new SchemeJumpSession(context, url1, extras, jumpers);
        Map<String, Boolean> params = session.jump();
        Uri.Builder builder = Uri.parse(url1).buildUpon();
        for (Map.Entry<String, Boolean> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue().toString());
        }
        session.jumpDeferred(context, builder.build(), extras);
    }


    public boolean hasDelegate() {
        return delegate != null;
    }

    /**
     * A URL that reaches open() from here is marked isFromOutside=true, unlike the openInternalUrl
     * paths.
     */
    public final void dispatchToDelegate(Context context, String url, Bundle extras) {
        if (delegate != null) {
            delegate.open(context, url, extras);
        } else {
            open(context, appendFromOutsideParam(url, true), extras);
        }
    }

    /**
     * Set by openScheme's agent lookup or directly through setDelegate; once set,
     * dispatchToDelegate routes every call through it.
     */
    public SchemeLauncher delegate;

    public void setDelegate(SchemeLauncher launcher) {
        delegate = launcher;
    }


    // 跳转其他协议。
    public final boolean launchViewIntent(Context context, String url) {
        // Returns true once startActivity returns; only ActivityNotFoundException gives false, and
        // other exceptions reach the caller.
        Uri uri = Uri.parse(url);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            ImgoContextManager.startActivity2(intent);
            context.startActivity(intent);
            Log.d(LOG_TAG, "doJump: 跳转其他 scheme =>" + url);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w(LOG_TAG, Log.getStackTraceString(e));
            return false;
        }
    }


    public static void startActivityWithScheme(Intent intent, Bundle extras, Context context1, String url1, Bundle extras1) {
        // The URL is stored first and extras1 is merged after it, so a bundle key "schema_url"
        // would replace the URL.
        intent.putExtra(EXTRA_SCHEMA_URL, url1);
        if (extras1 != null) {
            intent.putExtras(extras1);
        }

        ImgoContextManager.startActivity2(intent);
        context1.startActivity(intent);
    }

}
