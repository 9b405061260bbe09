/*
 * Builds skin-aware replacements for views named in layout XML. createView first chooses the
 * context for the view: the parent's context when inheriting, then an android:theme or app:theme
 * overlay, then an optional tint wrapper. It then maps the tag name to a Skinnable subclass or an
 * AppCompat widget, and falls back to reflection only when the context was replaced. Each view it
 * creates gets its android:onClick rebound through DeclaredOnClickListener and a tag saying
 * whether the parent has the home style, and skinnable view groups are also handed the resource id
 * of their XML background. A null result leaves creation to the calling inflater, and the
 * reflection path shares one argument array and a static constructor cache keyed by tag name.
 */
package com.rallerel.imgo.nightmode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.TintContextWrapper;
import androidx.collection.ArrayMap;
import androidx.core.view.ViewCompat;

import com.rallerel.imgo.nightmode.view.SkinableCardView;
import com.rallerel.imgo.nightmode.view.SkinableSimpleDraweeView;
import com.rallerel.imgo.nightmode.view.SkinnableAppBarLayout;
import com.rallerel.imgo.nightmode.view.SkinnableButton;
import com.rallerel.imgo.nightmode.view.SkinnableCheckBox;
import com.rallerel.imgo.nightmode.view.SkinnableConstraintLayout;
import com.rallerel.imgo.nightmode.view.SkinnableCoordinatorLayout;
import com.rallerel.imgo.nightmode.view.SkinnableEditText;
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.imgo.nightmode.view.SkinnableImageView;
import com.rallerel.imgo.nightmode.view.SkinnableLinearLayout;
import com.rallerel.imgo.nightmode.view.SkinnableProgressBar;
import com.rallerel.imgo.nightmode.view.SkinnablePtrFrameLayout;
import com.rallerel.imgo.nightmode.view.SkinnableRadioButton;
import com.rallerel.imgo.nightmode.view.SkinnableRecyclerView;
import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;
import com.rallerel.imgo.nightmode.view.SkinnableShapeableImageView;
import com.rallerel.imgo.nightmode.view.SkinnableSmartTabLayout;
import com.rallerel.imgo.nightmode.view.SkinnableSwitchCompat;
import com.rallerel.imgo.nightmode.view.SkinnableTabLayout;
import com.rallerel.imgo.nightmode.view.SkinnableTextView;
import com.rallerel.imgo.nightmode.view.SkinnableToolbar;
import com.rallerel.imgo.nightmode.view.SkinnableView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import app.util7.ViewGrayUtils;
import res.ResourceRefs;

/**
 * 用于解析xml时创建已换肤的View
 */
public class SkinViewInflater {
    /**
     * Scratch array for the reflective constructor call. createViewFromName fills it just before
     * the lookup and clears it in its finally block, so it holds the context only for the length
     * of one call.
     */
    public final Object[] CONSTRUCTOR_ARGS = new Object[2];;
    /**
     * Lets the first failure in the tag and background step print its stack trace, and silences
     * every later failure for this instance.
     */
    public boolean inflateErrorLogged = false;

