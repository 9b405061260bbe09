/*
 * Portrait-mode subtitle picker. It takes a subtitle list and a language value from its arguments
 * bundle and shows the list in a RecyclerView. A tapped item goes to a SubtitleClickListener, and
 * a tap on the help image shows a web view with the subtitle help page. getInstance and the three
 * lifecycle overrides each pack their arguments and an AspectJ join point into a closure for
 * LibTryCatchRuntimeAspect; the static newInstanceWithArgs and apply methods take those same
 * values. applyOnCreate reads the arguments and applyOnCreateView finds the views.
 * applyOnActivityCreated then wires both together, so it depends on the fields the earlier two
 * set.
 */
package com.cyvenor.ui.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.h5.ImgoWebView;
import com.rallerel.imgo.net.WebUrls;
import com.rallerel.player.bean.PlayerSubtitleEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.player.adapter.SubtitleAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.io.Serializable;
import java.util.List;

public class PortraitSubtitleFragment extends Fragment {
    /**
     * Bundle keys shared by newInstanceWithArgs and applyOnCreate. The subtitle key is written
     * there as the literal "subtitle" rather than through SUBTITLE_KEY.
     */
    public static final String LANGUAGE_KEY = "language";
    public static final String SUBTITLE_KEY = "subtitle";
    // Static join point parts used by the crash-catching aspect
    private static JoinPoint.StaticPart getInstanceStaticPart = null;
    private static JoinPoint.StaticPart onCreateStaticPart = null;
    private static JoinPoint.StaticPart onCreateViewStaticPart = null;
    private static JoinPoint.StaticPart onActivityCreatedStaticPart = null;
    private ImageView helpImage;
    private SubtitleClickListener listener;
    /**
     * The default -9999 stays when no arguments arrive. It is also the fallback when the bundle
     * lacks the language key.
     */
    private int mLanguage = -9999;
    /**
     * Null until applyOnCreate reads the arguments. It stays null without them and is passed to
     * the adapter as is.
     */
    private List<PlayerSubtitleEntity.TitleBean> mSubtitles;
    private RecyclerView subtitleRecycler;
    private ImgoWebView webView;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("PortraitSubtitleFragment.java", PortraitSubtitleFragment.class);
        getInstanceStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getInstance", "com.cyvenor.ui.player.PortraitSubtitleFragment", "java.util.List:int", "data:language", "", "com.cyvenor.ui.player.PortraitSubtitleFragment"), 44);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.cyvenor.ui.player.PortraitSubtitleFragment", "android.os.Bundle", "savedInstanceState", "", "void"), 59);
        onCreateViewStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreateView", "com.cyvenor.ui.player.PortraitSubtitleFragment", "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle", "inflater:container:savedInstanceState", "", "android.view.View"), 71);
        onActivityCreatedStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onActivityCreated", "com.cyvenor.ui.player.PortraitSubtitleFragment", "android.os.Bundle", "savedInstanceState", "", "void"), 81);
    }

    /**
     * The list is cast to Serializable for the bundle, so callers must pass a serializable List
     * such as ArrayList, or the cast throws ClassCastException.
     */
    static final PortraitSubtitleFragment newInstanceWithArgs(List list, int i, JoinPoint joinPoint) {
        PortraitSubtitleFragment fragment = new PortraitSubtitleFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("subtitle", (Serializable) list);
        bundle.putInt(LANGUAGE_KEY, i);
        fragment.setArguments(bundle);
        return fragment;
    }

    @WithTryCatchRuntime
    public static PortraitSubtitleFragment getInstance(List<PlayerSubtitleEntity.TitleBean> list, int i) {
        try {
            // This is a static method, so the join point has null this and target. The int is
            // boxed with Conversions.intObject to fit the argument array.
            JoinPoint makeJP = Factory.makeJP(getInstanceStaticPart, (Object) null, (Object) null, list, Conversions.intObject(i));
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            // The aspect call returns Object, which is cast back to the fragment type.
            return (PortraitSubtitleFragment) aspectOf.excuteWithTryCatch(new SubtitleGetInstanceClosure(new Object[]{list, Conversions.intObject(i), makeJP}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * With no listener set, subtitle taps are ignored.
     */
    public void setListener(SubtitleClickListener listener) {
        this.listener = listener;
    }

    @Override // androidx.fragment.app.Fragment
    @WithTryCatchRuntime
    public void onCreate(@Nullable Bundle bundle) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, bundle);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            aspectOf.excuteWithTryCatch(new SubtitleOnCreateClosure(new Object[]{this, bundle, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void applyOnCreate(PortraitSubtitleFragment fragment, Bundle bundle, JoinPoint joinPoint) {
        // Calls Fragment.onCreate through a private instance helper, since a static method cannot
        // use super.
        fragment.superOnCreate(bundle);
        Bundle arguments = fragment.getArguments();
        // Without arguments the fields keep their defaults: a null subtitle list and language
        // -9999.
        if (arguments != null) {
            fragment.mSubtitles = (List) arguments.getSerializable("subtitle");
            fragment.mLanguage = arguments.getInt(LANGUAGE_KEY, -9999);
        }
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    @WithTryCatchRuntime
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateViewStaticPart, this, this, new Object[]{layoutInflater, viewGroup, bundle});
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            return (View) aspectOf.excuteWithTryCatch(new SubtitleOnCreateViewClosure(new Object[]{this, layoutInflater, viewGroup, bundle, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final View applyOnCreateView(PortraitSubtitleFragment fragment, LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle, JoinPoint joinPoint) {
        // Inflating with a null parent means the root's layout_ attributes from the XML are not
        // turned into layout params at this point.
        View root = layoutInflater.inflate(R.layout.fragment_subtitle_layout, null);
        // These three view fields are set only here and are read later by applyOnActivityCreated
        // and onHelpClick.
        fragment.helpImage = (ImageView) root.findViewById(R.id.help_img);
        fragment.webView = (ImgoWebView) root.findViewById(R.id.webView);
        fragment.subtitleRecycler = (RecyclerView) root.findViewById(R.id.subtitle_recycler);
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    @WithTryCatchRuntime
    public void onActivityCreated(@Nullable Bundle bundle) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onActivityCreatedStaticPart, this, this, bundle);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            aspectOf.excuteWithTryCatch(new SubtitleOnActivityCreatedClosure(new Object[]{this, bundle, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void applyOnActivityCreated(PortraitSubtitleFragment fragment, Bundle bundle, JoinPoint joinPoint) {
        // Runs after onCreateView, so subtitleRecycler and helpImage are already assigned.
        fragment.superOnActivityCreated(bundle);
        fragment.subtitleRecycler.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        SubtitleAdapter subtitleAdapter = new SubtitleAdapter();
        fragment.subtitleRecycler.setAdapter(subtitleAdapter);
        // The list and language go to the adapter together. With no arguments, for example, it
        // receives null and -9999.
        subtitleAdapter.setData(fragment.mSubtitles, fragment.mLanguage);
        // Item taps go to onSubtitleSelected and help taps go to onHelpClick, through lambdas that
        // capture this fragment.
        subtitleAdapter.setOnItemClickListener(titleBean -> fragment.onSubtitleSelected(titleBean));
        fragment.helpImage.setOnClickListener(view -> fragment.onHelpClick(view));
    }

    private void onSubtitleSelected(PlayerSubtitleEntity.TitleBean selectedSubtitle) {
        if (this.listener != null) {
            this.listener.onSubtitleClick(selectedSubtitle);
        }
    }

    private void onHelpClick(View view) {
        // 0 is View.VISIBLE. Every help tap shows the web view and loads the subtitle transfer URL
        // again.
        this.webView.setVisibility(0);
        this.webView.loadUrl(WebUrls.buildTransferUrl("subtitle"));
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Implemented by the host code and registered through setListener to receive the chosen
     * subtitle item.
     */
    public interface SubtitleClickListener {
        void onSubtitleClick(PlayerSubtitleEntity.TitleBean subtitle);
    }

    /**
     * Lets the static apply methods reach Fragment.onCreate and onActivityCreated, which only an
     * instance can call via super.
     */
    private void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    private void superOnActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }
}
