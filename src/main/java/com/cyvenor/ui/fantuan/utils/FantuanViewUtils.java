/*
 * Static helpers that convert dp to pixels using the app-wide display density, wrap views in a
 * ShadowHelper shadow with a 7dp radius and 4dp corners, and pick a language path segment from
 * AppState's status. The three shadow helpers share one builder setup. They differ in the shadow
 * color, in whether a ShadowCard that already has a shadow is skipped, and in whether the view is
 * then hidden. For ShadowCard views they record the applied shadow with setShadow(true), so later
 * calls can detect it through hasShadow.
 */
package com.cyvenor.ui.fantuan.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.global.AppState;
import com.cyvenor.ui.fantuan.square.widget.ShadowCard;
import com.cyvenor.widget.shadow.ShadowHelper;

public class FantuanViewUtils {

    /**
     * dp --> px
     */
    public static int dpToPx(float dp) {
        final float scale = AppContextHolder.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 7dp at density 2.75 gives
        // 19.25 + 0.5 = 19.75, which becomes 19.
        return (int) ((dp) * scale + 0.5f);
    }

    /**
     * 给View添加阴影
     */
    public static void addShadow(Context context, View view) {
        if (view == null) {
            return;
        }
        // isShadow records that the view is a ShadowCard, so its flag can be set once the shadow
        // has been applied.
        boolean isShadow = false;
        if(view instanceof ShadowCard){
            ShadowCard card = (ShadowCard)view;
            if(card.hasShadow()){
                return;
            }
            isShadow = true;
        }
        new ShadowHelper.Builder()
                .with(context)
                .setMode(4096)
                .setShadowRadius((float) FantuanViewUtils.dpToPx(7))
                .setCornerRadius((float) FantuanViewUtils.dpToPx(4))
                .setShadowParams(30, 10, 0)
                .setShadowColor(Color.parseColor("#000000"))
                .setTag("wrapper")
                .applyTo(view);
        // The flag is set only after applyTo, so a failed apply leaves the card unmarked.
        if(isShadow){
           ((ShadowCard) view).setShadow(true);
        }
    }

    /**
     * Unlike addShadow, this does not skip a ShadowCard that already reports a shadow, and it
     * marks any ShadowCard afterwards.
     */
    public static void addNamedShadow(Context context, View view, String... names) {
        if (view == null) {
            return;
        }
        new ShadowHelper.Builder()
                .with(context)
                .setMode(4096)
                .setShadowRadius((float) FantuanViewUtils.dpToPx(7))
                .setCornerRadius((float) FantuanViewUtils.dpToPx(4))
                .setShadowParams(30, 10, 0)
                .setShadowColor(Color.parseColor("#000000"))
                .setTag("wrapper")
                .applyTo(view);
        if(view instanceof ShadowCard){
            ((ShadowCard) view).setShadow(true);
        }
    }

    /**
     * 给View添加白色阴影并隐藏View
     */
    public static void addHiddenShadow(Context context, View view) {
        // There is no null check, so view must be non-null; a ShadowCard that already has a shadow
        // returns here, before it is hidden.
        boolean isShadow = false;
        if(view instanceof ShadowCard){
            ShadowCard card = (ShadowCard)view;
            if(card.hasShadow()){
                return;
            }
            isShadow = true;
        }
        new ShadowHelper.Builder()
                .with(context)
                .setMode(4096)
                .setShadowRadius((float) FantuanViewUtils.dpToPx(7))
                .setCornerRadius((float) FantuanViewUtils.dpToPx(4))
                .setShadowParams(30, 10, 0)
                .setShadowColor(Color.parseColor("#ffffff"))
                .setTag("wrapper")
                .applyTo(view);
        // INVISIBLE keeps the view's layout space while the white shadow stays applied.
        view.setVisibility(View.INVISIBLE);
        if(isShadow){
            ((ShadowCard) view).setShadow(true);
        }
    }

    /**
     * 按地区返回语言路径：繁体、英文或简体
     */
    public static String getLanguageDir() {
        String result;
        // Example: status 1 yields "/zh-cht", status 18 yields "/en", and any unlisted status,
        // such as 2, yields "/zh-chs".
        switch (AppState.getStatus()) {
            case 1:
                result = "/zh-cht";
                break;
            case 6:
            case 10:
            case 18:
            case 19:
            case 23:
                result = "/en";
                break;
            default:
                result = "/zh-chs";
        }
        return result;
    }
}
