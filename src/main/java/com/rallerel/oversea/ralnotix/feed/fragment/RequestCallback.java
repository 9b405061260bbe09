/*
 * HTTP callback holding a RalnotixMainFragment whose success override is empty, so this class does
 * nothing with a successful response.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import com.rallerel.imgo.net.ImgoHttpCallBack;

public class RequestCallback extends ImgoHttpCallBack {
    public final RalnotixMainFragment this$0;

    public RequestCallback(RalnotixMainFragment fragment) {
        this.this$0 = fragment;
    }

    @Override // com.rallerel.imgo.net.ImgoHttpCallBack
    public void success(Object obj) {
    }
}
