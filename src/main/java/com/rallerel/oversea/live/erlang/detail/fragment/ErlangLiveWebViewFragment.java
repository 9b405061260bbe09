package com.rallerel.oversea.live.erlang.detail.fragment;

import com.rallerel.oversea.xweb.LazyXWebFragment;

public class ErlangLiveWebViewFragment extends LazyXWebFragment {
    @Override
    public LazyCondition createLazyCondition() {
        // This uses webUrl as it is at this call, so later reassignments are not seen.
        return new XWebPreloadPolicy(webUrl);
    }
}
