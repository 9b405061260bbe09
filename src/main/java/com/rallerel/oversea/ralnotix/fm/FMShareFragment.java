/*
 * Shows the share dialog for FM audio: onCreateView binds the layout views, then the title bar,
 * then the tabs and pages, in that order. prepareShareTabs may rewrite shareInfo.url and decides
 * between a single card page (album source, tab row hidden) and card plus link tabs (music
 * source). setupTabPages reads that decision and gives each page a bundle from createShareBundle.
 * A child page reports taps through onItemShareClick. For the card tab, that method captures the
 * tapped layout as a poster bitmap in shareInfo before the inherited listener shares it. The
 * static goShare entry points route through ShareProvider with callbacks that construct this
 * dialog.
 */
package com.rallerel.oversea.ralnotix.fm;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.ralnotix.R;
import com.rallerel.oversea.ralnotix.clip.music.report.MgMusicReport;
import com.rallerel.oversea.share.view.BaseShareDialog;
import com.rallerel.oversea.share_api.bean.ShareInfo;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.widget.MgViewPager;
import com.cyvenor.widget.smarttablayout.MGSmartTabLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import app.core.AppContext;
import pager.PageAdapter;
import pager.PageItem;
import permission.PermissionFactory;
import provider.ShareProvider;
import app.util7.MediaSaver;
import app.util7.TimeUtil;
import app.util7.ToastUtils;

/**
 * FM分享界面
 */
public class FMShareFragment extends BaseShareDialog {

    /**
     * Bound in onCreateView; this and the view fields below stay null until then, so initTitleBar
     * and initData must only run after binding.
     */
    public MgFrescoImageView backgroundImage;

    public RelativeLayout titleBar;

    public RelativeLayout tabContainer;

    public MGSmartTabLayout tabLayout;

    public MgViewPager viewPager;

    /**
     * Defaults to ALBUM, which hides the tab row and builds only the card page. It must be set
     * before the view is created, because prepareShareTabs reads it once from onCreateView.
     */
    public int shareSource = ShareSourceDef.ALBUM;

    /**
     * Order is Card, then link: tab labels, page positions and the page listener's position 1
     * check all depend on it.
     */
    public final List<String> tabTypes = new ArrayList<>();

    /**
     * When true, prepareShareTabs overwrites shareInfo.url before any page bundle is built;
     * ShareFragmentNoRewriteCallback sets it false to keep the caller's URL.
     */
    public boolean rewriteShareUrl = true;

    @WithTryCatchRuntime
    public void initData() {
        // initTab must run first: it sets the tab row visibility and the URL, and setupTabPages
        // and createShareBundle then read both.
        initTab();
        setupTabPages();
    }

    public void initTitleBar() {
        MgFrescoImageView leftIcon = (MgFrescoImageView) titleBar.findViewById(R.id.left_icon);
        leftIcon.setBackgroundResource(R.drawable.fm_back_icon);
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon closes the dialog only through the inherited listener; with no
                // listener the tap does nothing.
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        MgFrescoImageView rightIcon = (MgFrescoImageView) titleBar.findViewById(R.id.right_icon);
        rightIcon.setVisibility(View.GONE);
        // Skipped when there is no cover URL, leaving the background as the layout draws it.
        if (backgroundImage != null && shareInfo != null && shareInfo.img != null) {
            image.ImageLoader.loadImageWithStyle(backgroundImage, shareInfo.img, 120, R.color.transparent, null);
        }
    }

    public final void reportShareClick(String url, String source) {
        // Example: ALBUM source with source "link" reports from song_album with method share_link;
        // any source string other than "link" counts as share_card.
        String from = (shareSource == ShareSourceDef.ALBUM ? "song_album" : "song_player");
        String method = "link".equals(source) ? "share_link" : "share_card";
        if (shareInfo != null) {
            MgMusicReport.reportShareClick(from, url, method, shareInfo.getShareParams("musicId"), shareInfo.getShareParams("albumId"));
        }
    }

    public void setShareSource(@ShareSourceDef.Source int shareSource) {
        this.shareSource = shareSource;
    }

    public void setRewriteShareUrl(boolean rewriteShareUrl) {
        this.rewriteShareUrl = rewriteShareUrl;
    }

