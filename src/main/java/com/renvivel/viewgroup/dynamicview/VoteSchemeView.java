/*
 * Shows a vote panel for an ad group inside a host container. createCornerView must run first to
 * supply that container and its layout params. bindScheme then checks the model and takes the vote
 * message of the first creative. It attaches the view, builds a VoteAdapter, fills the header,
 * banner and logo, and reports a start. The first vote marks the group selected and swaps in a
 * mode-2 adapter. A banner click detaches the view and reports a click; setLoading(true) with an
 * out-animation detaches after the animation and reports a close.
 */
package com.renvivel.viewgroup.dynamicview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import ad.reporter.AdEventReporter;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resource.ResourceIds;
import app.util6.ViewUtils3;

import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;
import com.rallerel.imgo.util.ThreadManager;
import com.teltenix.model.AdCreative;
import com.teltenix.model.AdGroup;
import com.teltenix.model.AdGroup2;
import com.teltenix.model.AdMediaInfo2;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import java.util.List;

public class VoteSchemeView extends SkinnableRelativeLayout implements CornerSchemeView {


    /**
     * Host parent supplied by createCornerView; setVisible adds this view to it and setLoading
     * removes it, so both need createCornerView to have run.
     */
    public ViewGroup container;
    public MarginLayoutParams layoutParams;
    public VoteAdapter adapter;
    public BubbleView.BubbleViewEventAdapter eventListener;
    public RecyclerView recyclerView;
    /**
     * Stored by bindScheme only after validation; finishScheme and the close callback read its
     * first item, so they assume a bind has succeeded.
     */
    public AdGroup schemeModel;
    public AdEventReporter reporter = new AdEventReporter(getContext());
    /**
     * Set true by setVisible and cleared at the start of every setLoading call, even while an
     * out-animation is still playing.
     */
    public boolean visible = false;
    public Animation inAnimation;
    public Animation outAnimation;

    public VoteSchemeView(Context context) {
        super(context);
    }

    public VoteSchemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoteSchemeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 投票以后数据重组
     *
     * @param items
     */
    private void setupVoteList(AdGroup2 schemeItem, AdCreative item, List<AdCreative> items) {
        // Marking the group selected first makes the listener in createAdapter ignore any later
        // click. Weights are then normalized across every item and the chosen item is marked
        // active. A fresh mode-2 adapter replaces the old one, and the chosen item's URL is
        // reported.
        schemeItem.setSelected(true);
        AdCreative.normalizeWeights(items);
        item.setActive(true);
        adapter = new VoteAdapter(items, getContext(), 2);
        recyclerView.setAdapter(adapter);
        reporter.reportUrl(item);
    }

    private void createAdapter(final AdGroup2 schemeItem) {
        final List<AdCreative> items = schemeItem.getItems();
        // Mode 2 once the group is selected, 0 when the first item has no title, 1 otherwise.
        // An empty list takes mode 0 without reading items.get(0).
        if (schemeItem.isSelected()) {
            adapter = new VoteAdapter(items, getContext(), 2);

        } else if (items.isEmpty() || TextUtils.isEmpty(items.get(0).getTitle())) {
            adapter = new VoteAdapter(items, getContext(), 0);

        } else {
            adapter = new VoteAdapter(items, getContext(), 1);
        }
        // The listener holds schemeItem and items, so setupVoteList reorganises the same list the
        // adapter was built from.
        adapter.setVoteListener(new VoteAdapter.OnVoteClickListener() {
            @Override
            public void onVoteClick(AdCreative adCreative) {
                if (!schemeItem.isSelected()) {
                    setupVoteList(schemeItem, adCreative, items);
                }
            }
        });
    }


    /**
     * Reached from a banner click: detaches the view without the out-animation, reports a click on
     * the first creative, then asks the listener to seek to 0.
     */
    private void finishScheme() {
        setLoading(false);
        reporter.reportClick(schemeModel.getItems().get(0));
        if (this.eventListener != null) {
            this.eventListener.onSeek(0);
        }
    }

    @Override
    public void dismiss() {

    }

    @Override
    public void release() {

    }

    @Override
    @NonNull
    public void bindAd(Object model) {
        bindScheme((AdGroup) model);
    }

