/*
 * Web view fragment whose lazy loading is gated by a PreloadUrlPolicy built from its url.
 */
package com.rallerel.oversea.live.scene.detail.fragment;

public class LiveWebViewFragment extends LazyWebViewFragment {

    @Override
    public LoadCondition createLoadCondition() {
        return new PreloadUrlPolicy(url);
    }
}
