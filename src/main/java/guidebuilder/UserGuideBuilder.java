package guidebuilder;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rallerel.imgo.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

import u2.UserGuide;

/**
 * Builds and shows a guide: its pages, one after the other, over the anchor view (or the
 * activity's content when none is set). A guide with a label is shown once per label, unless it is
 * always shown; its state is kept in {@link UserGuide#PREFS_NAME}, and
 * {@link UserGuide#resetGuideState} makes it show again.
 */
public class UserGuideBuilder extends UserGuide {

    private final Activity activity;
    private final List<GuidePage> pages = new ArrayList<>();
    private String label;
    private boolean alwaysShow;
    private View anchor;

    public UserGuideBuilder(Activity activity) {
        this.activity = activity;
    }

    public UserGuideBuilder(Fragment fragment) {
        this.activity = fragment.getActivity();
    }

    public UserGuideBuilder(androidx.fragment.app.Fragment fragment) {
        this.activity = fragment.getActivity();
    }

    public UserGuideBuilder setLabel(String label) {
        this.label = label;
        return this;
    }

    public UserGuideBuilder addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    public UserGuideBuilder setAlwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    /**
     * The view the guide is laid over; a FrameLayout takes the guide itself, any other view
     * the activity's content does.
     */
    public UserGuideBuilder setAnchor(View anchor) {
        this.anchor = anchor;
        return this;
    }

    /**
     * Shows the first page; a touch on a page that is cancelable everywhere goes on to the next and
     * the last one ends the guide. Nothing is shown without pages or an activity, or when the
     * label's guide was shown before and the guide is not always shown.
     */
    @Override
    public void show() {
        if (activity == null || activity.isFinishing() || pages.isEmpty()) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(UserGuide.PREFS_NAME, Context.MODE_PRIVATE);
        if (!alwaysShow && !TextUtils.isEmpty(label) && prefs.getInt(label, 0) == UserGuide.FLAG_ON) {
            return;
        }
        ViewGroup parent = anchor instanceof FrameLayout ? (FrameLayout) anchor
                : (ViewGroup) activity.findViewById(android.R.id.content);
        if (parent == null) {
            return;
        }
        if (!TextUtils.isEmpty(label)) {
            prefs.edit().putInt(label, UserGuide.FLAG_ON).apply();
        }
        showPage(parent, 0);
    }

    private void showPage(final ViewGroup parent, final int index) {
        final GuidePage page = pages.get(index);
        final GuideLayout layout = new GuideLayout(activity, page);
        // The listener makes the page clickable, so touches don't reach the views beneath it.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!page.cancelableEverywhere) {
                    return;
                }
                parent.removeView(layout);
                if (index + 1 < pages.size()) {
                    showPage(parent, index + 1);
                }
            }
        });
        parent.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layout.post(new Runnable() {
            @Override
            public void run() {
                layout.addTips();
            }
        });
    }
}