    @Override
    public void setLoading(boolean b) {
        // Cleared before either branch, so isShowing returns false as soon as a hide begins.
        visible = false;
        // Only a true argument with an out-animation set takes the animated path. On animation
        // end, the recursive call with false detaches the view, then a close is reported and
        // onClose fires. Every other case only detaches the view, with no close report.
        if (b) {
            if (outAnimation != null) {
                outAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        VoteSchemeView.this.setLoading(false);
                        reporter.reportClose(schemeModel.getItems().get(0));
                        if (eventListener != null) {
                            eventListener.onClose();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                startAnimation(outAnimation);
                return;
            }
        }
        // Detaching is queued through ThreadManager.post, so the view is still in the container
        // when this method returns.
        ThreadManager.post(new Runnable() {
            @Override
            public void run() {
                ViewUtils3.removeChildView(container, VoteSchemeView.this);
            }}
        );
    }

    @Override
    public void setVisible(boolean animate) {
        // Uses the container and params stored by createCornerView.
        ViewUtils3.addViewWithParams(container, this, layoutParams);
        visible = true;
        if (animate) {
            if (inAnimation != null) {
                // The in-animation plays here only when animate is true and an animation has been
                // set.
                startAnimation(inAnimation);
            }
        }
    }

    @Override
    public boolean isShowing() {
        return visible;
    }

    @Override
    public BubbleView setAnimations(Animation in, Animation out) {
        inAnimation = in;
        outAnimation = out;
        return this;
    }

    @Override
    public View getSchemeView() {
        // Returns null rather than this view.
        return null;
    }

    @Override
    public CornerSchemeView createCornerView(ViewGroup parent, MarginLayoutParams params) {
        // Stores the parent and params for later attach and detach calls; no view is added yet.
        container = parent;
        layoutParams = params;
        return this;
    }

    @NonNull
    public void bindScheme(AdGroup model) {

        // Returns without changing any state if the model, its item list, the first item, its vote
        // message or that message's item list is missing. An empty item list also returns.
        if (model == null || model.getItems() == null || model.getItems().size() <= 0 || model.getItems().get(0) == null || model.getItems().get(0).getVoteMessage() == null
                || model.getItems().get(0).getVoteMessage().getItems() == null) {
            return;
        }
        schemeModel = model;
        final AdGroup2 group2 = model.getItems().get(0).getVoteMessage();
        // Attaches without animation on the first bind; a view that is already showing is not
        // added again.
        if (!isShowing()) {
            setVisible(false);
        }
        //创建适配器
        createAdapter(group2);
        // recycler view
        recyclerView = (RecyclerView) findViewById(ResourceIds.Id.listview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // head title:
        TextView headView = (TextView) findViewById(ResourceIds.Id.headview);
        // The group's name becomes the header text; a null or empty name leaves the layout's text
        // as is.
        if (headView != null && !TextUtils.isEmpty(group2.getName())) {
            headView.setText(group2.getName());
        }

        //运营banner图
        ImageView adBanner = (ImageView) findViewById(ResourceIds.Id.adbanner);
        // The label string is parsed as the banner image URI, and the category string is parsed
        // below as the logo URI, which is cropped to a circle.
        if (adBanner != null && !TextUtils.isEmpty(group2.getLabel())) {
            ImageLoader.loadUri(adBanner, Uri.parse(group2.getLabel()),
                    ImageRequestOptions.from(ImageLoader.DEFAULT_CONFIG).setPlaceholder(0).build(),
                    null);
        }
        // The click handler is set whenever the banner view exists, even when no image was loaded.
        if (adBanner != null) {
            adBanner.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishScheme();
                }
            });
        }

        // logo 图
        ImageView logPic = (ImageView) findViewById(ResourceIds.Id.logPic);
        if (logPic != null && !TextUtils.isEmpty(group2.getCategory())) {
            ImageLoader.loadUri(logPic, Uri.parse(group2.getCategory()),
                    ImageRequestOptions.from(ImageLoader.DEFAULT_CONFIG).setPlaceholder(0).setCircle(true).build(),
                    null);
        }
        // Runs on every bind whenever an in-animation is set, whatever the showing state.
        if (inAnimation != null)
            startAnimation(inAnimation);
        // A start is reported on each successful bind, including rebinds.
        reporter.reportStart(model.getItems().get(0));

    }

    @Override
    public void setEventListener(BubbleView.BubbleViewEventAdapter eventAdapter) {
        eventListener = eventAdapter;
    }

}