    // We need to 'inject' our tint aware Views in place of the standard framework versions
    @SuppressLint("RestrictedApi")
    public final View createView(View parent, String inName, @NonNull Context context,
                          @NonNull AttributeSet attrs, boolean inheritContext,
                          boolean readAndroidTheme, boolean readAppTheme, boolean wrapContext) {
        // Kept so the code can later tell whether the theme or tint step replaced the context,
        // because the reflection fallback is tried only in that case.
        final Context originalContext = context;
        View view = null;

        Context viewContext;
        if (inheritContext && parent != null) {
            // If we're manually creating the View, we need to emulate the XML 'inheritContext'
            // functionality.
            viewContext = parent.getContext();
        } else {
            // Otherwise, we obey the passed-in argument
            viewContext = context;
        }

        if (readAndroidTheme || readAppTheme) {
            // We then apply the theme on the context, if specified
            viewContext = resolveThemedContext(viewContext, attrs, readAndroidTheme, readAppTheme);
        }
        // The tint wrapper is applied after the theme overlay, so it wraps the themed context.
        if (wrapContext) {
            viewContext = TintContextWrapper.wrap(viewContext);
        }

        // Support-library and AndroidX names map to the same class, so layouts written with either
        // package get the same view. Names with no case leave view null.
        switch (inName) {
            case "View":
                view = new SkinnableView(viewContext, attrs);
                break;

            case "android.support.v7.widget.AppCompatCheckBox":
            case "androidx.appcompat.widget.AppCompatCheckBox":
            case "CheckBox":
                view = new SkinnableCheckBox(viewContext, attrs);
                break;
            case "TextView":
                view = new SkinnableTextView(viewContext, attrs);
                break;
            case "LinearLayout":
                view = new SkinnableLinearLayout(viewContext, attrs);
                break;
            case "RelativeLayout":
                view = new SkinnableRelativeLayout(viewContext, attrs);
                break;
            case "androidx.constraintlayout.widget.ConstraintLayout":
            case "android.support.constraint.ConstraintLayout":
                view = new SkinnableConstraintLayout(viewContext, attrs);
                break;
            case "androidx.coordinatorlayout.widget.CoordinatorLayout":
            case "android.support.design.widget.CoordinatorLayout":
                view = new SkinnableCoordinatorLayout(viewContext, attrs);
                break;
            case "com.google.android.material.appbar.AppBarLayout":
            case "android.support.design.widget.AppBarLayout":
                view = new SkinnableAppBarLayout(viewContext, attrs);
                break;
            case "FrameLayout":
                view = new SkinnableFrameLayout(viewContext, attrs);
                break;
            case "android.support.v7.widget.AppCompatImageView":
            case "androidx.appcompat.widget.AppCompatImageView":
            case "ImageView":
                view = new SkinnableImageView(viewContext, attrs);
                break;
            case "android.support.v7.widget.AppCompatRadioButton":
            case "RadioButton":
            case "androidx.appcompat.widget.AppCompatRadioButton":
                view = new SkinnableRadioButton(viewContext, attrs);
                break;
            case "Button":
                view = new SkinnableButton(viewContext, attrs);
                break;
            case "android.support.v7.widget.Toolbar":
            case "androidx.appcompat.widget.Toolbar":
                view = new SkinnableToolbar(viewContext, attrs);
                break;
            case "com.cyvenor.widget.CusPtrFrameLayout":
                view = new SkinnablePtrFrameLayout(viewContext, attrs);
                break;
            case "androidx.appcompat.widget.AppCompatEditText":
            case "android.support.v7.widget.AppCompatEditText":
            case "EditText":
                view = new SkinnableEditText(viewContext, attrs);
                break;
            case "androidx.cardview.widget.CardView":
            case "android.support.v7.widget.CardView":
                view = new SkinableCardView(viewContext, attrs);
                break;
            case "androidx.recyclerview.widget.RecyclerView":
            case "android.support.v7.widget.RecyclerView":
                view = new SkinnableRecyclerView(viewContext, attrs);
                break;
            case "androidx.appcompat.widget.SwitchCompat":
            case "android.support.v7.widget.SwitchCompat":
                view = new SkinnableSwitchCompat(viewContext, attrs);
                break;
            case "ProgressBar":
                view = new SkinnableProgressBar(viewContext, attrs);
                break;
            // From RatingBar through AutoCompleteTextView, the tags get the library AppCompat
            // widgets rather than Skinnable classes.
            case "RatingBar":
                view = new AppCompatRatingBar(viewContext, attrs);
                break;
            case "CheckedTextView":
                view = new AppCompatCheckedTextView(viewContext, attrs);
                break;
            case "MultiAutoCompleteTextView":
                view = new AppCompatMultiAutoCompleteTextView(viewContext, attrs);
                break;
            case "ImageButton":
                view = new AppCompatImageButton(viewContext, attrs);
                break;
            case "SeekBar":
                view = new AppCompatSeekBar(viewContext, attrs);
                break;
            case "Spinner":
                view = new AppCompatSpinner(viewContext, attrs);
                break;
            case "AutoCompleteTextView":
                view = new AppCompatAutoCompleteTextView(viewContext, attrs);
                break;
            case "com.google.android.material.tabs.TabLayout":
                view = new SkinnableTabLayout(viewContext, attrs);
                break;
            case "com.google.android.material.imageview.ShapeableImageView":
                view = new SkinnableShapeableImageView(viewContext, attrs);
                break;
            case "com.ogaclejapan.smarttablayout.SmartTabLayout":
                view = new SkinnableSmartTabLayout(viewContext, attrs);
                break;
            case "com.facebook.drawee.view.SimpleDraweeView":
                view = new SkinableSimpleDraweeView(viewContext, attrs);
                break;
            // Unmatched names, custom views included, fall through here with view still null.
            default:
                break;
        }

        // If neither the theme step nor the tint step replaced the context, an unmatched tag
        // returns null here and the calling inflater creates the view.
        if (view == null && originalContext != viewContext) {
            // If the original context does not equal our themed context, then we need to manually
            // inflate it using the name so that android:theme takes effect.
            view = createViewFromName(viewContext, inName, attrs);
        }

        if (view != null) {
            // If we have created a view, check its android:onClick
            applyOnClick(view, attrs);
        }

        if(view != null && parent != null) {
            try {
                // Records on each created child whether its parent carries the home style tag,
                // stored under the home_jx_style id key.
                boolean isHome = ViewGrayUtils.hasHomeStyleTag(parent);
                view.setTag(ResourceRefs.Id.home_jx_style, isHome);

                // 记录背景资源id，交给可换肤的ViewGroup重新设置背景
                if (view instanceof ViewGroup && viewContext != null && view instanceof SkinChangeListener) {
                    // Reads only android:background, through the final view context, so theme
                    // references resolve against any overlay applied above.
                    TypedArray taArray = viewContext.obtainStyledAttributes(attrs, new int[] { android.R.attr.background });
                    // getResourceId returns -1 when there is no background or it is not a resource
                    // reference, for example a literal colour, and only ids above 0 are passed on.
                    int defaultResId = taArray.getResourceId(0, -1);
                    if (defaultResId > 0) {
                        SkinChangeListener listener = (SkinChangeListener) view;
                        listener.againSetBackground(defaultResId);
                    }
                    taArray.recycle();
                }
            } catch (Exception e) {
                if (!inflateErrorLogged) {
                    inflateErrorLogged = true;
                    e.printStackTrace();
                }
            }
        }

        // May be null when the tag is unmatched or the reflection lookup fails, leaving the view
        // to the caller.
        return view;
    }

