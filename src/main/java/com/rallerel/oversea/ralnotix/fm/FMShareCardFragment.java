/*
 * Builds a share card for an audio item from fragment arguments: cover images, title and subtitle,
 * a QR code for the share link, and a four-column grid of share targets. onInitializeUI binds the
 * views, reads the arguments, clears the item list, then calls populateViews, which depends on
 * both the bound views and the read values. Tapping a grid item passes the item's type and the
 * poster container view to the parent share fragment.
 */
package com.rallerel.oversea.ralnotix.fm;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import image.ImageLoader;
import util.DensityUtils;
import app.util7.QrCodeUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.ralnotix.AppResources;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import display.PixelUtils;
import share.ShareItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能说明 : fm分享卡片界面
 */
public class FMShareCardFragment extends RootFragment  {

    public MgFrescoImageView backgroundImage;
    public LinearLayout posterContainer;
    public MGRecyclerView recyclerView;
    public MgFrescoImageView coverImage;
    public MgFrescoImageView qrCodeImage;
    public MgFrescoImageView smallCoverImage;
    public TextView audioNameText;
    public TextView singerNameText;
    public ShareCardAdapter adapter;
    /**
     * Target list handed to the adapter; it is cleared in initData before the adapter is built.
     */
    public List<ShareItem> items = new ArrayList<>();
    public String shareUrl = "";
    public String coverUrl = "";
    public String title = "";
    public String subTitle = "";
    /**
     * Tag sent with every click so the parent can tell this card apart as the source.
     */
    public static final String SOURCE = "Card";


    /**
     * Runs before populateViews, so the adapter is created over an emptied list.
     */
    public void initData() {
        items.clear();
    }

    @Override
    public int obtainLayoutResourceId() {
        return AppResources.LayoutRes2.fragment_fm_share_card;
    }

    @WithTryCatchRuntime
    @Override
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        posterContainer = contentView.findViewById(AppResources.IdRes2.poster_container);
        backgroundImage = contentView.findViewById(AppResources.IdRes2.bg);
        qrCodeImage = contentView.findViewById(AppResources.IdRes2.qr_code);
        coverImage = contentView.findViewById(AppResources.IdRes2.cover);
        smallCoverImage = contentView.findViewById(AppResources.IdRes2.small_cover);
        audioNameText = contentView.findViewById(AppResources.IdRes2.audio_name);
        singerNameText = contentView.findViewById(AppResources.IdRes2.singer_name);
        recyclerView = contentView.findViewById(AppResources.IdRes2.recycler);
        // Without arguments the four fields keep their empty-string defaults.
        if(getArguments() != null) {
            shareUrl = getArguments().getString("shareUrl");
            coverUrl = getArguments().getString("coverUrl");
            title = getArguments().getString("title");
            subTitle = getArguments().getString("subTitle");
        }
        // Views and argument values must already be set here, because populateViews dereferences
        // both.
        initData();
        populateViews();
    }

    private void populateViews(){
        // Corner radii run top-left, top-right, bottom-right, bottom-left, so only the top corners
        // round at 7dp.
        ImageRequestOptions option = ImageRequestOptions.toBuilder(com.cyvenor.imagelib.ImageLoader.defaultOptions).setPlaceholder(AppResources.Drawable2.image_placeholder).withCrossFade(false).
                setRounded(true).withRoundingParams(RoundingParams.fromCornersRadii(PixelUtils.dpToPx(7),PixelUtils.dpToPx(7),0,0)).build();


        //加载底部半透明的背景图
        ImageLoader.loadImageWithStyle(backgroundImage, getLargeCoverUrl(), 120, AppResources.ColorRes2.transparent, null);


        com.cyvenor.imagelib.ImageLoader.loadImage(
                coverImage,
                getCoverUrl(),
                option,
                null);

        ImageLoader.loadImageWithCallback(
                smallCoverImage,
                getSmallCoverUrl(),
                null);

        audioNameText.setText(title);
        // The subtitle gets a leading separator so it reads after the title, e.g. "X" shows as " -
        // X"; an empty subtitle leaves the view as it was.
        if(!TextUtils.isEmpty(subTitle)) {
            singerNameText.setText(" - "+ subTitle);
        }
        // 60dp converted for this screen, e.g. 180 pixels at density 3, used for a square code.
        int pixelSize = DensityUtils.toPixelsFromDp(getContext(), 60);
        //根据分享链接，创建二维码bitmap
        Bitmap qrcodeBmp =  TextUtils.isEmpty(shareUrl) ? null :QrCodeUtils.createQrCode(shareUrl, pixelSize, pixelSize, null);
        // With no share link, or no bitmap produced, the QR view keeps its layout content.
        if (qrcodeBmp != null) {
            qrCodeImage.setImageBitmap(qrcodeBmp);
        }

        // Four share targets per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ShareCardAdapter(getContext(), items, SOURCE);
        adapter.setItemClickListener(itemClickListener);
        recyclerView.setAdapter(adapter);
    }

    public final ShareCardAdapter.OnItemClickListener itemClickListener = new ShareCardAdapter.OnItemClickListener() {
        @WithTryCatchRuntime
        @Override
        public void onItemClick(ShareItem shareItem) {
            // Clicks are ignored unless the host is an FMShareFragment; the instanceof check also
            // fails on null.
            if(getParentFragment() != null && getParentFragment() instanceof FMShareFragment) {
                ((FMShareFragment)getParentFragment()).onItemShareClick(SOURCE, shareItem.type, posterContainer);
            }
        }
    };

    public final String getLargeCoverUrl(){
        // Appends a resize query requesting a 274 by 335 image for the background.
        return coverUrl +"?x-oss-process=image/resize,h_335,w_274";
    }

    public final String getCoverUrl(){
        return coverUrl;
    }

    public final String getSmallCoverUrl(){
        // Same cover with a resize query for a 16 by 16 thumbnail.
        return coverUrl + "?x-oss-process=image/resize,h_16,w_16";
    }


}
