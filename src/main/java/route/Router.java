/*
 * Starts activities by path, through ARouter once init has run and through the routeTable before
 * that. RouterBuilder.withPath reads the shared initialized flag to make either an ARouter
 * Postcard or a PendingRoute, and the extra and flag setters then write into whichever one exists;
 * build wraps them, with an optional InterruptHandler, in a Router. navigateInternal reads the
 * flag again and either hands the Postcard to ARouter, relaying its callbacks as RouteInfo, or
 * starts the pending route's class with an Intent. init registers routeTable, the generated route
 * roots and the provider indexes before initializing ARouter, and inject can run init later from
 * appRef.
 */
package route;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import hook.ImgoContextManager;
import router.RouteBuilder;

public class Router {
    /**
     * Marks PendingRoute.flags as unset; navigate, navigateFrom, navigateWithCallback and
     * navigateCallbackOnly also pass it as the request code -1.
     */
    public static final int NO_FLAG = -1;
    /**
     * Volatile because init writes it under the class lock while the builders and navigateInternal
     * read it without locking; every one of those steps picks its branch by it.
     */
    public static volatile boolean initialized = false;
    /**
     * Rewrites a path before PendingRoute looks it up in routeTable; while it is null, paths are
     * looked up as given.
     */
    public static RouteInterceptor preprocessor;
    /**
     * Maps a path to an activity class name; filled by the static block below.
     */
    public static Map<String, String> routeTable;
    /**
     * The route tables that arouter-compiler writes: ARouter's own services (interceptors,
     * autowiring) and this app's @Route classes.
     */
    public static final String[] ROUTE_ROOTS = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app"};
    /**
     * The provider indexes of the same tables: the services looked up by their interface, such as
     * the path replacer that runs the preprocessor ({@code router.RouteReplaceService}).
     */
    public static final String[] PROVIDER_INDEXES = {
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app"};
    /**
     * Set by init; held weakly, so once the Application is cleared, inject returns without
     * injecting and the pending branch starts nothing for a non-Activity context.
     */
    public static WeakReference<Application> appRef;
    /**
     * Copied from the builder: withPath sets postcard if init had run at that call and pending if
     * it had not; without withPath both stay null.
     */
    public Postcard postcard;
    public PendingRoute pending;
    /**
     * Takes ARouter interrupts in navigateInternal; while it is null, an interrupt is dropped and
     * no callback hears of it.
     */
    public InterruptHandler interruptHandler;

    public Router(RouterBuilder builder) {
        this.postcard = RouterBuilder.getPostcard(builder);
        this.pending = RouterBuilder.getPending(builder);
        this.interruptHandler = RouterBuilder.getInterruptHandler(builder);
    }

    /**
     * Collects one route for a Router; each setter returns this for chaining, and a setter whose
     * target object is null drops its value instead of failing.
     */
    public static class RouterBuilder implements RouteBuilder {
        public Postcard postcard;
        public PendingRoute pending;
        public InterruptHandler interruptHandler;

        public static Postcard getPostcard(RouterBuilder builder) {
            return builder.postcard;
        }

        public static PendingRoute getPending(RouterBuilder builder) {
            return builder.pending;
        }

        public static InterruptHandler getInterruptHandler(RouterBuilder builder) {
            return builder.interruptHandler;
        }

        @Override
        public RouterBuilder withPath(@NonNull String path) {
            // The state is read here, not at navigation: ARouter.build turns the path into a
            // Postcard, while PendingRoute runs the preprocessor and the routeTable lookup in its
            // constructor.
            if (Router.isInitialized()) {
                this.postcard = ARouter.getInstance().build(path);
            } else {
                this.pending = new PendingRoute(path);
            }
            return this;
        }

        @Override
        public RouterBuilder withOptions(InterruptHandler interruptHandler) {
            // Only one handler is kept; a second call replaces the first.
            this.interruptHandler = interruptHandler;
            return this;
        }

        @Override
        public RouterBuilder withTransition(int enterAnim, int exitAnim) {
            // Only a Postcard takes a transition; before init the values are dropped, since
            // PendingRoute has no field for them.
            if (Router.isInitialized() && this.postcard != null) {
                this.postcard.withTransition(enterAnim, exitAnim);
            }
            return this;
        }

        public Router build() {
            return new Router(this);
        }

        /** Same as {@link #build()}. */
        public Router build2() {
            return build();
        }

        /**
         * Before init the entries of bundle are copied into the pending extras by putAll, so later
         * changes to bundle do not reach the route; a null bundle adds nothing there.
         */
        public RouterBuilder withExtras(@Nullable Bundle bundle) {
            if (Router.isInitialized()) {
                if (this.postcard != null) {
                    this.postcard.with(bundle);
                }
            } else if (pending != null) {
                pending.putExtras(bundle);
            }
            return this;
        }

        /**
         * Same pattern as each typed setter below: the value goes to postcard after init and to
         * pending before it, and nowhere if that object is null.
         */
        public RouterBuilder withBoolean(@Nullable String key, @Nullable boolean value) {
            if (Router.isInitialized()) {
                if (this.postcard != null) {
                    this.postcard.withBoolean(key, value);
                }
            } else if (pending != null) {
                pending.putBoolean(key, value);
            }
            return this;
        }

        public RouterBuilder withBundle(@Nullable String key, @Nullable Bundle value) {
            if (Router.isInitialized()) {
                if (this.postcard != null) {
                    this.postcard.withBundle(key, value);
                }
            } else if (pending != null) {
                pending.putBundle(key, value);
            }
            return this;
        }

        /**
         * Replaces earlier flags rather than adding to them; on a PendingRoute any value but -1
         * also turns off the automatic FLAG_ACTIVITY_NEW_TASK.
         */
        public RouterBuilder withFlags(int flags) {
            if (Router.isInitialized()) {
                if (this.postcard != null) {
                    this.postcard.withFlags(flags);
                }
            } else if (pending != null) {
                pending.setFlags(flags);
            }
            return this;
        }

        public RouterBuilder withFloat(@Nullable String key, @Nullable float value) {
            if (Router.isInitialized()) {
                if (this.postcard != null) {
                    this.postcard.withFloat(key, value);
                }
            } else if (pending != null) {
                pending.putFloat(key, value);
            }
            return this;
        }

        public RouterBuilder withInt(@Nullable String key, @Nullable int value) {
            if (Router.isInitialized()) {
                if (this.postcard != null) {
                    this.postcard.withInt(key, value);
                }
            } else if (pending != null) {
                pending.putInt(key, value);
            }
            return this;
        }

        public RouterBuilder withLong(@Nullable String key, @Nullable long value) {
            if (Router.isInitialized()) {
                if (this.postcard != null) {
                    this.postcard.withLong(key, value);
                }
            } else if (pending != null) {
                pending.putLong(key, value);
            }
            return this;
        }

        public RouterBuilder withParcelable(@Nullable String key, @Nullable Parcelable value) {
            if (Router.isInitialized()) {
                if (this.postcard != null) {
                    this.postcard.withParcelable(key, value);
                }
            } else if (pending != null) {
                pending.putParcelable(key, value);
            }
            return this;
        }

        public RouterBuilder withString(@Nullable String key, @Nullable String value) {
            if (Router.isInitialized()) {
                if (this.postcard != null) {
                    this.postcard.withString(key, value);
                }
            } else if (pending != null) {
                pending.putString(key, value);
            }
            return this;
        }

    }

    /**
     * Route resolved through the local route table, used while ARouter is not initialized.
     */
    public static class PendingRoute {
        /**
         * Stays -1 until setFlags runs; any other value, 0 included, is applied as given by the
         * start methods.
         */
        public int flags = NO_FLAG;
        /**
         * Filled by the put methods and copied into the Intent when the route starts.
         */
        public Bundle extras;
        /**
         * Null when the path is not in routeTable or its class cannot be loaded; both start
         * methods then return without doing anything.
         */
        public Class targetClass;

        /**
         * Resolves the target once, here, so a preprocessor set after withPath does not change
         * this route. Example: with no preprocessor, "/live/ErlangLiveActivity" yields its class
         * name from routeTable, which Class.forName loads; an unlisted "/live/Other" gets null and
         * leaves targetClass null.
         */
        public PendingRoute(String path) {
            extras = new Bundle();
            String transformedPath = getPreprocessor() != null
                    ? getPreprocessor().intercept(path)
                    : path;
            String targetActivityClass = (String) getRouteTable()
                    .get(transformedPath);
            if (!TextUtils.isEmpty(targetActivityClass)) {
                try {
                    targetClass = Class.forName(targetActivityClass);
                } catch (ClassNotFoundException e) {
                    // The exception is printed and swallowed, leaving targetClass at its default
                    // null.
                    e.printStackTrace();
                }
            } else {
                targetClass = null;
            }
        }

        /**
         * Builds the Intent as startActivity does, but starts it for a result: a requestCode of 0
         * or more returns to context's onActivityResult, while a negative one such as -1 gives no
         * result.
         */
        public void startActivityForResult(Activity context, int requestCode) {
            if (targetClass == null) {
                return;
            }
            Intent intent = null;
            try {
                intent = new Intent(context, targetClass);
                intent.putExtras(extras);
                if (flags != NO_FLAG) {
                    intent.setFlags(flags);
                } else if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void startActivity(@NonNull Context context) {
            if (targetClass == null) {
                return;
            }
            Intent intent = null;
            try {
                intent = new Intent(context, targetClass);
                intent.putExtras(extras);
                // Explicit flags win; otherwise a non-Activity context, such as the Application
                // that navigateInternal passes, needs FLAG_ACTIVITY_NEW_TASK to start an activity.
                // Example: withFlags(0) sets flags to 0, which differs from -1, so setFlags(0)
                // runs and NEW_TASK is not added.
                if (flags != NO_FLAG) {
                    intent.setFlags(flags);
                } else if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // ImgoContextManager.startActivity2 gets the finished Intent before the context
                // starts it.
                ImgoContextManager.startActivity2(intent);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Keys already present in extras are overwritten by those of bundle.
         */
        public void putExtras(@Nullable Bundle bundle) {
            if (bundle != null) {
                extras.putAll(bundle);
            }
        }

        public void putBoolean(@Nullable String key, @Nullable boolean value) {
            extras.putBoolean(key, value);
        }

        public void putBundle(@Nullable String key, @Nullable Bundle value) {
            extras.putBundle(key, value);
        }

        public void putFloat(@Nullable String key, @Nullable float value) {
            extras.putFloat(key, value);
        }

        public void setFlags(int flags) {
            this.flags = flags;
        }

        public void putInt(@Nullable String key, @Nullable int value) {
            extras.putInt(key, value);
        }

        public void putLong(@Nullable String key, @Nullable long value) {
            extras.putLong(key, value);
        }

        public void putParcelable(@Nullable String key, @Nullable Parcelable value) {
            extras.putParcelable(key, value);
        }

        public void putString(@Nullable String key, @Nullable String value) {
            extras.putString(key, value);
        }

    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static RouteInterceptor getPreprocessor() {
        return preprocessor;
    }

    /**
     * Returns routeTable as a raw Map, so callers cast its values to String.
     */
    public static Map getRouteTable() {
        return routeTable;
    }

    /**
     * Returns the same field as getPreprocessor.
     */
    public static RouteInterceptor peekPreprocessor() {
        return preprocessor;
    }

    /**
     * Being synchronized and checking the flag first, it runs its body until one call succeeds;
     * later calls do nothing. Any exception, including one from a routeTable path with no second
     * slash, is printed and leaves initialized false, so a later init or inject runs the whole
     * sequence again.
     */
    public static synchronized void init(Application application, boolean isDebug) {
        try {
            if (!initialized) {

                boolean isARouterOpen = isDebug;

                if (isARouterOpen) {
                    ARouter.openLog();
                    ARouter.openDebug();
                    ARouter.printStackTrace();
                }
                // Stored before the steps that can fail, so inject can retry init with this
                // Application.
                appRef = new WeakReference<>(application);
                registerRouteGroups();
                ARouter.init(application);
                // Set only after ARouter.init returns, so builders made during init still take the
                // pending branch.
                initialized = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            initialized = false;
        }
    }

    /**
     * Adds the route groups of the route tables written at build time ({@link #ROUTE_ROOTS}),
     * before ARouter.init, whose own services are looked up during init. ARouter.init finds the
     * tables by scanning the APK's dex files, which a JVM host such as Robolectric has none of; a
     * group added twice replaces the first. The paths of the local route table come first, as
     * routes of their own: their classes carry another @Route path (or none), so the tables lack
     * them, and a path that a table also carries keeps the table's class.
     */
    public static void registerRouteGroups() {
        // Each routeTable entry is added as a group with one route, named by the first path
        // segment: for "/live/ErlangLiveActivity", indexOf('/', 1) is 5 and substring(1, 5) gives
        // "live". A path with no second slash gets -1 there, and the
        // StringIndexOutOfBoundsException from substring escapes the catch below, so init fails.
        for (Map.Entry<String, String> route : routeTable.entrySet()) {
            String path = route.getKey();
            String group = path.substring(1, path.indexOf('/', 1));
            try {
                // A class that cannot be loaded skips only this entry.
                Class<?> target = Class.forName(route.getValue());
                // The lambda serves as the group's loadInto; it captures path, group and target of
                // this entry and puts a single ACTIVITY route with target as its destination.
                LogisticsCenter.addRouteGroupDynamic(group, atlas -> atlas.put(path,
                        RouteMeta.build(RouteType.ACTIVITY, target, path, group, -1, Integer.MIN_VALUE)));
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }
        for (String rootName : ROUTE_ROOTS) {
            try {
                // Each root is made through its public no-arg constructor, and loadInto fills
                // groups with group names mapped to group classes, each of which is instantiated
                // and added; a root that fails is printed and skipped, while the groups it added
                // before the failure stay.
                IRouteRoot root = (IRouteRoot) Class.forName(rootName).getConstructor().newInstance();
                Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
                root.loadInto(groups);
                for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
                    LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().getConstructor().newInstance());
                }
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }
        // ARouter takes provider indexes through the registration its build plugin calls
        // (LogisticsCenter.register), which no plugin calls on a JVM host.
        for (String providers : PROVIDER_INDEXES) {
            try {
                // register is private in LogisticsCenter, so it is looked up by name and made
                // accessible; a failure for one index is printed and the other index is still
                // tried.
                java.lang.reflect.Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
                register.setAccessible(true);
                register.invoke(null, providers);
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Injects fields into context through ARouter, running init first from appRef when no init has
     * succeeded yet; if that Application has been cleared, it returns without injecting. Any
     * exception thrown by the inject call is rethrown as InitException.
     */
    public static void inject(Object context) throws InitException {
        if (ARouter.getInstance() == null) {
            initialized = false;
        }
        // Lazily initialize from the remembered application if needed
        if (!initialized && appRef != null) {
            Application application = appRef.get();
            if (application == null) {
                return;
            }
            // Runs with isDebug false, so a lazy init never turns on ARouter's debug switches;
            // init is synchronized and checks the flag again, so a concurrent init is not
            // repeated.
            init(application, false);
        }
        try {
            ARouter.getInstance().inject(context);
        } catch (Exception e) {
            throw new InitException("ARouter::Init::Invoke init(context) first!");
        }
    }

    /**
     * Reaches only PendingRoutes made afterwards, since each one resolves its path in its
     * constructor.
     */
    public static void setPreprocessor(RouteInterceptor routeInterceptor) {
        preprocessor = routeInterceptor;
    }

    static {
        // Consulted while ARouter is not initialized, and registered with ARouter by
        // registerRouteGroups. Several paths map to the same activity class.
        routeTable = new HashMap<>();

        routeTable.put("/mglogin/ImgoLoginActivity", "com.rallerel.oversea.login.main.ImgoLoginActivity");
        routeTable.put("/mgtv/WebActivity", "com.rallerel.oversea.xweb.XWebActivity");
        routeTable.put("/mgtv/WebActivityTransparent", "com.rallerel.oversea.xweb.XWebActivity");
        routeTable.put("/mgtv/HalfWebActivity", "com.rallerel.oversea.xweb.XWebActivity");
        routeTable.put("/mgtv/ImgoOpenActivity", "com.rallerel.oversea.scheme.ImgoOpenActivity");
        routeTable.put("/mgtv/VodPlayerPageActivity", "com.rallerel.oversea.play.vod.VodActivity");
        routeTable.put("/mgtv/MessageCenterNewActivity", "com.rallerel.oversea.me.ui.message.MessageCenterActivity");
        routeTable.put("/mgtv/ValraNixActivity", "com.rallerel.oversea.me.ui.kid.ValraNixActivity");
        routeTable.put("/mgtv/MeSettingActivity", "com.rallerel.oversea.me.ui.setting.MeSettingActivity");
        routeTable.put("/live/ErlangLiveActivity", "com.rallerel.oversea.live.erlang.ErlangLiveActivity");
    }

    @Deprecated
    public Object navigate() {
        // With no context, ARouter gets null after init, and before init the route starts from the
        // Application in appRef.
        return navigateInternal(null, NO_FLAG, null);
    }

    public Object navigateFrom(Context context) {
        return navigateInternal(context, NO_FLAG, null);
    }

    /**
     * Picks the branch by the current flag, not the one withPath saw, and uses only that branch's
     * object: a Router built before init has a null postcard, so after init it navigates nowhere.
     * Only the non-Activity navigation after init returns ARouter's result; every other path
     * returns null.
     */
    public Object navigateInternal(Context context, int requestCode, NavigationCallback callback) {
        if (Router.isInitialized()) {
            if (postcard != null) {
                // An Activity goes through ARouter's requestCode overload, whose return value is
                // not used; ARouter starts for a result only when requestCode is 0 or more, so the
                // -1 passed by navigateFrom gives a plain start.
                if (context instanceof Activity) {
                    // Each ARouter event is passed on in a RouteInfo that holds the postcard, its
                    // uri left null; with a null callback, the arrival, found and lost events are
                    // dropped.
                    postcard.navigation((Activity) context, requestCode, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            if (callback != null) {
                                callback.onArrival(new RouteInfo(postcard));
                            }
                        }

                        @Override
                        public void onFound(Postcard postcard) {
                            if (callback != null) {
                                callback.onFound(new RouteInfo(postcard));
                            }
                        }

                        @Override
                        public void onInterrupt(Postcard postcard) {
                            // Interrupts go to interruptHandler, not to callback, and the handler
                            // receives callback as given, possibly null.
                            if (interruptHandler != null) {
                                interruptHandler.onInterrupt(new RouteInfo(postcard), callback);
                            }
                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            if (callback != null) {
                                callback.onLost(new RouteInfo(postcard));
                            }
                        }
                    });
                } else {
                    // A non-Activity context, null included, uses the overload without a request
                    // code, and what it returns is handed back to the caller.
                    return postcard.navigation(context, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            if (callback != null) {
                                callback.onArrival(new RouteInfo(postcard));
                            }
                        }

                        @Override
                        public void onFound(Postcard postcard) {
                            if (callback != null) {
                                callback.onFound(new RouteInfo(postcard));
                            }
                        }

                        @Override
                        public void onInterrupt(Postcard postcard) {
                            if (interruptHandler != null) {
                                interruptHandler.onInterrupt(new RouteInfo(postcard), callback);
                            }
                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            if (callback != null) {
                                callback.onLost(new RouteInfo(postcard));
                            }
                        }
                    });
                }
            }
        } else {
            // Before init no callback is called. An Activity starts for a result with requestCode,
            // while any other context, null included, is replaced by the Application from appRef,
            // so the route starts in a new task unless flags were set.
            if (context instanceof Activity) {
                pending.startActivityForResult((Activity) context, requestCode);
            } else if (appRef != null) {
                Application application = appRef.get();
                if (application != null) {
                    pending.startActivity(application);
                }
            }
        }
        return null;
    }

    public Object navigateWithCallback(Context context, NavigationCallback callback) {
        // requestCode is -1, so even an Activity context gets a plain start with no result.
        return navigateInternal(context, NO_FLAG, callback);
    }

    public Object navigateCallbackOnly(NavigationCallback callback) {
        // With no context, ARouter gets null after init, and before init the Application from
        // appRef starts the route.
        return navigateInternal(null, NO_FLAG, callback);
    }

    public Object navigateForResult(Activity context, int requestCode) {
        // With a requestCode of 0 or more the result returns to context's onActivityResult on both
        // branches.
        return navigateInternal(context, requestCode, null);
    }
}
