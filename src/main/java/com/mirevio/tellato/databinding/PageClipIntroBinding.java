/*
 * Binds the page_clip_intro layout, whose root must be a NestedScrollView, to five child views,
 * including a RecyclerView and two app widgets, LogoLoadingView and ExpandableTextView. inflate
 * builds the tree without attaching it, adds it to the parent only when asked, and passes the root
 * to bind. bind finds the children in a fixed order. It either returns a complete binding or
 * throws a NullPointerException naming the first absent ID.
 */
package com.mirevio.tellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevio.tellato.widget.ExpandableTextView;
import com.mirevio.tellato.widget.LogoLoadingView;

import config5.ResourceIds;

/**
 * {@link ViewBinding gen} page_clip_intro.xml。
 */
public final class PageClipIntroBinding implements ViewBinding {

    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final LinearLayout chipsContainer;

    @NonNull
    public final LinearLayout llRecommend;

    @NonNull
    public final LogoLoadingView loadingRecommend;

    @NonNull
    public final RecyclerView rvRecommend;

    @NonNull
    public final ExpandableTextView tvIntro;

    private PageClipIntroBinding(
            @NonNull NestedScrollView rootView,
            @NonNull LinearLayout chipsContainer,
            @NonNull LinearLayout llRecommend,
            @NonNull LogoLoadingView loadingRecommend,
            @NonNull RecyclerView rvRecommend,
            @NonNull ExpandableTextView tvIntro) {
        this.rootView = rootView;
        this.chipsContainer = chipsContainer;
        this.llRecommend = llRecommend;
        this.loadingRecommend = loadingRecommend;
        this.rvRecommend = rvRecommend;
        this.tvIntro = tvIntro;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static PageClipIntroBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it still identifies the view that was
        // missing.
        int id;
        missingId: {
            id = ResourceIds.Id.chipsContainer;
            // findChildViewById searches below rootView, so the scroll view's own ID never
            // satisfies these lookups. null breaks out, while a view of the wrong class throws
            // ClassCastException from the cast.
            LinearLayout chipsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (chipsContainer == null) {
                break missingId;
            }
            id = ResourceIds.Id.llRecommend;
            LinearLayout llRecommend = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llRecommend == null) {
                break missingId;
            }
            id = ResourceIds.Id.loadingRecommend;
            // The layout must declare this ID on LogoLoadingView or a subclass of it.
            LogoLoadingView loadingRecommend = (LogoLoadingView) ViewBindings.findChildViewById(rootView, id);
            if (loadingRecommend == null) {
                break missingId;
            }
            id = ResourceIds.Id.rvRecommend;
            RecyclerView rvRecommend = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvRecommend == null) {
                break missingId;
            }
            id = ResourceIds.Id.tvIntro;
            ExpandableTextView tvIntro = (ExpandableTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvIntro == null) {
                break missingId;
            }
            // The root cast happens last, so a root that is not a NestedScrollView is reported
            // only once every child has been found.
            return new PageClipIntroBinding(
                    (NestedScrollView) rootView,
                    chipsContainer,
                    llRecommend,
                    loadingRecommend,
                    rvRecommend,
                    tvIntro);
        }
        // Example: with chipsContainer and llRecommend present but loadingRecommend absent, id
        // holds loadingRecommend and the message ends with its resource name; rvRecommend and
        // tvIntro are not looked up.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static PageClipIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageClipIntroBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        int layoutId = ResourceIds.Layout2.page_clip_intro;
        // Inflates with attachToRoot false so that parent only supplies layout params. The
        // optional addView below does the attaching and requires parent to be non-null when
        // attachToParent is true.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binds the new root, not parent, so the result is the same whether or not it was
        // attached.
        return bind(root);
    }
}