    /**
     * Replaces the click listener with one that calls the android:onClick method by name. The view
     * is left untouched when the attribute is absent, and when either guard below fails.
     */
    public final void applyOnClick(@NonNull View view, @NonNull AttributeSet attrs) {
        final Context context = view.getContext();

        // Only views with a wrapped context that already have a click listener
        // get the handler declared in android:onClick.
        if (!(context instanceof ContextWrapper) || !ViewCompat.hasOnClickListeners(view)) {
            return;
        }

        // ON_CLICK_ATTRS holds a single attribute, so index 0 is android:onClick.
        final TypedArray a = context.obtainStyledAttributes(attrs, ON_CLICK_ATTRS);
        final String handlerName = a.getString(0);
        if (handlerName != null) {
            view.setOnClickListener(new DeclaredOnClickListener(view, handlerName));
        }
        a.recycle();
    }

    @Nullable
    public final View createViewFromName(Context context, @NonNull String name, AttributeSet attrs) {
        // A lowercase view tag names its real class in the class attribute, and that value
        // replaces name. If the attribute is missing, name becomes null and the exception from
        // indexOf is caught below, which returns null.
        if (name.equals("view")) {
            name = attrs.getAttributeValue(null, "class");
        }

        try {
            CONSTRUCTOR_ARGS[0] = context;
            CONSTRUCTOR_ARGS[1] = attrs;

            // Example: a WebView tag whose context was themed misses every case above.
            // android.widget.WebView and android.view.WebView fail to load, and
            // android.webkit.WebView is built on the third try.
            if (-1 == name.indexOf('.')) {
                // No package given, try each of the framework package prefixes.
                for (int i = 0; i < PACKAGE_PREFIXES.length; i++) {
                    final View view = createViewByClassName(context, name, PACKAGE_PREFIXES[i]);
                    if (view != null) {
                        return view;
                    }
                }
                // No prefix produced a class, so the caller gets null.
                return null;
            } else {
                // Fully qualified name, load the class directly
                return createViewByClassName(context, name, null);
            }
        } catch (Exception e) {
            // Return null and let the actual LayoutInflater try
            return null;
        } finally {
            // Don't retain references on context.
            CONSTRUCTOR_ARGS[0] = null;
            // The finally block also runs after each return above, so the array never keeps the
            // context past this call.
            CONSTRUCTOR_ARGS[1] = null;
        }
    }

    @Nullable
    public final View createViewByClassName(Context context, String name, String prefix)
            throws ClassNotFoundException, InflateException {
        // Builds the instance from CONSTRUCTOR_ARGS, so createViewFromName must fill that array
        // first. Any failure, including a missing class or constructor, gives null instead of
        // throwing.
        Map<String, Constructor<? extends View>> constructorCache = CONSTRUCTOR_CACHE;
        // The cache key is the bare name, without the prefix. Once Button has resolved as
        // android.widget.Button, later lookups for Button hit the cache on the first prefix try.
        Constructor<? extends View> constructor = constructorCache.get(name);

        try {
            if (constructor == null) {
                // Loads through the context's class loader, and asSubclass makes a class that is
                // not a View fail here, which returns null.
                Class<? extends View> clazz = context.getClassLoader().loadClass(
                        prefix == null ? name : (prefix + name))
                        .asSubclass(View.class);

                // getConstructor accepts only a public (Context, AttributeSet) constructor, and a
                // class without one falls to null.
                constructor = clazz.getConstructor(CONSTRUCTOR_SIGNATURE);
                constructorCache.put(name, constructor);
            }
            constructor.setAccessible(true);
            return constructor.newInstance(CONSTRUCTOR_ARGS);
        } catch (Exception e) {
            // Return null and let the actual LayoutInflater try
            return null;
        }
    }

