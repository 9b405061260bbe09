/*
 * Holds typed references to the views of a layout whose root is an ErlangLiveThemeBarrageView. The
 * inflate methods create the tree and hand its root to bind, which finds five required children by
 * id. If any child is absent, bind throws a NullPointerException naming the first one missing. The
 * root is reachable both through getRoot and through the themeRoot field, which refer to the same
 * object. All fields are final, so a binding always points at the views it was built with.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.barrage.ThemeTextView;
import com.rallerel.oversea.live.erlang.barrage.theme.ErlangLiveThemeBarrageView;

import resources.AppResources;

public final class LayoutErlLivethemeViewBinding implements ViewBinding {

    @NonNull
    private final ErlangLiveThemeBarrageView rootView;

    @NonNull
    public final ImageView ivEnd;

    @NonNull
    public final ImageView ivHead;

    /**
     * Same object as rootView. bind sets it from the cast of the root rather than from a child
     * lookup.
     */
    @NonNull
    public final ErlangLiveThemeBarrageView themeRoot;

    @NonNull
    public final ThemeTextView tvContent;

    @NonNull
    public final FrameLayout vContentBg;

    @NonNull
    public final LinearLayout vContentView;

    /**
     * Only bind calls this constructor, and only after every lookup succeeded, so none of the
     * fields can hold null.
     */
    private LayoutErlLivethemeViewBinding(@NonNull ErlangLiveThemeBarrageView rootView,
            @NonNull ImageView ivEnd, @NonNull ImageView ivHead,
            @NonNull ErlangLiveThemeBarrageView themeRoot, @NonNull ThemeTextView tvContent,
            @NonNull FrameLayout vContentBg, @NonNull LinearLayout vContentView) {
        this.rootView = rootView;
        this.ivEnd = ivEnd;
        this.ivHead = ivHead;
        this.themeRoot = themeRoot;
        this.tvContent = tvContent;
        this.vContentBg = vContentBg;
        this.vContentView = vContentView;
    }

    @Override
    @NonNull
    public ErlangLiveThemeBarrageView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutErlLivethemeViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutErlLivethemeViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets matching layout parameters; attaching is done
        // by hand below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(AppResources.LayoutIds.layout_erl_livetheme_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutErlLivethemeViewBinding bind(@NonNull View rootView) {
        // Keeps the id of the lookup currently being tried, so the failure path after the block
        // can report exactly which view was not found.
        int id;
        // Leaving this block means the view with the current id is missing.
        missingId: {
            // The lookups run in the order iv_end, iv_head, tv_content, v_content_bg,
            // v_content_view. The block is left at the first failure, so if iv_head and tv_content
            // were both absent, only iv_head would be reported.
            id = AppResources.ViewIds.iv_end;
            ImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
            if (ivEnd == null) {
                break missingId;
            }

            id = AppResources.ViewIds.iv_head;
            ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            // The root is cast between the second and third lookups. A root of another type
            // therefore throws ClassCastException only after iv_end and iv_head were found, and
            // before tv_content is checked.
            ErlangLiveThemeBarrageView themeRoot = (ErlangLiveThemeBarrageView) rootView;

            id = AppResources.ViewIds.tv_content;
            ThemeTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = AppResources.ViewIds.v_content_bg;
            FrameLayout vContentBg = ViewBindings.findChildViewById(rootView, id);
            if (vContentBg == null) {
                break missingId;
            }

            id = AppResources.ViewIds.v_content_view;
            LinearLayout vContentView = ViewBindings.findChildViewById(rootView, id);
            if (vContentView == null) {
                break missingId;
            }

            return new LayoutErlLivethemeViewBinding((ErlangLiveThemeBarrageView) rootView, ivEnd,
                    ivHead, themeRoot, tvContent, vContentBg, vContentView);
        }
        // Builds the message from the resource name of the last attempted id, which is the first
        // missing view in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
