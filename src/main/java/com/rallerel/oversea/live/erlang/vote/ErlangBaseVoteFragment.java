/*
 * Shows a vote web page inside a child web-view fragment and fits it to the live screen state.
 * onCreate reads the auto-open flag and the page url from the fragment arguments, and subscribes
 * to screen-state updates from the view model shared with the host activity. onInitializeUI then
 * wires the close tap, embeds the web fragment, applies the current state through renderFold and,
 * for auto-opened pages, counts and reports the opening. Subclasses supply the layout, the enter
 * animation and how a screen state is rendered.
 */
package com.rallerel.oversea.live.erlang.vote;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.vote.AutoOpenH5Prefs;
import app.vote.VoteCloseListener;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.oversea.live.erlang.viewmodel.ErlangLiveViewModel;
import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.xweb.XWebViewFragment;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.erlang.widget.orientation.ScreenState;

import kotlin.Unit;

import res.R;

public abstract class ErlangBaseVoteFragment extends RootFragment {
    /**
     * Argument keys; onCreate reads the same literal strings.
     */
    public static final String OPEN_VOTE_URL_KEY = "open_vote_url";
    public static final String AUTO_OPEN_VOTE_KEY = "auto_open_vote";
    /**
     * Obtained with the activity as owner, so this fragment shares one instance with anything else
     * in that activity using the same class.
     */
    public ErlangLiveViewModel viewModel = null;
    public View webContainer;
    /**
     * Set by loadWebView and null until then, which is why reLoadUrl checks it.
     */
    public XWebViewFragment webFragment;
    public boolean autoOpen;
    public String openVoteUrl;
    /**
     * May stay null; the top-space tap then has no effect.
     */
    public VoteCloseListener voteListener;

    @Override
    @WithTryCatchRuntime
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this.getActivity()).get(ErlangLiveViewModel.class);
        // Without arguments autoOpen stays false and openVoteUrl stays null, so the web fragment
        // is given a null url.
        if (getArguments() != null) {
            autoOpen = getArguments().getBoolean("auto_open_vote");
            openVoteUrl = getArguments().getString("open_vote_url");
        }
        // Each published screen state is forwarded to renderFold, with this fragment as lifecycle
        // owner of the observation.
        viewModel.observeData(this, "ERLANG_LIVE_SCREEN_STATE", true, this::onScreenStateChanged);
    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        webContainer = contentView.findViewById(R.id.web_container);
        contentView.findViewById(R.id.top_space).setOnClickListener(this::onCloseClick);
        // Counted once per UI initialization and before the page is embedded.
        if (autoOpen) {
            AutoOpenH5Prefs.incrementAutoOpenH5Count();
        }
        loadWebView();
        // A null state means none has been published yet; HALF_STATE is the default so renderFold
        // always receives a value.
        ScreenState screenState = viewModel.getScreenState();
        if (screenState == null) {
            screenState = ScreenState.HALF_STATE;
        }
        renderFold(screenState);
        // The exposure report is sent only for auto-opened pages.
        if (autoOpen) {
            reportCv();
        }
    }

    private Unit onScreenStateChanged(ScreenState screenState) {
        renderFold(screenState);
        return null;
    }

    private void onCloseClick(View view) {
        if (voteListener != null) {
            voteListener.onClose();
        }
    }

    public void setVoteListener(VoteCloseListener voteListener) {
        this.voteListener = voteListener;
    }

    /**
     * Loads another url into the existing web fragment; a call made before loadWebView has run
     * does nothing.
     */
    @WithTryCatchRuntime
    public void reLoadUrl(String url) {
        if (webFragment != null) {
            webFragment.loadUrl(url);
        }
    }

    @WithTryCatchRuntime
    private void loadWebView() {
        // Options for the web fragment under its own argument keys, including the vote url read in
        // onCreate.
        Bundle bundle = new Bundle();
        bundle.putBoolean("webview_send_pv", false);
        bundle.putString("url", openVoteUrl);
        bundle.putInt("webview_screen_type", 1);
        bundle.putBoolean("port_land_auto_resize", true);
        bundle.putBoolean("force_hide_titlebar", true);
        bundle.putBoolean("webview_transparent", true);
        bundle.putBoolean("isad", false);
        webFragment = new XWebViewFragment();
        webFragment.setArguments(bundle);
        // replace removes whatever sits in web_container first, so repeated calls leave a single
        // web fragment; commitAllowingStateLoss lets the commit run even after state is saved, at
        // the cost of it not being restored.
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(getEnterAnimation(), R.anim.fragment_slide_out_up)
                .replace(R.id.web_container, webFragment, "ErlangPortVoteFragment")
                .commitAllowingStateLoss();
    }

    /**
     * Enter animation for the web fragment; its exit always uses the slide-up animation.
     */
    public abstract int getEnterAnimation();

    /**
     * Called once from onInitializeUI and again on every screen-state update.
     */
    public abstract void renderFold(ScreenState screenState);

    @WithTryCatchRuntime
    private void reportCv() {
        if (viewModel != null) {
            ReportManager.getInstance().reportCv("c_livecontainerpop", "live_multiScreenList", viewModel.getBaseCvLob());
        }
    }

    @WithTryCatchRuntime
    private void reportChecked() {
        if (viewModel != null) {
            viewModel.reportClick("c_livecontainerpop", 2, null, true);
        }
    }

    @WithTryCatchRuntime
    private void reportClose() {
        if (viewModel != null) {
            viewModel.reportClick("c_livecontainerpop", 1, null, true);
        }
    }
}
