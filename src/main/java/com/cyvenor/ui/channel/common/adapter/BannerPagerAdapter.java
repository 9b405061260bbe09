/*
 * Feeds a ViewPager an endless banner carousel. When there is more than one banner, the page count
 * is Integer.MAX_VALUE and every position is folded back onto a banner with a modulo. The
 * constructor inflates a fixed pool of image views. instantiateItem moves one pooled view into the
 * pager, loads that banner's image into it and wires its click to the listener with the banner
 * index. destroyItem does nothing, so the pool keeps owning every view.
 */
package com.cyvenor.ui.channel.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.rallerel.imgo.activity.R;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageOptions;
import com.cyvenor.net.entity.ChannelIndexEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Looping banner pager. Views inflated up front are reused across all pager positions.
 */
public class BannerPagerAdapter extends PagerAdapter {

    private Context context;
    private List<ChannelIndexEntity.DataBean.ModuleDataBean> banners;
    /**
     * Pool of inflated pages; its size is fixed in the constructor, and instantiateItem picks from
     * it by position modulo that size.
     */
    private List<View> views;
    private OnBannerClickListener clickListener;
    private LayoutInflater inflater;

    @SuppressLint("InflateParams")
    public BannerPagerAdapter(final Context context, List<ChannelIndexEntity.DataBean.ModuleDataBean> banners, OnBannerClickListener clickListener) {
        this.context = context;
        this.banners = banners;
        this.clickListener = clickListener;
        inflater = LayoutInflater.from(context);
        views = new ArrayList<>();
        // One view per banner is inflated up front (two per banner when there are exactly two, so
        // neighbouring pages never share a view), and instantiateItem only reuses them.
        int viewCount = this.banners.size() == 2 ? 4 : this.banners.size();
        for (int r = 0; r < viewCount; r++) {
            views.add(inflater.inflate(R.layout.item_live_banner_image, null));
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The banner index and the pool view are chosen independently; with two banners and four
        // views, position 5 shows banner 1 in view 1 and position 7 shows banner 1 in view 3.
        final int index = position % banners.size();
        View view = views.get(position % views.size());
        // Because destroyItem never detaches anything, a pooled view may still sit in a parent,
        // and addView would throw for a view that already has one.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null)
            parent.removeView(view);
        container.addView(view, 0);
        ImageView ivImage = (ImageView) view.findViewById(com.cyvenor.live.R.id.ivImage);
        ImageOptions options = ImageOptions.newBuilder(ImageLoader.DEFAULT_OPTIONS)
                .setPlaceholder(com.teltenix.R.drawable.shape_placeholder).build();
        ImageLoader.loadImage(ivImage, banners.get(index).getImgUrl(true), options, null);
        // The listener gets the banner index, not the pager position, and the handler is replaced
        // each time the view is reused for another position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onBannerClick(index);
            }
        });
        return view;
    }

    @Override
    public int getCount() {
        // A single banner gives one static page, and an empty list gives zero pages, so
        // instantiateItem is never asked to take a modulo by zero.
        return banners.size() > 1 ? Integer.MAX_VALUE : banners.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the view itself as the page key, so identity comparison is
        // enough.
        return arg0 == arg1;
    }

    public interface OnBannerClickListener {
        void onBannerClick(int index);
    }
}
