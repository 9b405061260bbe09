/*
 * Receives a further page of channel library data and updates the fragment's paging state:
 * pageNumber, noMoreData and loadingMore.
 */
package com.cyvenor.ui.channel.selected;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.net.entity.ChannelLibraryEntity;
import com.cyvenor.task.http.HttpResponseObject;

class ChannelLibraryHomeFragment$9 extends ImgoHttpCallBack<ChannelLibraryEntity> {
    final ChannelLibraryHomeFragment fragment;

    ChannelLibraryHomeFragment$9(ChannelLibraryHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(ChannelLibraryEntity e) {
        if (e != null && e.data != null) {
            // Only a page with hitDocs advances pageNumber and is posted as message 4. A null
            // hitDocs sets noMoreData. A null response or null data changes neither.
            if (e.data.hitDocs != null) {
                fragment.noMoreData = false;
                ++fragment.pageNumber;
                fragment.postMessage(4, e.data);
            }
            else
                fragment.noMoreData = true;
        }
    }

    @Override
    public void previewCache(ChannelLibraryEntity e) {
    }

    @Override
    public void onPostExecute(HttpResponseObject result, Object args, Throwable ex) {
        super.onPostExecute(result, args, ex);
        // loadingMore is cleared here rather than in success, so an empty or null response also
        // releases it.
        fragment.loadingMore = false;
    }
}
