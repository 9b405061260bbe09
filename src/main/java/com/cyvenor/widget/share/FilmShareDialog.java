/*
 * Builds a share sheet with two tabs, film sharing and privilege sharing, over a list of share
 * channels, both driven by the singleton share manager's info. onCreateView picks a layout by the
 * vertical flag, sets up the list, binds the tab views, selects the tab the server marked, and
 * wires the listeners, in that order. The filmSelected flag, shared between tab switching and item
 * clicks, decides what a channel tap does. Film mode fills the inherited shareData from the video
 * and shares at once. Privilege mode either requests a share link from the server first or opens
 * ConfirmFilmShareDialog, and that tab requires a logged-in user.
 */
package com.cyvenor.widget.share;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.SessionManager;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.player.bean.PlayerInfoEntity;
import com.cyvenor.common.share.FilmShareInfo;
import com.cyvenor.common.share.FilmShareManager;
import com.cyvenor.share.bean.ShareItem;
import com.cyvenor.share.view.BaseShareDialog;
import com.cyvenor.share.view.ShareAdapter;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class FilmShareDialog extends BaseShareDialog {

    private RelativeLayout filmShareLayout;  //影片分享卡片
    private RelativeLayout cardShareLayout;  //特权分享卡片
    private TextView leftShareText; //影片分享文字
    private TextView leftBottomText; //影片底部横线
    private TextView rightShareText; //特权分享文字
    private TextView rightBottomText; //特权底部横线
    private TextView shareDesText;  //分享标题

    /**
     * Read only in onCreateView and the item decoration, so setVertical must be called before the
     * view is created to take effect.
     */
    private boolean vertical;

    /**
     * Set only by switchShareTab; true routes channel taps to the film share path, false to the
     * privilege path.
     */
    private boolean filmSelected = true; //当前选中影片分享

    private PlayerInfoEntity.VideoInfo videoInfo;

    /**
     * Created lazily by getHttpTask and reused for every share-card request of this dialog.
     */
    private HttpTask httpTask;
    private MGRecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view;
        // The adapter must exist before the list setup attaches it and before setListeners sets
        // its item click listener.
        shareAdapter = new ShareAdapter(this.getActivity(), shareItems);
        // Vertical mode gets a horizontally scrolling single row with spacing; otherwise a
        // three-column grid.
        if (vertical) {
            view = inflater.inflate(R.layout.dialog_share_film_verical, null);
            setupHorizontalList(view);
        } else {
            view = inflater.inflate(R.layout.dialog_share_film_horizontal, null);
            setupGridList(view);
        }

        // Views must be bound before refreshShareTabs and setListeners, which write to them and
        // attach listeners on them.
        bindViews(view);

        refreshShareTabs();

        setListeners();

        return view;
    }

    public void setVideoInfo(PlayerInfoEntity.VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public void bindViews(View view) {
        filmShareLayout = view.findViewById(R.id.share_film);
        leftShareText = view.findViewById(R.id.txt_share_left);
        leftBottomText = view.findViewById(R.id.txt_buttom_left);
        cardShareLayout = view.findViewById(R.id.share_card);
        rightShareText = view.findViewById(R.id.txt_share_right);
        rightBottomText = view.findViewById(R.id.txt_buttom_right);
        shareDesText = view.findViewById(R.id.txt_share_des);
    }

    private void refreshShareTabs() {
        FilmShareInfo info = FilmShareManager.getInstance().getShareInfo();
        // Needs at least two tabs: index 0 is the film tab, index 1 the privilege tab; with fewer,
        // or with no shareData, the layout's default tab state stays and no list is built here.
        if (shareData == null || info == null || info.shareTab == null || info.shareTab.size() < 2) {
            return;
        }
        //左侧tab
        if (!TextUtils.isEmpty(info.shareTab.get(0).title)) {
            leftShareText.setText(info.shareTab.get(0).title);
        }
        //右侧tab
        if (!TextUtils.isEmpty(info.shareTab.get(1).title)) {
            rightShareText.setText(info.shareTab.get(1).title);
        }
        // The privilege tab opens first only when the server marks it with selected equal to 1;
        // any other value opens the film tab.
        if (info.shareTab.get(1).selected == 1) {
            switchShareTab(false);
            refreshGiftShareList();
            // Unlike the film tab, an empty privilege text leaves the description as it was, with
            // no fallback string.
            if (!TextUtils.isEmpty(info.shareTab.get(1).content)) {
                shareDesText.setText(highlightNumbers(info.shareTab.get(1).content));
            }
        } else {
            switchShareTab(true);
            refreshNormalShareList();
            if (!TextUtils.isEmpty(info.shareTab.get(0).content)) {
                shareDesText.setText(highlightNumbers(info.shareTab.get(0).content));
            } else {
                shareDesText.setText(getResources().getText(R.string.film_share_to));
            }
        }
    }

    private void refreshNormalShareList() {
        //分享列表
        shareIds.clear();
        shareItems.clear();
        FilmShareInfo info = FilmShareManager.getInstance().getShareInfo();
        if (info != null && info.shareList != null) {
            // Each known channel code maps to a fixed id, kept in the server's order; for example
            // the codes wb, wx, abc give ids 2 and 1, and abc is skipped as unknown.
            for (FilmShareInfo.ShareListItem listItem : info.shareList) {
                if ("pyq".equals(listItem.code)) {
                    shareIds.add(0);
                } else if ("wx".equals(listItem.code)) {
                    shareIds.add(1);
                } else if ("wb".equals(listItem.code)) {
                    shareIds.add(2);
                } else if ("qq".equals(listItem.code)) {
                    shareIds.add(3);
                } else if ("qqkj".equals(listItem.code)) {
                    shareIds.add(4);
                }
            }
            // If the info or its list is null, the lists stay empty and the adapter is not
            // notified.
            buildShareItems();
            shareAdapter.notifyDataSetChanged();
        }
    }

    private void refreshGiftShareList() {
        // Builds the channel list from the same shareList and the same code-to-id table as the
        // film tab.
        shareIds.clear();
        shareItems.clear();
        FilmShareInfo info = FilmShareManager.getInstance().getShareInfo();
        if (info != null && info.shareList != null) {
            for (FilmShareInfo.ShareListItem listItem : info.shareList) {
                if ("pyq".equals(listItem.code)) {
                    shareIds.add(0);
                } else if ("wx".equals(listItem.code)) {
                    shareIds.add(1);
                } else if ("wb".equals(listItem.code)) {
                    shareIds.add(2);
                } else if ("qq".equals(listItem.code)) {
                    shareIds.add(3);
                } else if ("qqkj".equals(listItem.code)) {
                    shareIds.add(4);
                }
            }
            buildShareItems();
            shareAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets filmSelected, swaps the gold and gray text colors and the underline between the tabs,
     * and rebuilds the channel list for the chosen tab.
     */
    private void switchShareTab(boolean isFilmShare) {
        if (isFilmShare) {
            //影片分享
            filmSelected = true;
            leftShareText.setTextColor(getResources().getColor(R.color.color_DCB363));
            rightShareText.setTextColor(getResources().getColor(com.teltenix.R.color.color_333333));
            leftBottomText.setVisibility(View.VISIBLE);
            rightBottomText.setVisibility(View.INVISIBLE);
            refreshNormalShareList();
        } else {
            //特权分享
            filmSelected = false;
            leftShareText.setTextColor(getResources().getColor(com.teltenix.R.color.color_333333));
            rightShareText.setTextColor(getResources().getColor(R.color.color_DCB363));
            leftBottomText.setVisibility(View.INVISIBLE);
            rightBottomText.setVisibility(View.VISIBLE);
            refreshGiftShareList();
        }
    }

    /**
     * Colors every ASCII digit gold with its own one-character span; for example "Get 30 days"
     * gets spans over 4..5 and 5..6. Other characters and non-ASCII digits keep the default color.
     */
    public SpannableStringBuilder highlightNumbers(String text) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        for (int i = 0; i < text.length(); i++) {
            char curStr = text.charAt(i);
            if (curStr >= '0' && curStr <= '9') {
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#DCB363")), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * Needs the views and shareAdapter from onCreateView to be set already.
     */
    private void setListeners() {
        filmShareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching first rebuilds the list; the description then uses tab 0's text or the
                // default string.
                switchShareTab(true);
                FilmShareInfo info = FilmShareManager.getInstance().getShareInfo();
                if (info != null && info.shareTab != null && info.shareTab.size() >= 2 && !TextUtils.isEmpty(info.shareTab.get(0).content)) {
                    shareDesText.setText(highlightNumbers(info.shareTab.get(0).content));
                } else {
                    shareDesText.setText(getResources().getText(R.string.film_share_to));
                }
            }
        });

        cardShareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a login the tab is not switched; the login screen is shown and the
                // optional loginListener is told.
                if (SessionManager.isLoggedInNow()) {
                    switchShareTab(false);
                    FilmShareInfo info = FilmShareManager.getInstance().getShareInfo();
                    if (info != null && info.shareTab != null && info.shareTab.size() >= 2 && !TextUtils.isEmpty(info.shareTab.get(1).content)) {
                        shareDesText.setText(highlightNumbers(info.shareTab.get(1).content));
                    }
                } else {
                    LoginEntry.showDefaultLogin();
                    if (loginListener != null) {
                        loginListener.onNeedLogin();
                    }
                }
            }
        });

        shareAdapter.setOnItemClickListener(new ShareAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ShareItem item) {
                if (filmSelected) {
                    //影片分享
                    if (videoInfo != null && videoInfo.shareInfo != null) {
                        shareData.img = videoInfo.shareInfo.image;
                        shareData.title = videoInfo.shareInfo.title;
                        //拼接参数
                        if (!TextUtils.isEmpty(videoInfo.shareInfo.url)) {
                            // The fixed tc value is appended after an ampersand, so a url of a?x=1
                            // becomes a?x=1&tc= followed by that value.
                            shareData.url = String.format("%1$s&tc=%2$s", videoInfo.shareInfo.url, "jXKKosRPSAN7");
                        } else {
                            shareData.url = "";
                        }
                        shareData.desc = videoInfo.shareInfo.desc;
                        shareData.vid = videoInfo.videoId;
                        shareData.plId = videoInfo.plId;
                        shareData.clipId = videoInfo.clipId;
                        FilmShareDialog.this.share(item);
                    }
                } else {
                    FilmShareInfo info = FilmShareManager.getInstance().getShareInfo();
                    if (info != null && info.giftBoxShare != null) {
                        // Tags 1 and 3 request a link from the server before sharing; tags 2 and 4
                        // open the confirm dialog with the tag as its shareType; any other tag
                        // shows the login entry with the argument 40.
                        if (info.giftBoxShare.tag == 1 || info.giftBoxShare.tag == 3) {
                            //分享名片
                            createShareCard(item, info.giftBoxShare.tag);
                        } else if (info.giftBoxShare.tag == 2 || info.giftBoxShare.tag == 4) {
                            //分享礼品卡
                            showGiftDialog(info.giftBoxShare.tag);
                        } else {
                            LoginEntry.showLoginFrom(40);
                        }
                    }
                }
            }
        });
    }

    private void showGiftDialog(int tag) {
        // Skips the dialog when the fragment has no activity or its activity is finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            ConfirmFilmShareDialog confirmFilmShareDialog = new ConfirmFilmShareDialog(getActivity(), tag);
            confirmFilmShareDialog.show();
        }
    }

    private void setupHorizontalList(View view) {
        recyclerView = view.findViewById(com.rallerel.player.R.id.recyclerView);
        // Uses the inherited context; the snap helper settles scrolling on the nearest item.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(shareAdapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration());
    }

    private void setupGridList(View view) {
        recyclerView = view.findViewById(com.rallerel.player.R.id.recyclerView);
        // Three columns; for example five channels fill one row of three and a second row of two.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(shareAdapter);
    }

    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adds 11dp to each side of every item, so neighbors sit 22dp apart, with no vertical
            // space.
            if (vertical) {
                outRect.bottom = 0;
                outRect.top = 0;
                outRect.right = ScreenUtil.dpToPx(context, 11.0F);
                outRect.left = ScreenUtil.dpToPx(context, 11.0F);
            }
        }
    }

    /**
     * Type 1 calls the link-creation endpoint with an invoker parameter; every other type, which
     * is 3 from the item listener, calls the card-creation endpoint. Clip and part ids are sent
     * only when present.
     */
    private void createShareCard(final ShareItem item, int type) {
        ImgoHttpParams params = new ImgoHttpParams();
        if (videoInfo != null && !TextUtils.isEmpty(videoInfo.clipId)) {
            params.put("clip_id", videoInfo.clipId);
        }
        if (videoInfo != null && !TextUtils.isEmpty(videoInfo.videoId)) {
            params.put("part_id", videoInfo.videoId);
        }

        String url;
        if (type == 1) {
            //生成领取链接
            url = "https://activity.service.example/api/v1/zp/zp/create";
            params.put("invoker", "mobile-android");
        } else {
            //生成名片
            url = "https://activity.service.example/api/v1/zp/vcard/create";
        }
        getHttpTask().request(url, params,
                new ImgoHttpCallBack() {
                    @Override
                    public void previewCache(Object obj) {
                        // Cached previews are cast and passed to onPreview, which does nothing, so
                        // only a network success can share.
                        onPreview((ZPShareInfo) obj);
                    }

                    @Override
                    public void success(Object obj) {
                        onShareCreated((ZPShareInfo) obj);
                    }

                    public void onShareCreated(ZPShareInfo mZPShareInfo) {
                        // Shares only when the response has a url and the video has shareInfo.
                        // Image, title and desc still come from the video's shareInfo; only url
                        // comes from the response.
                        if (mZPShareInfo != null && !TextUtils.isEmpty(mZPShareInfo.url)
                                && videoInfo != null && videoInfo.shareInfo != null) {
                            shareData.img = videoInfo.shareInfo.image;
                            shareData.title = videoInfo.shareInfo.title;
                            shareData.url = mZPShareInfo.url;
                            shareData.desc = videoInfo.shareInfo.desc;
                            FilmShareDialog.this.share(item);
                            //请求成功以后刷新分享信息
                            FilmShareManager.getInstance().refreshShareInfo();
                        }
                    }

                    public void onPreview(ZPShareInfo mZPShareInfo) {
                    }
                });
    }

    @MainThread
    @Nullable
    private HttpTask getHttpTask() {
        // Not synchronized; it relies on being called on the main thread, as annotated.
        if (httpTask == null) {
            httpTask = new HttpTask(ImgoApplication.getContext());
        }
        return httpTask;
    }
}
