/*
 * Binds JSON card data onto a horizontally scrolling channel card whose root is an inflated
 * DynamicHorizontalScrollView. createParentView inflates and keeps the scroll view, then
 * rendWithData walks the child tree to find views by string tag. It sizes the root for two or
 * three items depending on the desc and desc1 keys, and wires the collect icon through a
 * PlayProvider obtained from ARouter. The isCollected flag and collectIcon are shared with
 * collectCallback, which updates them after collect requests, and onCollectClick always sends the
 * inverse of the current flag.
 */
package com.rallerel.oversea.channel.dynamic.render;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.android.YogaLayout;
import com.google.gson.JsonObject;
import com.rallerel.oversea.channel.dynamic.widget.DynamicHorizontalScrollView;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import app.dsl.card.CardClickListener;

import app.config2.R;
import app.route2.CollectCallback;
import app.route2.PlayProvider;
import app.util7.ScreenUtil;
import dsl.ValueParser;
import render.RenderDependencies;

public class DynamicHorizontalScrollViewRender extends AbstractChannelRender {

    public static final String TAG = "DynamicHorizontalScrollViewRender";
    public static final int LAYOUT_TYPE = 1;

    public View rootView;
    public ImageView collectIcon;
    public View moreView;
    public View descView;
    public View extraView;
    /**
     * Read by onCollectClick to choose collect or remove, and written both here and by
     * collectCallback.
     */
    public boolean isCollected = false;

    public DynamicHorizontalScrollView scrollView;

    /**
     * findChildViews matches these against each child's dsl_tag_view_attr_tag to locate the card's
     * parts.
     */
    public static final String TAG_ROOT_VIEW = "10000";
    public static final String TAG_COLLECT_ICON = "1000";
    public static final String TAG_MORE = "100000";
    public static final String TAG_DESC = "100001";
    public static final String TAG_EXTRA = "100002";

    public DynamicHorizontalScrollViewRender(RenderDependencies dependencies) {
        super(dependencies);
    }

