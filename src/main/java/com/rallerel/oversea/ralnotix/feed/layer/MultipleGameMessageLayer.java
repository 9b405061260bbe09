/*
 * Renders a game card on a feed item: an icon, title and subtitle from the item's anchor, an intro
 * from its description, and one of two action buttons. attach inflates the layout, finds the views
 * and builds the praise and share helper, so it must run before bindData or any status method.
 * bindData fills the views through bindView and stores the bottom texts. It then picks one of
 * three button states from the media item's type and status. onStatusChange later switches state
 * from player status, and the lifecycle callbacks forward to the helper.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.rallerel.oversea.ralnotix.R;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixMediaItem;
import com.rallerel.oversea.ralnotix.feed.praiseshare.RalnotixPraiseShareHelper;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import app.core.AppContext;

import player.message.VideoVipMessage;

public class MultipleGameMessageLayer extends MultipleBaseMessageLayer {

    private ImageView gameIcon;
    private TextView gameTitle;
    private TextView gameSubTitle;
    private TextView gameButton1;
    private TextView gameButton2;
    private TextView gameIntro;
    /**
     * Bottom texts of the current item, read by showStatusTwo and showStatusThree, so they must be
     * set before either of those runs.
     */
    private String bottomFont;
    private String bottomFocusFont;
    private RalnotixPraiseShareHelper praiseShareHelper;
    private LinearLayout videoPraiseLayout;
    private LinearLayout videoShareLayout;
    private RelativeLayout cardLayout;
    private FrameLayout praiseAnimLayout;

    @WithTryCatchRuntime
    @Override
    public void attach(ViewGroup container) {
        super.attach(container);
        // Inflated with a null root, so the layout's own root layout params are not applied. The
        // view is then added to the container and kept as the layer's view.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.ralnotix_game_message_layout, null);
        container.addView(view);
        this.view = view;
        findView(view);

        // Built once per attach and reused for every later bindData, which points it at the new
        // item through attach(feedItem).
        praiseShareHelper = new RalnotixPraiseShareHelper(container.getContext(), videoPraiseLayout, videoShareLayout, praiseAnimLayout, false);
    }

    @WithTryCatchRuntime
    @Override
    public void bindData(int itemPosition, RalnotixFeedItem.FeedItem feedItem) {
        super.bindData(itemPosition, feedItem);
        // With no item or no media item the whole layer is hidden and nothing else is bound, so
        // its views keep the previous item's content while hidden.
        if (feedItem == null || feedItem.getMediaItem() == null) {
            view.setVisibility(View.GONE);
            return;
        } else {
            view.setVisibility(View.VISIBLE);
        }

        // bindView sets visibility from the content alone; the status step below runs afterwards
        // and can override the button and intro visibility chosen here.
        bindView(feedItem.getMediaItem());

        // Both fonts come from bottom when it exists. Otherwise they are cleared so no text from
        // the previously bound item is shown.
        if (feedItem.getMediaItem() != null && feedItem.getMediaItem().bottom != null) {
            bottomFont = feedItem.getMediaItem().bottom.font;
            bottomFocusFont = feedItem.getMediaItem().bottom.focusFont;
        } else {
            bottomFont = null;
            bottomFocusFont = null;
        }
        praiseShareHelper.attach(feedItem);

        // Video items map status 0 to state one, status 1 to state two and any other value to
        // state three, so status 5 gives state three; non-video items always use state two. This
        // runs after the fonts are stored, so states two and three read the current item's text.
        if (feedItem.getMediaItem().isVideo()) {
            if (feedItem.getMediaItem().status == 0) {
                showStatusOne();
            } else if (feedItem.getMediaItem().status == 1) {
                showStatusTwo();
            } else {
                showStatusThree();
            }
        } else {
            showStatusTwo();
        }

        cardLayout.setOnClickListener(clickListener);
    }

    @WithTryCatchRuntime
    private void findView(View view) {
        cardLayout = view.findViewById(R.id.card);

        // 取消父布局动画
        if (cardLayout != null && cardLayout.getLayoutTransition() != null) {
            cardLayout.getLayoutTransition().setAnimateParentHierarchy(false);
        }


        // The card and both of these containers stop their layout transitions from animating
        // ancestor layouts, so showing or hiding buttons animates only inside each container. Each
        // is null-checked because a container may have no transition.
        ViewGroup gameLayout = view.findViewById(R.id.status1);
        if (gameLayout != null && gameLayout.getLayoutTransition() != null) {
            gameLayout.getLayoutTransition().setAnimateParentHierarchy(false);
        }

        ViewGroup messageContainer = view.findViewById(R.id.message_container);
        if (messageContainer != null && messageContainer.getLayoutTransition() != null) {
            messageContainer.getLayoutTransition().setAnimateParentHierarchy(false);
        }


        gameIcon = view.findViewById(R.id.game_icon);
        gameTitle = view.findViewById(R.id.game_title);
        gameSubTitle = view.findViewById(R.id.game_sub_title);
        gameButton1 = view.findViewById(R.id.game_button_1);
        gameButton2 = view.findViewById(R.id.game_button_2);
        gameIntro = view.findViewById(R.id.game_intro);
        videoShareLayout = view.findViewById(R.id.video_share);
        videoPraiseLayout = view.findViewById(R.id.video_praise);
        praiseAnimLayout = view.findViewById(R.id.flPraiseAnim);

    }

    @Override
    public String observerType() {
        return "multiple_game_content";
    }

    @WithTryCatchRuntime
    @Override
    public void onStatusChange(int status) {
        super.onStatusChange(status);
        // Only player statuses 1 and 2 change the buttons; any other value keeps the current
        // state, so state one is reached only through bindData.
        if (1 == status) {
            showStatusTwo();
        } else if (2 == status) {
            showStatusThree();
        }
    }

    @WithTryCatchRuntime
    private void showStatusOne() {
        // State one shows the first button with the game background and keeps whatever text
        // bindView gave it.
        gameButton1.setVisibility(View.VISIBLE);
        gameButton1.setBackground(ContextCompat.getDrawable(AppContext.getContext(), R.drawable.game_button_shape));
        gameButton2.setVisibility(View.GONE);
        gameIntro.setVisibility(View.VISIBLE);
    }

    @WithTryCatchRuntime
    private void showStatusTwo() {
        gameButton1.setVisibility(View.GONE);
        gameButton2.setVisibility(View.VISIBLE);
        // Uses the focus text when it is non-empty, else the plain bottom text; with focusFont
        // empty and font "A", the button shows "A".
        gameButton2.setText(TextUtils.isEmpty(bottomFocusFont) ? bottomFont : bottomFocusFont);
        gameIntro.setVisibility(View.GONE);
    }

    @WithTryCatchRuntime
    private void showStatusThree() {
        // State three reuses the first button with a different background and the plain bottom
        // text.
        gameButton1.setVisibility(View.VISIBLE);
        gameButton1.setBackground(ContextCompat.getDrawable(AppContext.getContext(), R.drawable.welfare_donate_button_shape));
        gameButton1.setText(bottomFont);
        gameButton2.setVisibility(View.GONE);
        gameIntro.setVisibility(View.VISIBLE);
    }

    public boolean isAlwaysVisible() {
        return true;
    }

    @WithTryCatchRuntime
    public void videoPraise(float x, float y) {
        // The helper exists only after attach, so a double tap before then is ignored.
        if (praiseShareHelper != null) {
            praiseShareHelper.doubleClickPraise(x, y);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (praiseShareHelper != null) {
            praiseShareHelper.release();
        }
    }

    @Override
    public void onResume() {
        // Forwards resume to the helper once attach has created it.
        if (praiseShareHelper != null) {
            praiseShareHelper.onResume();
        }
    }

    @Override
    public void onLayerUnselected() {
        super.onLayerUnselected();
        if (praiseShareHelper != null) {
            // Resets the helper's praise state when this layer stops being the selected one.
            praiseShareHelper.reset();
        }
    }

    @WithTryCatchRuntime
    private void bindView(RalnotixMediaItem mediaItem) {
        // Without an anchor the whole card is hidden; an anchor with no photo uses INVISIBLE
        // rather than GONE, so the icon keeps its space.
        if (mediaItem.anchor != null) {
            cardLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mediaItem.anchor.photo)) {
                gameIcon.setVisibility(View.INVISIBLE);
            } else {
                gameIcon.setVisibility(View.VISIBLE);
                Glide.with(AppContext.getContext()).load(mediaItem.anchor.photo).into(gameIcon);
            }
            gameTitle.setText(mediaItem.anchor.nickName);
            gameSubTitle.setText(mediaItem.anchor.subName);
        } else {
            cardLayout.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(mediaItem.desc)) {
            gameIntro.setVisibility(View.GONE);
        } else {
            gameIntro.setVisibility(View.VISIBLE);
            gameIntro.setText(mediaItem.desc);
        }

        // The first button is shown only when the bottom text is non-empty; the status step that
        // follows bindView may change this again.
        if (mediaItem.bottom == null || TextUtils.isEmpty(mediaItem.bottom.font)) {
            gameButton1.setVisibility(View.GONE);
            gameButton1.setVisibility(View.GONE);
        } else {
            gameButton1.setVisibility(View.VISIBLE);
            gameButton1.setText(mediaItem.bottom.font);
        }
    }


    @Override
    public void onChanged(VideoVipMessage beaconOb) {

        if (beaconOb == null) {
            return;
        }
        // Only the message-layer visibility action is handled, with its boolean showing or hiding
        // the layer; any other action is ignored.
        if (TextUtils.equals(beaconOb.mAction, "message_layer_visible_event")) {
            setVisible(beaconOb.mBooleanValue);
        }
    }
}
