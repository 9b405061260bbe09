/*
 * Portrait package panel: it inflates its layout, makes the placeholder hide the panel with
 * reports, installs a custom tab view, builds the film and package adapters, and puts firstPage
 * and secondPage into a ScrollViewPager joined to the tab strip. It then opens the page chosen by
 * the type of the selected video. initViews hands this work to LibTryCatchRuntimeAspect through a
 * closure that holds the view and a join point built from a static part prepared once at class
 * load.
 */
package com.rallerel.player.control.view.portrait;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.rallerel.player.R;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.control.ControlLayer;
import com.rallerel.player.control.view.PackageView;
import com.rallerel.player.widget.ScrollViewPager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.reporter.ReportManager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PortraitPackageView extends PackageView {
    /**
     * Filled in by initJoinPoints from the static initializer; that block comes later in the text,
     * so it runs after this null assignment and its value is kept.
     */
    private static JoinPoint.StaticPart initViewsJoinPoint = null;

    public PortraitPackageView(@NonNull Context context, ControlLayer controlLayer) {
        super(context, controlLayer, false);
        initViews();
    }

    @WithTryCatchRuntime
    private void initViews() {
        try {
            // this is both the executing object and the target; the static part must already be
            // set, which class loading ensures.
            JoinPoint makeJP = Factory.makeJP(initViewsJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            // The closure reads slot 0 as the view and slot 1 as the join point, so this order is
            // required.
            Object[] conetxt = new Object[2];
            conetxt[0] = this;
            conetxt[1] = makeJP;
            aspectOf.excuteWithTryCatch(new PortraitPackageViewClosure(conetxt).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves initViews as it is, without being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Body of initViews, taking the view as a parameter. initFilmAdapter and initPackageAdapter
     * run before firstPage and secondPage are read, so the pager gets whatever pages those calls
     * leave in place.
     */
    static final void setupViews_aroundBody0(final PortraitPackageView portraitPackageView, JoinPoint makeJP) {

        LayoutInflater.from(portraitPackageView.getContext()).inflate(R.layout.layout_player_package_portrait, portraitPackageView, true);
        // Tapping the placeholder reports code "96" as hidden, logs a click event, then calls
        // hideViewAnimationBottom on the control layer.
        portraitPackageView.findViewById(R.id.llPlaceHolder).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                portraitPackageView.controlLayer.visibilityReporter.reportVisibility(false, "96");
                ReportManager.getInstance().report("c_xuanjifuceng", "v_play", null);
                portraitPackageView.controlLayer.hideViewAnimationBottom();
            }
        });

        // The custom tab view must be set before setViewPager, because the tabs are built from the
        // pager at that call.
        PackageView.PackageViewTabView tabView = new PackageView.PackageViewTabView(portraitPackageView.getContext());
        SmartTabLayout tabLayout = (SmartTabLayout) portraitPackageView.findViewById(R.id.tabLayout);
        tabLayout.setCustomTabView(tabView);
        portraitPackageView.initFilmAdapter();
        portraitPackageView.initPackageAdapter();
        ScrollViewPager viewPager = (ScrollViewPager) portraitPackageView.findViewById(R.id.vpPager);
        // Page order is fixed: index 0 is firstPage and index 1 is secondPage, which
        // setCurrentItem below relies on.
        List<View> views = new ArrayList<>();
        views.add(portraitPackageView.firstPage);
        views.add(portraitPackageView.secondPage);
        viewPager.setAdapter(portraitPackageView.new ViewPagerAdapter(views));
        tabLayout.setViewPager(viewPager);

        // Each selected entry overwrites showFirstPage, so the last one selected decides. Null
        // entries are skipped, and if no entry is selected the field keeps its earlier value.
        // videoList itself must be non-null.
        for (PlayerVideoBean playerVideoBean : portraitPackageView.videoList) {
            if (playerVideoBean != null && playerVideoBean.selected) {
                portraitPackageView.showFirstPage = playerVideoBean.type == 4;
            }
        }

        // Example: a selected bean with type 4 gives true and page 0; a selected bean with any
        // other type gives false and page 1.
        viewPager.setCurrentItem(portraitPackageView.showFirstPage ? 0 : 1);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PortraitPackageView.java", PortraitPackageView.class);
        // Describes initViews as a method execution; the modifier string "2" matches private in
        // java.lang.reflect.Modifier, and the empty parameter parts and void return mirror its
        // declaration.
        initViewsJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "initViews", "com.rallerel.player.control.view.portrait.PortraitPackageView", "", "", "", "void"), 40);
    }

    static {
        // Runs once when the class loads, before any constructor can call initViews.
        initJoinPoints();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is erased and not checked at runtime, so the original
        // throwable propagates; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
