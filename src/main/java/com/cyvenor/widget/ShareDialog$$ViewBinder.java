/*
 * Binds each view of the ShareDialog layout to the matching public field of a ShareDialog target
 * and sends every clickable view's clicks to target.onClick. bind looks each view up by id in
 * source through the finder, casts it to the field's type, and attaches a debouncing click
 * listener where a click handler is declared. unbind later nulls the same fields. bind can only
 * succeed once the layout holding these ids is in source, because every lookup is required.
 */
package com.cyvenor.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rallerel.imgo.activity.inter.R;

/**
 * T is bounded by ShareDialog so bind and unbind can assign the dialog's public view fields
 * directly, without reflection.
 */
public class ShareDialog$$ViewBinder<T extends com.cyvenor.widget.ShareDialog> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup goes through findRequiredView, which throws with the quoted description when
     * the id is absent. A layout missing any of these 30 ids therefore fails here with a readable
     * message instead of leaving a null field to fail later.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener below is attached to the view
        // found just before it.
        View view;
        // shareBg is both a bound field and a click source, so its description names the field and
        // the onClick method.
        view = (View) finder.findRequiredView(source, R.id.shareBg, "field 'shareBg' and method 'onClick'");
        target.shareBg = (View) view;

        // ButterKnife's debouncing listener ignores further clicks on any view that uses it until
        // a reset it posts to the main thread has run. A rapid double tap therefore reaches
        // target.onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The field's type is plain View, so no castView check is needed; the found view is
        // assigned as is.
        view = (View) finder.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
        target.viewLine = (View) view;

        view = (View) finder.findRequiredView(source, R.id.llShareContentView, "field 'llShareContentView'");
        // castView checks the view's real type against LinearLayout and throws with this
        // description when the layout uses another type, instead of failing with a bare
        // ClassCastException.
        target.llShareContentView = (LinearLayout) finder.castView(view, R.id.llShareContentView, "field 'llShareContentView'");

        view = (View) finder.findRequiredView(source, R.id.llAbroad, "field 'llAbroad'");
        target.llAbroad = (LinearLayout) finder.castView(view, R.id.llAbroad, "field 'llAbroad'");

        view = (View) finder.findRequiredView(source, R.id.llShare, "field 'llShare'");
        target.llShare = (LinearLayout) finder.castView(view, R.id.llShare, "field 'llShare'");

        view = (View) finder.findRequiredView(source, R.id.llWeb, "field 'llWeb'");
        target.llWeb = (LinearLayout) finder.castView(view, R.id.llWeb, "field 'llWeb'");

        // Every share button is bound with castView and also given a listener, so the dialog can
        // both restyle it from config and react to its clicks.
        view = (View) finder.findRequiredView(source, R.id.tvShareFacebook, "field 'tvShareFacebook' and method 'onClick'");
        target.tvShareFacebook = (TextView) finder.castView(view, R.id.tvShareFacebook, "field 'tvShareFacebook'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The bubble views are bound only as fields, with no listener. The dialog only changes
        // their text and visibility.
        view = (View) finder.findRequiredView(source, R.id.tvShareFacebookBubble, "field 'tvShareFacebookBubble'");
        target.tvShareFacebookBubble = (TextView) finder.castView(view, R.id.tvShareFacebookBubble, "field 'tvShareFacebookBubble'");

        // The layout id is spelled tvShareTwiter, but it fills the field tvShareTwitter. Any
        // rename has to keep the id, the field and the @Bind annotation in step.
        view = (View) finder.findRequiredView(source, R.id.tvShareTwiter, "field 'tvShareTwitter' and method 'onClick'");
        target.tvShareTwitter = (TextView) finder.castView(view, R.id.tvShareTwiter, "field 'tvShareTwitter'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvShareTwitterBubble, "field 'tvShareTwitterBubble'");
        target.tvShareTwitterBubble = (TextView) finder.castView(view, R.id.tvShareTwitterBubble, "field 'tvShareTwitterBubble'");

        // The abroad WeChat, Weibo and copy-link buttons are separate views from their domestic
        // counterparts. They still call the same onClick, which groups each pair by id.
        view = (View) finder.findRequiredView(source, R.id.tvAbroadWechat, "field 'tvAbroadWechat' and method 'onClick'");
        target.tvAbroadWechat = (TextView) finder.castView(view, R.id.tvAbroadWechat, "field 'tvAbroadWechat'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvAbroadWechatBubble, "field 'tvAbroadWechatBubble'");
        target.tvAbroadWechatBubble = (TextView) finder.castView(view, R.id.tvAbroadWechatBubble, "field 'tvAbroadWechatBubble'");

        view = (View) finder.findRequiredView(source, R.id.tvAbroadWeibo, "field 'tvAbroadWeibo' and method 'onClick'");
        target.tvAbroadWeibo = (TextView) finder.castView(view, R.id.tvAbroadWeibo, "field 'tvAbroadWeibo'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvAbroadWeiboBubble, "field 'tvAbroadWeiboBubble'");
        target.tvAbroadWeiboBubble = (TextView) finder.castView(view, R.id.tvAbroadWeiboBubble, "field 'tvAbroadWeiboBubble'");

        view = (View) finder.findRequiredView(source, R.id.tvAbroadCopylink, "field 'tvAbroadCopylink' and method 'onClick'");
        target.tvAbroadCopylink = (TextView) finder.castView(view, R.id.tvAbroadCopylink, "field 'tvAbroadCopylink'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvAbroadCopylinkBubble, "field 'tvAbroadCopylinkBubble'");
        target.tvAbroadCopylinkBubble = (TextView) finder.castView(view, R.id.tvAbroadCopylinkBubble, "field 'tvAbroadCopylinkBubble'");

        // From here down, the domestic share row is bound, each button followed by its bubble
        // label, matching the order of the dialog's field declarations.
        view = (View) finder.findRequiredView(source, R.id.tvShareWechatFriends, "field 'tvShareWechatFriends' and method 'onClick'");
        target.tvShareWechatFriends = (TextView) finder.castView(view, R.id.tvShareWechatFriends, "field 'tvShareWechatFriends'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvShareWechatFriendsBubble, "field 'tvShareWechatFriendsBubble'");
        target.tvShareWechatFriendsBubble = (TextView) finder.castView(view, R.id.tvShareWechatFriendsBubble, "field 'tvShareWechatFriendsBubble'");

        view = (View) finder.findRequiredView(source, R.id.tvShareWechat, "field 'tvShareWechat' and method 'onClick'");
        target.tvShareWechat = (TextView) finder.castView(view, R.id.tvShareWechat, "field 'tvShareWechat'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvShareWechatBubble, "field 'tvShareWechatBubble'");
        target.tvShareWechatBubble = (TextView) finder.castView(view, R.id.tvShareWechatBubble, "field 'tvShareWechatBubble'");

        view = (View) finder.findRequiredView(source, R.id.tvShareWeibo, "field 'tvShareWeibo' and method 'onClick'");
        target.tvShareWeibo = (TextView) finder.castView(view, R.id.tvShareWeibo, "field 'tvShareWeibo'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvShareWeiboBubble, "field 'tvShareWeiboBubble'");
        target.tvShareWeiboBubble = (TextView) finder.castView(view, R.id.tvShareWeiboBubble, "field 'tvShareWeiboBubble'");

        view = (View) finder.findRequiredView(source, R.id.tvShareQQ, "field 'tvShareQQ' and method 'onClick'");
        target.tvShareQQ = (TextView) finder.castView(view, R.id.tvShareQQ, "field 'tvShareQQ'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvShareQQBubble, "field 'tvShareQQBubble'");
        target.tvShareQQBubble = (TextView) finder.castView(view, R.id.tvShareQQBubble, "field 'tvShareQQBubble'");

        view = (View) finder.findRequiredView(source, R.id.tvShareQzone, "field 'tvShareQzone' and method 'onClick'");
        target.tvShareQzone = (TextView) finder.castView(view, R.id.tvShareQzone, "field 'tvShareQzone'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvShareQzoneBubble, "field 'tvShareQzoneBubble'");
        target.tvShareQzoneBubble = (TextView) finder.castView(view, R.id.tvShareQzoneBubble, "field 'tvShareQzoneBubble'");

        // The copy-link and open-in-browser buttons have no bubble views, unlike the platform
        // buttons above.
        view = (View) finder.findRequiredView(source, R.id.tvShareCopyLink, "field 'tvShareCopyLink' and method 'onClick'");
        target.tvShareCopyLink = (TextView) finder.castView(view, R.id.tvShareCopyLink, "field 'tvShareCopyLink'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvShareOpenInBrowser, "field 'tvShareOpenInBrowser' and method 'onClick'");
        target.tvShareOpenInBrowser = (TextView) finder.castView(view, R.id.tvShareOpenInBrowser, "field 'tvShareOpenInBrowser'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tvShareTo is bound only as a field, because the dialog just shows or hides it per layout
        // mode.
        view = (View) finder.findRequiredView(source, R.id.tvShareTo, "field 'tvShareTo'");
        target.tvShareTo = (TextView) finder.castView(view, R.id.tvShareTo, "field 'tvShareTo'");

        // tvShareRefresh gets a click listener but no field. That is why unbind has no entry for
        // it.
        view = (View) finder.findRequiredView(source, R.id.tvShareRefresh, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * unbind nulls all 29 bound fields, so the target stops referencing its views. The click
     * listeners set in bind stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.shareBg = null;
        target.viewLine = null;
        target.llShareContentView = null;
        target.llAbroad = null;
        target.llShare = null;
        target.llWeb = null;
        target.tvShareFacebook = null;
        target.tvShareFacebookBubble = null;
        target.tvShareTwitter = null;
        target.tvShareTwitterBubble = null;
        target.tvAbroadWechat = null;
        target.tvAbroadWechatBubble = null;
        target.tvAbroadWeibo = null;
        target.tvAbroadWeiboBubble = null;
        target.tvAbroadCopylink = null;
        target.tvAbroadCopylinkBubble = null;
        target.tvShareWechatFriends = null;
        target.tvShareWechatFriendsBubble = null;
        target.tvShareWechat = null;
        target.tvShareWechatBubble = null;
        target.tvShareWeibo = null;
        target.tvShareWeiboBubble = null;
        target.tvShareQQ = null;
        target.tvShareQQBubble = null;
        target.tvShareQzone = null;
        target.tvShareQzoneBubble = null;
        target.tvShareCopyLink = null;
        target.tvShareOpenInBrowser = null;
        target.tvShareTo = null;
    }
}
