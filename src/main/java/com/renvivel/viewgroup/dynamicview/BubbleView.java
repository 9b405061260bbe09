/*
 * Defines a bubble view that is bound to a model of type T and can toggle its loading and visible
 * state, take enter and exit animations, create a corner view inside a parent, and send events to
 * a listener. BubbleViewEventAdapter gives empty defaults for every event, and its three getters
 * return null, so a listener overrides only the calls it needs.
 */
package com.renvivel.viewgroup.dynamicview;

import android.view.ViewGroup;
import android.view.animation.Animation;

import com.renvivel.mgutil.ClickEvent;

import ad.vast.AdRequest2;
import ads.loader.AdView;
import ads.sdk.AdPlayer;

public interface BubbleView<T> {

    void setModel(T model);

    void setLoading(boolean show);

    void setVisible(boolean isVisible);

    boolean isShowing();

    /**
     * Returns the raw BubbleView type, so calls can be chained after setting the animations.
     */
    BubbleView setAnimations(Animation enterAnim, Animation exitAnimation);

    void setEventListener(BubbleViewEventAdapter bubbleViewEventAdapter);

    CornerSchemeView createCornerView(ViewGroup viewGroup, ViewGroup.MarginLayoutParams layoutParams);


    /**
     * Subclass this and override only the needed methods; the base does nothing and returns null.
     */
    class BubbleViewEventAdapter {
        public AdView getInfoModel() {
            return null;
        }

        public AdPlayer getAdInfo() {
            return null;
        }

        public AdRequest2 getPlayInfo() {
            return null;
        }

        public void onStateChanged(int state) {

        }

        public void onScroll(int rule) {

        }

        public void onProgress(int progress) {

        }

        public void onTextInput(String text) {

        }

        public void onSeek(int progress) {

        }

        public void onRotate(int deg) {

        }

        public void onVolumeChanged(int progress) {

        }

        public void onClose() {

        }

        /**
         * The bubble has been shown.
         */
        public void onShown() {

        }

        public void onDismiss() {

        }

        public void onClickEvent(int type, ClickEvent click) {

        }

        public void onSelectOption(int type, String value) {

        }

        public void onItemSelected(String host, int position) {

        }

        public void onRetry() {

        }

        public void onLinkClicked(String url) {

        }

        public void onCommand(String command, int value) {

        }
    }
}
