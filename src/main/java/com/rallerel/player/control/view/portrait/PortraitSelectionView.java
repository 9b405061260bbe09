/*
 * Portrait selection panel: it inflates its layout, makes the placeholder hide the panel and
 * report it, shows the long title for some data types, binds the recycler list and calls initList,
 * then reports the panel as shown and logs an event. initViews passes this work to
 * LibTryCatchRuntimeAspect through a closure that holds the view and a join point built from a
 * static part set at class load.
 */
package com.rallerel.player.control.view.portrait;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.player.R;
import com.rallerel.player.control.ControlLayer;
import com.rallerel.player.control.view.SelectionView;
import com.rallerel.player.widget.PlayerNestRecyclerView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.reporter.ReportManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PortraitSelectionView extends SelectionView {
    /**
     * Assigned by initJoinPoints in the later static initializer, which runs after this null
     * assignment, so the value stays set.
     */
    private static JoinPoint.StaticPart initViewsJoinPoint = null;

    public PortraitSelectionView(@NonNull Context context, ControlLayer controlLayer) {
        super(context, controlLayer, false);
        initViews();
    }

    @Override
    @WithTryCatchRuntime
    protected void initViews() {
        try {
            // Reuses the static part, so initJoinPoints must have run first; class loading
            // guarantees this.
            JoinPoint makeJP = Factory.makeJP(initViewsJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            // Slot 0 must be the view and slot 1 the join point, matching how the closure reads
            // them.
            Object[] conetxt = new Object[2];
            conetxt[0] = this;
            conetxt[1] = makeJP;
            aspectOf.excuteWithTryCatch(new PortraitSelectionViewClosure(conetxt).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable is rethrown as it is, even checked ones that initViews does not
            // declare.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Body of initViews, taking the view as a parameter; every step works through that instance's
     * fields.
     */
    static final void setupViews_aroundBody0(final PortraitSelectionView portraitSelectionView, JoinPoint makeJP) {

        LayoutInflater.from(portraitSelectionView.getContext()).inflate(R.layout.layout_player_selection_portrait, portraitSelectionView, true);
        // Here the panel is hidden first, and only then are the hidden state and the click
        // reported.
        portraitSelectionView.findViewById(R.id.llPlaceHolder).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                portraitSelectionView.controlLayer.hideViewAnimationBottom();
                portraitSelectionView.controlLayer.visibilityReporter.reportVisibility(false, "96");
                ReportManager.getInstance().report("c_xuanjifuceng", "v_play", null);
            }
        });

        final TextView tvTitle = (TextView) portraitSelectionView.findViewById(R.id.tvTitle);
        // The long title is shown only when videoInfo is non-null, dataType is 2 or 3 and ltitle
        // is non-empty. For example, dataType 2 with a non-empty ltitle sets the text; dataType 1,
        // an empty ltitle or a null videoInfo leaves the inflated text.
        if (portraitSelectionView.controlLayer.playerModel.videoInfo != null && (portraitSelectionView.controlLayer.playerModel.videoInfo.dataType == 2 || portraitSelectionView.controlLayer.playerModel.videoInfo.dataType == 3) && !TextUtils.isEmpty(portraitSelectionView.controlLayer.playerModel.videoInfo.ltitle)) {
            tvTitle.setText(portraitSelectionView.controlLayer.playerModel.videoInfo.ltitle);
        }

        // listView is assigned before initList, so initList finds the inflated rvList in that
        // field.
        portraitSelectionView.listView = (PlayerNestRecyclerView) portraitSelectionView.findViewById(R.id.rvList);
        portraitSelectionView.initList();
        // Opening the panel reports code "96" as shown and logs the same event name that the
        // placeholder click logs.
        portraitSelectionView.controlLayer.visibilityReporter.reportVisibility(true, "96");
        ReportManager.getInstance().report("c_xuanjifuceng", "v_play", null);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PortraitSelectionView.java", PortraitSelectionView.class);
        // The modifier string "4" matches protected in java.lang.reflect.Modifier, mirroring the
        // declaration of initViews.
        initViewsJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "initViews", "com.rallerel.player.control.view.portrait.PortraitSelectionView", "", "", "", "void"), 38);
    }

    static {
        // Runs once at class load, before any constructor reaches initViews.
        initJoinPoints();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast does no runtime check, so the original throwable escapes unchanged; the
        // return type only lets callers use throw.
        throw (T) thrown;
    }
}
