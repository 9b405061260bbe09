/*
 * Shows a link card with an icon, a title built from the link's type and name, and a guide text,
 * and forwards taps to a listener. The constructor inflates the layout into this view and looks up
 * its children. bindData then fills them for one link and installs the click handler. On a tap,
 * the handler passes the link's jump URL to whichever listener is set at that moment.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableLinearLayout;
import com.rallerel.oversea.ralnotix.R;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import org.jetbrains.annotations.NotNull;

public class RalnotixLinkView extends SkinnableLinearLayout {

    /**
     * Read when a tap happens, so it may be set before or after bindData. If none is set, a tap
     * does nothing.
     */
    public LinkViewListener linkViewListener;

    public interface LinkViewListener {
        void onLinkClick(String url);
    }

    public View linkRoot;
    public ImageView linkIcon;
    public TextView linkTitle;
    public TextView guideText;

    public RalnotixLinkView(@NonNull @NotNull Context context) {
        this(context, null);
    }

    public RalnotixLinkView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RalnotixLinkView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);
    }

    private void inflateView(Context context) {
        // With attachToRoot set to true, the layout's children are added to this view and inflate
        // returns this view itself, so linkRoot is this layout.
        linkRoot = LayoutInflater.from(context).inflate(
                R.layout.ralnotix_view_link_info,
                this,
                true
        );

        // 设置背景
        setBackgroundResource(R.drawable.bg_jbp_rectangle_gray_radius8);

        bindViews(linkRoot);
    }


    /**
     * A null link leaves the previous content and click handler in place. Each other call replaces
     * the view's click handler with one bound to this link.
     */
    @WithTryCatchRuntime
    public void bindData(RalnotixFeedItem.FeedItem.VideoItem.LinkData linkData) {
        if (linkData == null) {
            return;
        }

        // 设置图标
        if (linkIcon != null && linkData.icon != null) {
            ImageRequestOptions requestOptions = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_CONFIG).build();
            ImageLoader.loadImage(linkIcon, linkData.icon, requestOptions, null);
        }

        // 设置标题
        if (linkTitle != null) {
            // For type Video and name Demo this shows "Video · Demo". A null part is printed as
            // the text null.
            String title = String.format("%s · %s", linkData.type, linkData.name);
            linkTitle.setText(title);
        }

        // 设置引导文案
        if (guideText != null) {
            guideText.setText(linkData.jumpText);
        }

        // 注册点击事件
        setOnClickListener(v -> handleLinkClick(linkData, v));
    }


    public void setLinkViewListener(LinkViewListener linkViewListener) {
        this.linkViewListener = linkViewListener;
    }


    /**
     * Any child the layout lacks stays null, and bindData checks each one before use.
     */
    public final void bindViews(View rootView) {
        linkIcon = rootView.findViewById(R.id.link_icon);
        linkTitle = rootView.findViewById(R.id.link_title);
        guideText = rootView.findViewById(R.id.guide_text);
    }

    public final void handleLinkClick(RalnotixFeedItem.FeedItem.VideoItem.LinkData linkData, View v) {
        if (linkViewListener != null) {
            // Passes only the jump URL; opening it is left to the listener.
            linkViewListener.onLinkClick(linkData.jumpUrl);
        }
    }
}
