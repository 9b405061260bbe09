package com.rallerel.oversea.me.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.me.adapter.MainMeAdapter;
import com.rallerel.oversea.me.data.CardData;
import com.rallerel.oversea.me.view.main.MainHeadTitleView;
import com.rallerel.oversea.me.view.main.ScrollOffsetTracker;
import com.rallerel.oversea.me.view.main.UserHeadCardView;
import com.rallerel.oversea.session.global.SessionManager;

import java.util.HashMap;
import java.util.Map;

import ad.landing.AdxManager;
import adcard.AdCardProvider;
import ads.loader.AdsRequest2;
import app.bridge.LoginFacade;
import app.me.model.CardRepository;
import res.R;
import sessionapi.OnSessionChangedListener;

/**
 * The page of the "me" tab, created by class name through the me provider: the card list, with
 * the title bar over it fading in over the first 40 dp that the list scrolls. The cards come from
 * CardRepository: the cached or bundled list first, then the server's list. A sign-in or sign-out
 * goes to the head card as its payload and to the title bar.
 */
public class MainMeFragment extends RootFragment implements ScrollOffsetTracker.OffsetListener, AdCardProvider,
        OnSessionChangedListener {

    private RecyclerView cardList;
    private MainHeadTitleView titleView;
    private MainMeAdapter adapter;
    private final CardRepository cardRepository = new CardRepository();
    /** Held here: the repository's list task keeps its callback only weakly. */
    private CardListCallBack cardListCallBack;
    /** The ads loader of each ad card. */
    private final Map<CardData.CardDataBean, AdsLoaderWrapper> adsLoaders = new HashMap<>();

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.me_fragment_main;
    }

    @Override
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        cardList = contentView.findViewById(R.id.me_rv_main);
        titleView = new MainHeadTitleView(getContext());
        ((ViewGroup) contentView.findViewById(R.id.me_fl_title)).addView(titleView);
        titleView.refreshUserInfo(LoginFacade.getUserInfo());
        cardList.setLayoutManager(new LinearLayoutManager(getContext()));
        cardList.addOnScrollListener(new ScrollOffsetTracker(this));
        adapter = new MainMeAdapter(getContext(), this, this);
        cardList.setAdapter(adapter);
        LoginFacade.addLoginListener(this);
        // At the top of the list the title bar is hidden.
        onOffsetChanged(0);
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        cardListCallBack = new CardListCallBack(false);
        cardRepository.loadCardListAsync(cardListCallBack);
    }

    /**
     * Shows the list's cards; a list without cards leaves the shown ones.
     */
    private void showCards(@Nullable CardData cardData) {
        if (adapter == null || cardData == null || cardData.data == null
                || cardData.data.list == null || cardData.data.list.isEmpty()) {
            return;
        }
        adapter.setData(cardData.data.list);
    }

    /**
     * Told on the session's thread; the head card takes the new state on the main thread.
     */
    @Override
    public void onUserInfoChanged(@Nullable UserInfo userInfo) {
        sendMessage(0, new UserHeadCardView.UserHeadData(SessionManager.isInfoLoggedIn(userInfo), userInfo));
    }

    /**
     * Only the head card takes the payload (MainMeAdapter's payload bind); the title bar takes its user.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        adapter.notifyItemRangeChanged(0, adapter.getItemCount(), msg.obj);
        titleView.refreshUserInfo(((UserHeadCardView.UserHeadData) msg.obj).userInfo);
    }

    /**
     * Title alpha follows the list's offset: 0 at the top, 1 from the threshold on.
     */
    @Override
    public void onOffsetChanged(int position) {
        if (titleView == null) {
            return;
        }
        titleView.setAlpha(Math.min(1.0F, Math.max(0, position) / (float) ScrollOffsetTracker.getThresholdPx()));
    }

    /**
     * The page's root (a frame over the card list), where the ad SDK may lay views over the page.
     */
    @Override
    public ViewGroup getAdParent() {
        return (ViewGroup) getView();
    }

    @Override
    public AdsLoaderWrapper getAdsLoader(Context context, AdsRequest2 request, CardData.CardDataBean card) {
        if (request == null) {
            return adsLoaders.get(card);
        }
        resetCard(card);
        AdsLoaderWrapper loader = new AdsLoaderWrapper(AdxManager.getInstance().createAdView(context, request));
        adsLoaders.put(card, loader);
        return loader;
    }

    @Override
    public void resetCard(CardData.CardDataBean card) {
        AdsLoaderWrapper loader = adsLoaders.remove(card);
        if (loader != null) {
            loader.finish();
        }
    }

    @Override
    public void refreshCard(CardData.CardDataBean card) {
        int position = adapter == null ? -1 : adapter.data.indexOf(card);
        if (position >= 0) {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (AdsLoaderWrapper loader : adsLoaders.values()) {
            loader.resumeIfPaused();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (AdsLoaderWrapper loader : adsLoaders.values()) {
            loader.pause();
        }
    }

    @Override
    public void onDestroy() {
        for (AdsLoaderWrapper loader : adsLoaders.values()) {
            loader.finish();
        }
        adsLoaders.clear();
        cardRepository.onCleared();
        LoginFacade.removeLoginListener(this);
        super.onDestroy();
    }

    /**
     * The card list's answer: the local list (cache or bundled) is shown and then the server's list
     * asked for; the server's list is shown and cached.
     */
    private class CardListCallBack extends ImgoHttpCallBack<CardData> {
        private final boolean fromServer;

        CardListCallBack(boolean fromServer) {
            this.fromServer = fromServer;
        }

        @Override
        public void success(CardData result) {
            if (isDestroyed()) {
                return;
            }
            showCards(result);
            if (fromServer) {
                cardRepository.cacheCardList(result);
            } else {
                cardRepository.loadCardList(new CardListCallBack(true));
            }
        }
    }
}