    @WithTryCatchRuntime
    @Override
    public void rendWithData(View view, JsonObject data, CardClickListener commBridge, int listIndex) {
        super.rendWithData(view, data, commBridge, listIndex);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            // This must run before the sizing and collect steps, which read the fields it fills. A
            // view that is not found keeps whatever value an earlier bind left in its field, since
            // nothing resets it.
            findChildViews(viewGroup);


            if (rootView != null) {
                // Both keys present gives three items and 12dp end padding on the description.
                // Otherwise the card gets two items, and the padding is cleared only when desc1 is
                // absent, so data with desc1 but no desc keeps the earlier padding.
                if (data.has("desc") && data.has("desc1")) {
                    resetRootViewSize(rootView, 3);
                    if (descView != null && descView instanceof YogaLayout) {
                        YogaLayout yogaLayout = (YogaLayout) descView;
                        yogaLayout.getYogaNode().setPadding(YogaEdge.END, ScreenUtil.toPixelsFromDp(view.getContext(), 12));
                    }
                } else {
                    resetRootViewSize(rootView, 2);
                    if (!data.has("desc1")) {
                        if (descView != null && descView instanceof YogaLayout) {
                            YogaLayout yogaLayout = (YogaLayout) descView;
                            yogaLayout.getYogaNode().setPadding(YogaEdge.END, 0);
                        }
                    }
                }
            }

            // 收藏功能
            if (collectIcon != null) {
                // The provider is looked up by route path; if it comes back null, the icon gets
                // neither state nor a click listener.
                PlayProvider playProvider = (PlayProvider) ARouter.getInstance().build("/play/provider").navigation();
                if (playProvider != null) {
                    String id = null;
                    if (data.has("ctid")) {
                        id = data.get("ctid").getAsString();
                    }
                    if (id != null) {
                        // For logged-in users the state comes straight from the card's isCollect
                        // string, which defaults to "0". Only a parsed value equal to 1 counts as
                        // collected.
                        if (SessionManager.isLoggedIn()) {
                            String isCollect = "0";
                            if (data.has("isCollect")) {
                                isCollect = data.get("isCollect").getAsString();
                            }
                            isCollected = ValueParser.parseFloat(isCollect) == 1;
                            collectIcon.setImageResource(isCollected ? R.drawable.ic_channel_focus_hl : R.drawable.ic_channel_focus_nor);
                        } else {
                            // For logged-out users, collectCallback is passed along, so any result
                            // arrives through its handlers, which set the icon.
                            playProvider.openCollectPage("", "", id, 1, collectCallback);
                        }

                        // The id is copied into an effectively final local so the lambda can
                        // capture it.
                        String finalId = id;
                        collectIcon.setOnClickListener((v) -> {
                            onCollectClick(playProvider, finalId, v);
                        });
                    }
                }
            }


        }
    }

    /**
     * Each item is as wide as the screen minus 105dp and as tall as that width divided by 1.78
     * plus 60dp. The total width is itemCount items plus 20dp plus 15dp per gap. Example on a
     * 1080px screen at 3x density: item 1080-315=765, height 765/1.78≈429.8+180 truncates to 609,
     * and three items give 2295+150=2445px.
     */
    @WithTryCatchRuntime
    private void resetRootViewSize(View rootView, int itemCount) {
        if (rootView == null) {
            return;
        }
        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        // 内容宽度
        int width = ScreenUtil.getScreenWidth(rootView.getContext()) - ScreenUtil.toPixelsFromDp(rootView.getContext(), 105);

        params.height = (int) (width / 1.78 + ScreenUtil.toPixelsFromDp(rootView.getContext(), 60));

        params.width = width * itemCount + ScreenUtil.toPixelsFromDp(rootView.getContext(), 20 + (itemCount - 1) * 15);

        rootView.setLayoutParams(params);
        // Layout params alone don't size a YogaLayout, so the node width is set too, and the
        // scroll view gets the same total width.
        if (rootView instanceof YogaLayout) {
            YogaLayout yogaLayout = (YogaLayout) rootView;
            yogaLayout.getYogaNode().setWidth(params.width);
        }

        if (scrollView != null) {
            scrollView.setMeasureWidth(params.width);
        }

    }


    /**
     * There is one callback per render, shared by the collect-page and player-detail calls.
     */
    public CollectCallback collectCallback = new DynamicHorizontalScrollViewRender$1(this);


    /**
     * Sends !isCollected, so a collected card requests removal and an uncollected one requests
     * collection for the ctid.
     */
    public final void onCollectClick(PlayProvider playProvider, String id, View v) {
        playProvider.openPlayerDetail(
                !isCollected,
                "",
                "",
                id,
                1,
                collectCallback);
    }

    @Nullable
    @WithTryCatchRuntime
    public View createParentView(Activity activity, int layoutId) {
        // A null activity yields null. The inflated root must be a DynamicHorizontalScrollView or
        // the cast throws, and inflating without a parent leaves its XML layout params unapplied.
        if (activity == null) {
            return null;
        }
        scrollView = (DynamicHorizontalScrollView) LayoutInflater.from(activity).inflate(layoutId, null);
        return scrollView;
    }

    /**
     * Depth-first walk that stores tagged views in the fields, where a later match for the same
     * tag overwrites an earlier one. The recursive result is always null, so the whole tree is
     * visited.
     */
    public final View findChildViews(ViewGroup viewGroup) {
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = viewGroup.getChildAt(i);
            Object tag = child.getTag(R.id.dsl_tag_view_attr_tag);
            if (tag instanceof String) {
                String id = (String) tag;
                if (TAG_ROOT_VIEW.equals(id)) {
                    rootView = child;
                } else if (TAG_COLLECT_ICON.equals(id)) {
                    // A child tagged "1000" that is not an ImageView makes this cast throw.
                    collectIcon = (ImageView) child;
                } else if (TAG_MORE.equals(id)) {
                    moreView = child;
                } else if (TAG_DESC.equals(id)) {
                    descView = child;
                } else if (TAG_EXTRA.equals(id)) {
                    extraView = child;
                }
            }

            if (child instanceof ViewGroup) {
                View childView = findChildViews((ViewGroup) child);
                if (childView != null) {
                    return childView;
                }
            }
        }
        return null;
    }
}