    private void prepareShareTabs() {
        if (shareInfo != null) {
            // Example: ALBUM source with albumId 7 gives musicId empty, albumId 7, from album;
            // only MUSIC source fills musicId.
            String source = (ShareSourceDef.MUSIC == shareSource ? "music" : "album");
            String musicId = (ShareSourceDef.MUSIC == shareSource ? shareInfo.getShareParams("musicId") : "");
            if (rewriteShareUrl) {
                shareInfo.url = String.format("https://share.example/h/audio/share?musicId=%s&albumId=%s&from=%s", musicId, shareInfo.getShareParams("albumId"), source);
            }
        }

        // Cleared first so repeated calls do not duplicate tabs.
        tabTypes.clear();
        tabTypes.add("Card");
        tabTypes.add("link");

        // This visibility is the only signal setupTabPages uses to choose between one page and two
        // tabs.
        if (shareSource == ShareSourceDef.ALBUM) {
            tabContainer.setVisibility(View.GONE);
        } else {
            tabContainer.setVisibility(View.VISIBLE);
            tabLayout.setCustomTabView(new TabViewFactory(getActivity(), tabTypes));
        }

    }

    @WithTryCatchRuntime
    private void initTab() {
        prepareShareTabs();
    }

    /**
     * Labels each tab by the type at the same position in the list it was given; any type other
     * than link gets the card label. The root of layout_fm_share_tab_item is cast to TextView, so
     * that layout's root must be one.
     */
    public class TabViewFactory implements MGSmartTabLayout.TabProvider {

        public final LayoutInflater inflater;

        public List<String> tabTypes;

        public TabViewFactory(@NonNull Context context, @NonNull List<String> tabTypes) {
            inflater = LayoutInflater.from(context);
            this.tabTypes = tabTypes;
        }

        @Override
        public View createTabView(@Nullable ViewGroup container, int position, @NonNull PagerAdapter adapter) {
            View tabView = inflater.inflate(R.layout.layout_fm_share_tab_item, container, false);
            if ("link".equals(tabTypes.get(position))) {
                ((TextView)tabView).setText(getString(R.string.fm_share_link));
            } else {
                ((TextView)tabView).setText(getString(R.string.fm_share_card));
            }
            return tabView;
        }

    }

    private void setupTabPages() {
        final List<PageItem> shareTabItems = new ArrayList<>();

        // A hidden tab row means a single card page; this branch adds no page listener and no tab
        // binding.
        if (tabContainer.getVisibility() == View.GONE) { //只有卡片分享
            Bundle params = new Bundle();
            params.putParcelable("shareInfo", shareInfo);
            params.putInt("shareSource", shareSource);

            if (shareSource == ShareSourceDef.ALBUM) {
                shareTabItems.add(new PageItem(FMShareCardFragment.class, createShareBundle()));

                PageAdapter<PageItem> adapter = new PageAdapter<>(getChildFragmentManager(), shareTabItems);
                viewPager.setAdapter(adapter);
            }

            return;
        }

        // Pages follow tabTypes order, so page i matches tab i; unknown types add no page.
        for (int i = 0; i < tabTypes.size(); i++) {
            String tabType = tabTypes.get(i);
            if ("Card".equals(tabType)) {
                shareTabItems.add(new PageItem(FMShareCardFragment.class, createShareBundle()));
            } else if ("link".equals(tabType)) {
                shareTabItems.add(new PageItem(FMShareLinkFragment.class, createShareBundle()));
            }
        }

        PageAdapter<PageItem> adapter = new PageAdapter<>(getChildFragmentManager(), shareTabItems);
        viewPager.setAdapter(adapter);
        // A limit of 2 keeps both pages alive while switching between them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ShareFragmentPageListener(this));

        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    /**
     * Each page gets its own bundle holding the URL, cover, title and subtitle, with empty strings
     * when shareInfo is null. It runs after prepareShareTabs, so shareUrl holds the rewritten URL
     * when rewriting is on.
     */
    public final Bundle createShareBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("shareUrl", shareInfo == null ? "" : shareInfo.url);
        bundle.putString("coverUrl", shareInfo == null ? "" : shareInfo.img);
        bundle.putString("title", shareInfo == null ? "" : shareInfo.title);
        bundle.putString("subTitle", shareInfo == null ? "" : shareInfo.desc);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before initTitleBar and initData, since both dereference them.
        View view = inflater.inflate(R.layout.activity_fm_share, container, false);
        backgroundImage = (MgFrescoImageView) view.findViewById(R.id.bg);
        titleBar = (RelativeLayout) view.findViewById(R.id.title_bar);
        tabContainer = (RelativeLayout) view.findViewById(R.id.tab_container);
        tabLayout = (MGSmartTabLayout) view.findViewById(R.id.tab_layout);
        viewPager = (MgViewPager) view.findViewById(R.id.viewpager);
        initTitleBar();
        initData();
        return view;
    }

