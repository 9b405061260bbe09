/*
 * Subtitle picker panel for the player. It inflates its layout, wires tap handlers, and fills a
 * RecyclerView with one row per subtitle track from controlLayer.playerData. initAdapter builds
 * the list by running updateSubtitleList through the try-catch aspect via SubtitleViewInitClosure,
 * and refresh repeats that. Rows come from TitleAdapter, whose TitleClickListener starts a track
 * switch. Its TitleResponseListener then calls refresh again, so the highlight follows the applied
 * track. controlLayer and videoId are shared with those classes, which reach them through the
 * adapter's subtitleView reference.
 */
package com.rallerel.player.control.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.h5.ImgoWebView;
import com.rallerel.imgo.net.WebUrls;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.player.R;
import com.rallerel.player.bean.PlayerSubtitleEntity;
import com.rallerel.player.control.ControlLayer;
import com.rallerel.player.widget.BaseListAdapter;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SubtitleView extends FrameLayout {
    /**
     * Built once by the static initializer and reused for every JoinPoint that initAdapter
     * creates.
     */
    private static JoinPoint.StaticPart initAdapterStaticPart = null;
    private RecyclerView listView;
    private ImgoWebView webView;
    private TextView emptyView;
    /**
     * Stays null until the first updateSubtitleList finds subtitle data. After that it is replaced
     * by a fresh TitleAdapter on each successful update.
     */
    private BaseListAdapter<PlayerSubtitleEntity.TitleBean> adapter;
    /**
     * Public and read by TitleAdapter and both listeners through the adapter. It may be null,
     * which updateSubtitleList and bindItem check before use.
     */
    public ControlLayer controlLayer;

    static {
        // Has to run before any initAdapter call, because makeJP needs initAdapterStaticPart.
        // Running it from the static initializer guarantees this once the class is loaded.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SubtitleView.java", SubtitleView.class);
        // Describes initAdapter on SubtitleView as taking no parameters and returning void; the
        // static part carries this for every execution.
        initAdapterStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "initAdapter", "com.rallerel.player.control.view.SubtitleView", "", "", "", "void"), 82);
    }

    public SubtitleView(@NonNull Context context, ControlLayer controlLayer) {
        super(context);
        // Set before initViews because initViews ends in initAdapter, which reads
        // controlLayer.playerData. Setting it later would leave the list in its empty state on
        // first show.
        this.controlLayer = controlLayer;
        initViews();

    }

    private void initViews() {
        // attachToRoot is true, so the inflated views become children of this FrameLayout and the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_player_subtitle, this, true);
        webView = findViewById(R.id.webView);
        emptyView = findViewById(R.id.tvEmpty);
        emptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view asks playerCenter to request subtitles again.
                controlLayer.playerCenter.requestSubtitle();
            }
        });
        findViewById(R.id.llPlaceHolder).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the placeholder area closes the panel through hideViewAnimationRight.
                controlLayer.hideViewAnimationRight();
            }
        });
        findViewById(R.id.llHelp).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reveals the web view before loading the transfer URL built for the "subtitle"
                // key.
                webView.setVisibility(VISIBLE);
                webView.loadUrl(WebUrls.buildTransferUrl("subtitle"));
            }
        });
        listView = findViewById(R.id.rvList);
        // Set before initAdapter so the adapter installed there has a layout manager to place its
        // rows.
        listView.setLayoutManager(new LinearLayoutManagerWrapper(getContext()));
        initAdapter();

    }

    /**
     * Does the list work that initAdapter runs inside the aspect. The list is shown only when
     * controlLayer, playerData and subtitleEntity are all non-null. Otherwise the list is hidden
     * and the tappable empty view is shown instead, offering a retry.
     */
    static final void updateSubtitleList(SubtitleView view, JoinPoint joinPoint) {
        if (view.controlLayer != null && view.controlLayer.playerData != null && view.controlLayer.playerData.subtitleEntity != null) {
            DialogUtils.setVisibility(view.listView, VISIBLE);
            DialogUtils.setVisibility(view.emptyView, GONE);

            // Builds a new adapter on each call instead of updating the old one, so every row
            // rebinds against the current selectedSubtitle.
            view.adapter = new TitleAdapter(view, view.controlLayer.playerData.subtitleEntity.title);
            view.listView.setAdapter(view.adapter);

        } else {
            DialogUtils.setVisibility(view.listView, GONE);
            DialogUtils.setVisibility(view.emptyView, VISIBLE);
        }

    }

    /**
     * Packs {this, joinPoint} in the slot order that SubtitleViewInitClosure casts, then hands the
     * closure to the aspect's excuteWithTryCatch.
     */
    @WithTryCatchRuntime
    private void initAdapter() {
        // Runs the body through the crash-handler aspect.
        try {
            // This view is both the this and the target of the JoinPoint; no arguments are passed.
            JoinPoint joinPoint = Factory.makeJP(initAdapterStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.excuteWithTryCatch(new SubtitleViewInitClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Anything escaping the aspect call is rethrown as is, whether checked or unchecked.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Rebuilds the list from current playerData. TitleResponseListener calls this after a subtitle
     * switch succeeds.
     */
    public void refresh() {
        initAdapter();
    }

    /**
     * Package-private and null until setVideoId is called. TitleClickListener sends it as the cpid
     * of the click report.
     */
    String videoId;

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged.
        // The RuntimeException return type only lets callers write throw; the method never
        // returns.
        throw (T) thrown;
    }
}
