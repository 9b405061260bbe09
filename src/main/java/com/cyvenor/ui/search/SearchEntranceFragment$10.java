/*
 * Handles the entrance response and lays out the hot key and recommend sections from it. success
 * hands the typed entity to LibTryCatchRuntimeAspect.excuteWithTryCatch inside a closure that
 * holds this, the entity and a join point, which are the same values applySuccess takes.
 * applySuccess decides the visibility and order of the two frames. It then hands each list to
 * showHotKeys or showSearchRecommand with position 0. previewCache ignores whatever it receives,
 * so cached data never reaches the views.
 */
package com.cyvenor.ui.search;

import android.view.ViewGroup;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.SearchHotkeyEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SearchEntranceFragment$10 extends ImgoHttpCallBack {
    /**
     * Signature of success(SearchHotkeyEntity), built once in the static initializer and used to
     * create the join point for each call.
     */
    private static JoinPoint.StaticPart SUCCESS_POINT;
    final SearchEntranceFragment fragment;

    SearchEntranceFragment$10(SearchEntranceFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void previewCache(Object data) {
        previewCache((SearchHotkeyEntity) data);
    }

    public void previewCache(SearchHotkeyEntity entity) {
    }

    @Override
    @WithTryCatchRuntime
    public void success(Object t) {
        // Casts and forwards; a payload of any other type throws ClassCastException here.
        success((SearchHotkeyEntity) t);
    }

    @WithTryCatchRuntime
    public void success(SearchHotkeyEntity entity) {
        try {
            JoinPoint joinPoint = Factory.makeJP(SUCCESS_POINT, this, this, entity);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SearchEntranceFragment10Aspect(new Object[]{this, entity, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void applySuccess(SearchEntranceFragment$10 callback, SearchHotkeyEntity entity, JoinPoint joinPoint) {
        // The whole update is skipped while searchHotkeyFrame is null.
        if (callback.fragment.searchHotkeyFrame != null) {
            // A missing entity or data hides both sections (8 is View.GONE) and stops.
            if (entity == null || entity.data == null) {
                callback.fragment.searchHotkeyFrame.setVisibility(8);
                callback.fragment.searchRecommendFrame.setVisibility(8);
                return;
            }
            // Only the first entry of order counts: "recommend" moves the recommend frame to the
            // end of the parent's child order, and any other value moves the hot key frame; a null
            // or empty order keeps the order as laid out.
            if (!(entity.data.order == null || entity.data.order.size() == 0)) {
                ViewGroup parent = (ViewGroup) callback.fragment.searchHotkeyFrame.getParent();
                if ("recommend".equals(entity.data.order.get(0))) {
                    parent.bringChildToFront(callback.fragment.searchRecommendFrame);
                } else {
                    parent.bringChildToFront(callback.fragment.searchHotkeyFrame);
                }
            }
            // The recommend part of the payload feeds the hot key frame and toplist feeds the
            // recommend frame; each frame hides on its own when its list is null or empty.
            if (entity.data.recommend == null || entity.data.recommend.list == null || entity.data.recommend.list.size() == 0) {
                callback.fragment.searchHotkeyFrame.setVisibility(8);
            } else {
                callback.fragment.searchHotkeyTitle.setText(entity.data.recommend.title);
                callback.fragment.searchHotkeyFrame.setVisibility(0);
                // Position 0 with false shows the first group and builds the tab strip.
                callback.fragment.showHotKeys(entity.data.recommend.list, 0, false);
            }
            if (entity.data.toplist == null || entity.data.toplist.list == null || entity.data.toplist.list.size() == 0) {
                callback.fragment.searchRecommendFrame.setVisibility(8);
                return;
            }
            callback.fragment.searchRecommendTitle.setText(entity.data.toplist.title);
            callback.fragment.searchRecommendFrame.setVisibility(0);
            callback.fragment.showSearchRecommand(entity.data.toplist, 0, false);
        }
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SearchEntranceFragment.java", SearchEntranceFragment$10.class);
        SUCCESS_POINT = factory.makeSJP("method-execution", factory.makeMethodSig("1", "success", "", "com.cyvenor.net.entity.SearchHotkeyEntity", "entity", "", "void"), 448);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable leave without a throws clause; the
        // RuntimeException return type only lets callers write throw rethrow(...) so the branch
        // ends.
        throw (T) thrown;
    }
}