    @WithTryCatchRuntime
    public void onItemShareClick(final String tabType, final int type, final LinearLayout topLayout) {
        // Only the card tab passes a layout to capture; the link tab passes null and skips the
        // poster.
        if ("Card".equals(tabType)) {
            attachPosterBitmap(topLayout);
        }
        // After a card tap, the listener receives shareInfo already carrying the bitmap and the
        // poster and image-only flags.
        if (listener != null) {
            listener.onItemClick(type, shareInfo);
        }
        String ruleId = "";
        if (!TextUtils.isEmpty(ruleId)) {
            reportShareClick(ruleId, tabType);
        }
    }

    /**
     * Any failure, including a null shareInfo or a zero-sized layout, is caught and printed, so
     * the share continues without a bitmap.
     */
    public void attachPosterBitmap(LinearLayout topLayout) {
        try {
            shareInfo.bitmapImg = viewToImage(topLayout);
            shareInfo.isPosterShare = true;
            shareInfo.isOnlyImage = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap at its current size, so the view must already be
     * laid out; Bitmap.createBitmap throws for zero width or height.
     */
    @WithTryCatchRuntime
    public Bitmap viewToImage(View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        view.destroyDrawingCache();
        return bitmap;
    }

    @WithTryCatchRuntime
    public void saveToAlbum(Bitmap bitmap) {
        // Permission comes first: without it a request starts and nothing is saved, so the save
        // must be retried after the grant arrives.
        if (!checkAndRequestStoragePermission(activity)) {
            return;
        }

        if (activity == null || bitmap == null) {
            ToastUtils.showBottomResourceToast(R.string.player_screen_record_tips_save_failed);
            return;
        }
        // The file name is filled from the current time in TimeUtil's file name pattern.
        String fileName = AppContext.getContext().getString(R.string.screenshot_save_file_name, TimeUtil.formatCurrentTime(TimeUtil.FILE_NAME_PATTERN));
        Uri uri = MediaSaver.saveBitmap(fileName, bitmap);
        // A null Uri from MediaSaver is the only failure signal here.
        if (uri == null) {
            ToastUtils.showBottomResourceToast(R.string.player_poster_save_failed);
        } else {
            ToastUtils.showLongBottomResourceToast(R.string.poster_save_success);
        }
    }

    @WithTryCatchRuntime
    public static void goShare(int shareSource, Context context, final ShareInfo shareInfo) {
        ShareProvider service = (ShareProvider) ARouter.getInstance().build("/share/provider").navigation();
        service.goShare(context, shareInfo, 15, new ShareFragmentCallback(shareSource));
    }

    @WithTryCatchRuntime
    public static void goCornAudioAlbumShare(int shareSource, Context context, final ShareInfo shareInfo) {
        ShareProvider service = (ShareProvider) ARouter.getInstance().build("/share/provider").navigation();
        service.goShare(context, shareInfo, 15, new ShareFragmentNoRewriteCallback(shareSource));
    }

    @WithTryCatchRuntime
    public static boolean checkAndRequestStoragePermission(Activity activity) {
        if (PermissionFactory.create().hasPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 311);
        return false;
    }

    /**
     * Values for shareSource; Source has source retention and marks int parameters meant to hold
     * one of them.
     */
    public static final class ShareSourceDef {
        public static final int MUSIC = 1;
        public static final int ALBUM = 2;

        @Retention(RetentionPolicy.SOURCE)
        public @interface Source {}
    }

}
