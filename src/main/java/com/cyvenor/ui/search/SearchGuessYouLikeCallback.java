/*
 * Handles the reply to the recommendation request that the fragment's loadGuessYouLike starts. On
 * success it sends a show event for the returned items and reveals the heading. It then binds the
 * entity to the grid, creating the adapter the first time and updating it afterwards. Cached
 * previews are ignored.
 */
package com.cyvenor.ui.search;

import android.view.View;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.recommand.RecommendEvent;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.SearchGuessYouLikeEntity;
import com.cyvenor.ui.search.adapter.SearchGuessYouLikeAdapter;

class SearchGuessYouLikeCallback extends ImgoHttpCallBack<SearchGuessYouLikeEntity> {

    final SearchResultFragment fragment;

    SearchGuessYouLikeCallback(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void previewCache(SearchGuessYouLikeEntity entity) {}

    @WithTryCatchRuntime
    public void success(SearchGuessYouLikeEntity guessLikeEntity) {
        // buildVideoIds joins the item ids with commas, so a blank result means there are no ids.
        // The show event and the heading need both a non-blank id list and a non-empty data list;
        // for example, ids 7 and 9 give "7,9".
        if (!fragment.buildVideoIds(guessLikeEntity).trim().equals("")) {
            if (!guessLikeEntity.data.isEmpty()) {
                RecommendEvent.getInstance(fragment.getActivity()).sendShowEvent(
                        guessLikeEntity.ver,
                        guessLikeEntity.reqid,
                        fragment.buildVideoIds(guessLikeEntity),
                        "",
                        "",
                        "0",
                        fragment.buildRcTypes(guessLikeEntity)
                );
                fragment.tvGuessYouLike.setVisibility(View.VISIBLE);
            }
        }
        // The adapter is bound to the grid only once; later replies replace its entity, so the
        // grid keeps the same adapter.
        if (fragment.guessAdapter == null) {
            fragment.guessAdapter = new SearchGuessYouLikeAdapter(fragment.getActivity(), guessLikeEntity);
            fragment.gvGuessYouLike.setAdapter(fragment.guessAdapter);
        } else {
            fragment.guessAdapter.setEntity(guessLikeEntity);
        }
    }

}
