/*
 * Binds the activity's annotated view fields and click handlers to views in an inflated layout.
 * `bind` looks up each id through the Finder, casts the view to the field's type and stores it on
 * the target. Views that also have a handler get a click listener that forwards to the activity
 * method. `bind` must run after the layout exists, because a required view that is absent makes
 * the lookup fail with the quoted description in the message. `unbind` clears the same twenty
 * fields that `bind` sets.
 */
package com.cyvenor.ui.upgc;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rallerel.imgo.activity.inter.R;

/**
 * Generic over T so the binder works for the activity and any subclass that inherits its annotated
 * fields.
 */
public class UpgcHomePageActivity$$ViewBinder<T extends UpgcHomePageActivity> implements ButterKnife.ViewBinder<T> {
    public UpgcHomePageActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The description string appears only in the error raised when the id is missing or the
        // view has the wrong type.
        target.llCoordinator = finder.castView((View) finder.findRequiredView(source, R.id.llCoordinator, "field \'llCoordinator\'"), R.id.llCoordinator, "field \'llCoordinator\'");
        target.vStatusBarShadow = (View) finder.findRequiredView(source, R.id.vStatusBarShadow, "field \'vStatusBarShadow\'");
        // One local is reused for every view that has both a field and a handler, so the instance
        // stored in the field is the same one that gets the listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.llBack, "field \'llBack\' and method \'onBackClick\'");
        target.llBack = finder.castView(view, R.id.llBack, "field \'llBack\'");
        // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
        // click is still being handled, so a quick double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llShare, "field \'llShare\' and method \'onShareClick\'");
        target.llShare = finder.castView(view, R.id.llShare, "field \'llShare\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onShareClick();
            }
        });
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field \'tvTitle\'"), R.id.tvTitle, "field \'tvTitle\'");
        target.llAppBar = finder.castView((View) finder.findRequiredView(source, R.id.llAppBar, "field \'llAppBar\'"), R.id.llAppBar, "field \'llAppBar\'");
        target.ivTop = finder.castView((View) finder.findRequiredView(source, R.id.ivTop, "field \'ivTop\'"), R.id.ivTop, "field \'ivTop\'");
        target.ivTopBlur = finder.castView((View) finder.findRequiredView(source, R.id.ivTopBlur, "field \'ivTopBlur\'"), R.id.ivTopBlur, "field \'ivTopBlur\'");
        target.ivAvatar = finder.castView((View) finder.findRequiredView(source, R.id.ivAvatar, "field \'ivAvatar\'"), R.id.ivAvatar, "field \'ivAvatar\'");
        target.ivAvatarSign = finder.castView((View) finder.findRequiredView(source, R.id.ivAvatarSign, "field \'ivAvatarSign\'"), R.id.ivAvatarSign, "field \'ivAvatarSign\'");
        // The field name is tvNickName but the layout id is tvNickname, and the lookup uses that
        // id spelling.
        target.tvNickName = finder.castView((View) finder.findRequiredView(source, R.id.tvNickname, "field \'tvNickName\'"), R.id.tvNickname, "field \'tvNickName\'");
        view = (View) finder.findRequiredView(source, R.id.btnFollow, "field \'btnFollow\' and method \'onFollowClick\'");
        target.btnFollow = finder.castView(view, R.id.btnFollow, "field \'btnFollow\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onFollowClick();
            }
        });
        target.tvFollowCount = finder.castView((View) finder.findRequiredView(source, R.id.tvFollowCount, "field \'tvFollowCount\'"), R.id.tvFollowCount, "field \'tvFollowCount\'");
        // llDesc, tvDesc and ivExpand all route to onDescClick and pass the clicked view, so a tap
        // anywhere in the description area toggles it.
        view = (View) finder.findRequiredView(source, R.id.llDesc, "field \'llDesc\' and method \'onDescClick\'");
        target.llDesc = finder.castView(view, R.id.llDesc, "field \'llDesc\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onDescClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvDesc, "field \'tvDesc\' and method \'onDescClick\'");
        target.tvDesc = finder.castView(view, R.id.tvDesc, "field \'tvDesc\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onDescClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ivExpand, "field \'ivExpand\' and method \'onDescClick\'");
        target.ivExpand = finder.castView(view, R.id.ivExpand, "field \'ivExpand\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onDescClick(v);
            }
        });
        target.stlChannel = finder.castView((View) finder.findRequiredView(source, R.id.stlChannel, "field \'stlChannel\'"), R.id.stlChannel, "field \'stlChannel\'");
        target.vpPager = finder.castView((View) finder.findRequiredView(source, R.id.vpPager, "field \'vpPager\'"), R.id.vpPager, "field \'vpPager\'");
        target.progressWheel = finder.castView((View) finder.findRequiredView(source, R.id.progressWheel, "field \'progressWheel\'"), R.id.progressWheel, "field \'progressWheel\'");
        target.llTab = finder.castView((View) finder.findRequiredView(source, R.id.llTab, "field \'llTab\'"), R.id.llTab, "field \'llTab\'");
    }

    /**
     * Only the field references are cleared; the click listeners stay attached to the views
     * themselves.
     */
    public void unbind(T target) {
        target.llCoordinator = null;
        target.vStatusBarShadow = null;
        target.llBack = null;
        target.llShare = null;
        target.tvTitle = null;
        target.llAppBar = null;
        target.ivTop = null;
        target.ivTopBlur = null;
        target.ivAvatar = null;
        target.ivAvatarSign = null;
        target.tvNickName = null;
        target.btnFollow = null;
        target.tvFollowCount = null;
        target.llDesc = null;
        target.tvDesc = null;
        target.ivExpand = null;
        target.stlChannel = null;
        target.vpPager = null;
        target.progressWheel = null;
        target.llTab = null;
    }
}
