/*
 * Static registry for providers and callback classes supplied by the app. Setters store values and
 * getters return them unchanged, so each getter returns null until its setter has run. The two
 * create methods use reflection to build a JsCallback from a registered class through its
 * (Context, ImgoWebJavascriptInterface) constructor. They pass the application context or the
 * given activity as that Context. They return null when an input is unset or construction fails in
 * any way.
 */
package com.rallerel.player.utils;

import android.app.Activity;
import android.content.Context;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.h5.callback.ImgoWebJavascriptInterface;
import com.rallerel.imgo.h5.callback.JsCallback;
import com.rallerel.player.control2.DisplayController;
import com.rallerel.player.control2.PlayUrlListener;
import com.rallerel.player.control2.ShareHandler;
import com.rallerel.player.control2.VideoDbRepository;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class PlayerServiceRegistry {
    private static PlayUrlListener primaryProvider;
    private static VideoDbRepository secondaryProvider;
    private static DisplayController tertiaryProvider;
    /**
     * Must be a JsCallback type with a public (Context, ImgoWebJavascriptInterface) constructor.
     * This is checked only when createCallback runs, not when the class is registered.
     */
    private static Class callbackClass;
    /**
     * Has the same constructor contract as callbackClass, but the instance is built with an
     * Activity as its Context.
     */
    private static Class activityCallbackClass;
    /**
     * Passed to every callback built here. Both create methods return null while it is unset.
     */
    private static ImgoWebJavascriptInterface javascriptInterface;

    /**
     * A later call replaces the earlier class; passing null makes createCallback return null.
     */
    public static void setCallbackClass(Class cls) {
        PlayerServiceRegistry.callbackClass = cls;
    }

    public static void setActivityCallbackClass(Class cls) {
        PlayerServiceRegistry.activityCallbackClass = cls;
    }

    public static void setJavascriptInterface(ImgoWebJavascriptInterface ji) {
        PlayerServiceRegistry.javascriptInterface = ji;
    }

    public static void setSecondaryProvider(VideoDbRepository p) {
        PlayerServiceRegistry.secondaryProvider = p;
    }

    public static void setPrimaryProvider(PlayUrlListener p) {
        PlayerServiceRegistry.primaryProvider = p;
    }

    public static void setTertiaryProvider(DisplayController p) {
        PlayerServiceRegistry.tertiaryProvider = p;
    }

    public static JsCallback createCallback() {
        if (callbackClass == null || javascriptInterface == null) {
            return null;
        }
        try {
            // getConstructor finds only public constructors whose parameter types match exactly. A
            // constructor declared with Activity instead of Context would not be found, and
            // NoSuchMethodException leads to null.
            Constructor constructor = callbackClass.getConstructor(new Class[]{Context.class, ImgoWebJavascriptInterface.class});
            // A class that does not implement JsCallback fails this cast with ClassCastException.
            // The final catch turns that into null.
            JsCallback callback = (JsCallback) constructor.newInstance(new Object[]{AppContextHolder.getContext(), javascriptInterface});
            return callback;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return null;
        } catch (InstantiationException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static JsCallback createActivityCallback(Activity activity) {
        if (activityCallbackClass == null || javascriptInterface == null || activity == null) {
            return null;
        }
        try {
            Constructor constructor = activityCallbackClass.getConstructor(new Class[]{Context.class, ImgoWebJavascriptInterface.class});
            // The activity itself is passed as the Context, instead of the application context
            // used by createCallback.
            JsCallback callback = (JsCallback) constructor.newInstance(new Object[]{activity, javascriptInterface});
            return callback;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return null;
        } catch (InstantiationException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null until setPrimaryProvider has been called; the same holds for the other two getters.
     */
    public static PlayUrlListener getPrimaryProvider() {
        return primaryProvider;
    }

    public static VideoDbRepository getSecondaryProvider() {
        return secondaryProvider;
    }

    public static DisplayController getTertiaryProvider() {
        return tertiaryProvider;
    }

    /**
     * Always returns null, so every caller needs a null path.
     */
    public static ShareHandler getFallbackProvider() {
        return null;
    }
}