    /**
     * Returns a context carrying the theme declared on the view: android:theme when
     * readAndroidTheme is set, otherwise app:theme when readAppTheme is set and android:theme gave
     * nothing. Example: with both flags true, android:theme absent and app:theme set, app:theme is
     * used and the deprecation note is logged. The context is wrapped only if it is not already an
     * AppCompat ContextThemeWrapper with the same theme id, so a subtree sharing one theme does
     * not stack wrappers. With no theme id, the input context is returned unchanged.
     */
    public static Context resolveThemedContext(Context context, AttributeSet attrs,
                                                boolean readAndroidTheme, boolean readAppTheme) {
        final TypedArray ta = context.obtainStyledAttributes(
                attrs, ResourceRefs.Styleable.View, 0, 0);

        int themeId;
        if (readAndroidTheme) {
            themeId = ta.getResourceId(ResourceRefs.Styleable.View_android_theme, 0);
        } else {
            themeId = 0;
        }

        if (readAppTheme && themeId == 0) {
            themeId = ta.getResourceId(ResourceRefs.Styleable.View_theme, 0);
            if (themeId != 0) {
                Log.i(LOG_TAG, "app:theme is now deprecated. "
                        + "Please move to using android:theme instead.");
            }
        }

        ta.recycle();

        if (themeId != 0 &&
                (!(context instanceof ContextThemeWrapper) || ((ContextThemeWrapper) context).getThemeResId() != themeId)) {
            return new ContextThemeWrapper(context, themeId);
        }
        return context;
    }

    /**
     * Calls the public method named in android:onClick, which takes one View, on the first context
     * in the host view's context chain that has it. The method and its owner are found on the
     * first click and reused on every later click.
     */
    public static class DeclaredOnClickListener implements View.OnClickListener {
        public final View mHostView;
        public final String mMethodName;

        public Method mResolvedMethod;
        /**
         * The context that owns mResolvedMethod; the method is invoked on this object, not on the
         * host view.
         */
        public Context mResolvedContext;

        public DeclaredOnClickListener(@NonNull View hostView, @NonNull String methodName) {
            mHostView = hostView;
            mMethodName = methodName;
        }

        @Override
        public void onClick(@NonNull View v) {
            if (mResolvedMethod == null) {
                resolveMethod(mHostView.getContext(), mMethodName);
            }

            try {
                // Access failures and exceptions thrown inside the handler come out wrapped in
                // IllegalStateException.
                mResolvedMethod.invoke(mResolvedContext, v);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(
                        "Could not execute non-public method for android:onClick", e);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException(
                        "Could not execute method for android:onClick", e);
            }
        }

        @NonNull
        public final void resolveMethod(@Nullable Context context, @NonNull String name) {
            // Walks from the given context through getBaseContext and skips restricted contexts.
            // getMethod also finds public methods inherited from superclasses.
            while (context != null) {
                try {
                    if (!context.isRestricted()) {
                        final Method method = context.getClass().getMethod(mMethodName, View.class);
                        if (method != null) {
                            mResolvedMethod = method;
                            mResolvedContext = context;
                            return;
                        }
                    }
                } catch (NoSuchMethodException e) {
                    // Failed to find method, keep searching up the hierarchy.
                }

                if (context instanceof ContextWrapper) {
                    context = ((ContextWrapper) context).getBaseContext();
                } else {
                    // Can't search up the hierarchy, null out and fail.
                    context = null;
                }
            }

            // Reached only when the chain ends without a match. The view's id entry name is added
            // to the message when the view has an id.
            final int id = mHostView.getId();
            final String idText = id == View.NO_ID ? "" : " with id '"
                    + mHostView.getContext().getResources().getResourceEntryName(id) + "'";
            throw new IllegalStateException("Could not find method " + mMethodName
                    + "(View) in a parent or ancestor Context for android:onClick "
                    + "attribute defined on view " + mHostView.getClass() + idText);
        }
    }

    /**
     * Log tag for the app:theme deprecation message.
     */
    public static final String LOG_TAG = "AppCompatViewInflater";

    public static final Class<?>[] CONSTRUCTOR_SIGNATURE = new Class[] {
            Context.class,
            AttributeSet.class};

    public static final int[] ON_CLICK_ATTRS = new int[] {android.R.attr.onClick};

    /**
     * Tried in this order for tag names that contain no dot.
     */
    public static final String[] PACKAGE_PREFIXES = new String[] {
            "android.widget.",
            "android.view.",
            "android.webkit."};

    /**
     * Static, so a constructor found by one instance is reused by every instance, keyed by tag
     * name.
     */
    public static final Map<String, Constructor<? extends View>>
            CONSTRUCTOR_CACHE = new ArrayMap<>();
}
