/*
 * Receives a channel library response and posts non-null data to the fragment as message 2. A null
 * response or data and cached previews are dropped. Unlike the paging callback, it leaves
 * pageNumber, noMoreData and loadingMore untouched.
 */
package com.cyvenor.ui.channel.selected;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.net.entity.ChannelLibraryEntity;
import com.cyvenor.task.http.HttpResponseObject;

class ChannelLibraryHomeFragment$8 extends ImgoHttpCallBack<ChannelLibraryEntity> {
    final ChannelLibraryHomeFragment fragment;

    ChannelLibraryHomeFragment$8(ChannelLibraryHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(ChannelLibraryEntity e) {
        if (e != null && e.data != null) {
            fragment.postMessage(2, e.data);

        }
    }


    @Override
    public void previewCache(ChannelLibraryEntity e) {
    }

    @Override
    public void onPostExecute(HttpResponseObject result, Object args, Throwable ex) {
        super.onPostExecute(result, args, ex);
    }
}
