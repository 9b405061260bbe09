package com.rallerel.oversea.live.erlang.detail.fragment;

import com.rallerel.oversea.live.scene.detail.fragment.LazyWebViewFragment;

public class ErlangLiveWebViewFragment extends LazyWebViewFragment {
    @Override
    public LoadCondition createLoadCondition() {
        // This uses url as it is at this call, so later reassignments are not seen.
        return new XWebPreloadPolicy(url);
    }
}
