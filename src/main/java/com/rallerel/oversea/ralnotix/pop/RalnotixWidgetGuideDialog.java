/*
 * Shows a transparent dialog that walks the user through six guide pages in a ViewPager, with an
 * indicator strip, left and right arrows and two text buttons. The constructor stores the activity
 * and listener, sets the layout and calls initViews, which finds the views, runs setupPager to
 * build the steps and adapters, and then wires the clicks. initViews, onStart and dismiss each
 * pair a static part made in the static initializer with a new JoinPoint and hand an invoker to
 * LibTryCatchRuntimeAspect; dismiss uses WidgetGuideFadeOutInvoker, whose run calls startFadeOut.
 * The fade-out ends in FadeOutListener, which closes the window through dismissDirect.
 */
package com.rallerel.oversea.ralnotix.pop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util7.AnimUtils;

import com.rallerel.imgo.widget.indicator.Indicator;
import com.rallerel.imgo.widget.indicator.IndicatorAdapter;
import com.rallerel.imgo.widget.indicator.ScrollIndicatorView;
import com.rallerel.oversea.ralnotix.AppResources;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.MgViewPager;

import aopreflect.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

import java.util.ArrayList;
import java.util.List;

public class RalnotixWidgetGuideDialog extends Dialog {

    /**
     * Root of the layout, faded in by onStartBody and out by startFadeOut; null until
     * initViewsBody assigns it.
     */
    public View rootView;
    /**
     * The right text button calls onConfirmClick and the left one onLeftClick, and each handler
     * ends by dismissing.
     */
    public TextView leftTextView;
    public TextView rightTextView;
    /**
     * Holds one page per guide step; its page changes update currentPage, the indicator and the
     * arrows.
     */
    public MgViewPager viewPager;
    public ScrollIndicatorView indicatorView;
    /**
     * The arrows move the pager one page at a time, and the listener in setupPager sets their
     * visibility for each page.
     */
    public ImageView rightArrow;
    public ImageView leftArrow;

    /**
     * May be null; both click handlers check it before calling.
     */
    public WidgetGuideListener listener;
    /**
     * Index of the selected page, 0 by default; within this class only onPageSelected writes it,
     * and the arrow handlers read it.
     */
    public int currentPage;
    /**
     * Set by setupPager and null before it runs; its size bounds the arrow navigation and the
     * last-page arrow check.
     */
    public List<GuideStep> guideSteps;
    /**
     * Used to load the fade-in animation, to build the pager adapter and to resolve colors in
     * buildGuideSteps.
     */
    public Activity activity;

    /**
     * activity must be assigned before initViews, because setupPager passes it to the adapter and
     * buildGuideSteps reads resources from it.
     */
    public RalnotixWidgetGuideDialog(@NonNull Activity context, WidgetGuideListener listener) throws Throwable {
        super(context, AppResources.StyleRes2.MGTransparentDialog);
        this.activity = context;
        this.listener = listener;
        // Android requires window features to be requested before content is set, so this must
        // come before setContentView, which in turn must come before initViews looks up the views.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(AppResources.LayoutRes2.layout_jbp_widget_guide_pop);
        initViews();
    }

    /**
     * Declares throws Throwable, so whatever excuteWithTryCatch throws reaches the constructor
     * directly; onStart and dismiss cannot widen their inherited signatures and use rethrow
     * instead.
     */
    @WithTryCatchRuntime
    public void initViews() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(initViewsJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        // Any invoker's run casts this array back by index, so the {dialog, joinPoint} order must
        // stay as it is.
        Object[] state = {this, joinPoint};
        aspect.excuteWithTryCatch(new WidgetGuideInitViewsInvoker(state).linkClosureAndJoinPoint(69648));
    }

    // Body of initViews, executed through the try/catch aspect
    public static final void initViewsBody(RalnotixWidgetGuideDialog dialog, JoinPoint joinPoint) {
        dialog.rootView = dialog.findViewById(AppResources.IdRes2.rootView);
        dialog.leftTextView = (TextView) dialog.findViewById(AppResources.IdRes2.tv_left);
        dialog.rightTextView = (TextView) dialog.findViewById(AppResources.IdRes2.tv_right);
        dialog.viewPager = (MgViewPager) dialog.findViewById(AppResources.IdRes2.vp_content);
        dialog.indicatorView = (ScrollIndicatorView) dialog.findViewById(AppResources.IdRes2.id_content);
        dialog.rightArrow = (ImageView) dialog.findViewById(AppResources.IdRes2.iv_right);
        dialog.leftArrow = (ImageView) dialog.findViewById(AppResources.IdRes2.iv_left);
        // setupPager needs viewPager, indicatorView and both arrows, so it runs only after all of
        // them are assigned.
        dialog.setupPager();
        // The clicks are wired after setupPager, so guideSteps is already set when onNextClick or
        // onPrevClick reads its size.
        dialog.rightTextView.setOnClickListener(dialog::onConfirmClick);
        dialog.leftTextView.setOnClickListener(dialog::onLeftClick);
        dialog.rightArrow.setOnClickListener(dialog::onNextClick);
        dialog.leftArrow.setOnClickListener(dialog::onPrevClick);
    }

    @Override
    @WithTryCatchRuntime
    public void onStart() {
        // onStart declares no checked exceptions, so any Throwable from the aspect call is passed
        // on through rethrow.
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onStartJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.excuteWithTryCatch(new WidgetGuideOnStartInvoker(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Body of onStart, executed through the try/catch aspect
    public static final void onStartBody(RalnotixWidgetGuideDialog dialog, JoinPoint joinPoint) {
        dialog.superOnStart();
        // If rootView was never found, the dialog still starts, just without the fade-in.
        if (dialog.rootView != null) {
            dialog.rootView.startAnimation(AnimationUtils.loadAnimation(dialog.activity, AppResources.AnimRes.fade_in));
        }
    }

    /**
     * Closes at once through Dialog.dismiss, skipping the overridden dismiss and its fade;
     * FadeOutListener calls this so the close does not start another fade-out.
     */
    public void dismissDirect() {
        super.dismiss();
    }

    /**
     * Any call to dismiss, including those from the two text buttons, first plays the fade-out and
     * leaves the window open until the animation ends.
     */
    @WithTryCatchRuntime
    @Override
    public void dismiss() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(dismissJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, joinPoint};
            // WidgetGuideFadeOutInvoker's run casts state[0] and state[1] back and calls
            // startFadeOut.
            aspect.excuteWithTryCatch(new WidgetGuideFadeOutInvoker(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Body of dismiss: fades the content out and dismisses once the animation ends
    public static final void startFadeOut(RalnotixWidgetGuideDialog dialog, JoinPoint joinPoint) {
        // fadeAnimation gets 1.0F to 0.0F over 300L with a FadeOutListener, and that listener
        // closes the dialog only when the animation ends.
        Animation animation = AnimUtils.fadeAnimation(1.0F, 0.0F, 300L, new FadeOutListener(dialog));
        dialog.rootView.startAnimation(animation);
    }

    /**
     * The listener is told before the fade starts, so its callback runs while the dialog is still
     * showing.
     */
    public final void onConfirmClick(View v) {
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    /**
     * Same order as onConfirmClick, but it calls OnLeftClick.
     */
    public final void onLeftClick(View v) {
        if (listener != null) {
            listener.OnLeftClick();
        }
        dismiss();
    }

    /**
     * Adds the page listener, builds the steps and both adapters, and then sets the arrows for
     * page 0 directly here instead of waiting for a page selection.
     */
    public final void setupPager() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeping currentPage equal to the pager's selection lets the arrow handlers
                // compute their target from it.
                currentPage = position;
                indicatorView.setCurrentItem(position);
                // 处理左右箭头的逻辑
                // 第一页, 左箭头隐藏, 右箭头显示
                if (position == 0) {
                    // With six steps, position 0 hides the left arrow, position 5 hides the right
                    // one, and positions 1 to 4 show both; because the position 0 test comes
                    // first, a single-step list would show only the right arrow.
                    leftArrow.setVisibility(View.GONE);
                    rightArrow.setVisibility(View.VISIBLE);
                }
                // 最后一页, 左箭头显示, 右箭头隐藏
                else if (position == guideSteps.size() - 1) {
                    leftArrow.setVisibility(View.VISIBLE);
                    rightArrow.setVisibility(View.GONE);
                } else {
                    // 中间页, 左右箭头均显示
                    leftArrow.setVisibility(View.VISIBLE);
                    rightArrow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // guideSteps shares this list, but the adapter copies it and the indicator takes only its
        // size, so adding or removing steps later changes neither page count.
        List<GuideStep> items = buildGuideSteps();
        guideSteps = items;
        GuidePagerAdapter myPagerAdapter = new GuidePagerAdapter(activity, items);
        viewPager.setAdapter(myPagerAdapter);

        indicatorView.setSplitAuto(false);
        // The indicator gets only a count, six here, one tag view per page.
        indicatorView.setAdapter(new GuideIndicatorAdapter(items.size()));

        // 第一页时需隐藏左侧箭头
        leftArrow.setVisibility(View.GONE);
        rightArrow.setVisibility(View.VISIBLE);
    }

    /**
     * Clamps at the last index: with six steps, currentPage 5 stays 5 and 2 becomes 3.
     */
    public final void onNextClick(View view) {
        int targetPage = currentPage >= guideSteps.size() - 1 ? guideSteps.size() - 1 : currentPage + 1;
        viewPager.setCurrentItem(targetPage);
    }

    /**
     * Clamps at 0: currentPage 0 or 1 becomes 0, and 3 becomes 2.
     */
    public final void onPrevClick(View view) {
        int targetPage = currentPage <= 1 ? 0 : currentPage - 1;
        viewPager.setCurrentItem(targetPage);
    }

    /**
     * Returns six steps: a TYPE_FIRST intro page with no icon, then five TYPE_OTHER pages, each
     * with a drawable. Each GuideTextSpan either names a character range to color or uses -1 for
     * plain text.
     */
    public final List<GuideStep> buildGuideSteps() {
        List<GuideStep> steps = new ArrayList<>();
        // 构造首页数据
        GuideStep firstPage = new GuideStep();
        firstPage.title = "小组件添加说明";
        // Indices 2 to 10, end exclusive, cover the eight characters from 「 through 」, which are
        // colored and, since bold is true, also made bold.
        firstPage.subTitle1 = new GuideStep.GuideTextSpan("添加「短视频小组件」每天不忘领", 2, 10, activity.getResources().getColor(AppResources.ColorRes2.color_FF4500), true);
        // Indices 9 to 13 color the four characters 额外金币, without bold.
        firstPage.subTitle2 = new GuideStep.GuideTextSpan("每日点击，都可领取额外金币奖励哦!", 9, 13, activity.getResources().getColor(AppResources.ColorRes2.color_FF4500), false);
        firstPage.type = GuideStep.TYPE_FIRST;
        steps.add(firstPage);

        GuideStep firstStep = new GuideStep();
        firstStep.title = "第一步";
        // A start of -1 makes buildSpannable return the plain text early, so end and color are
        // never read.
        firstStep.subTitle1 = new GuideStep.GuideTextSpan("在手机桌面空白处长按或双指捏合", -1, -1, -1, false);
        firstStep.subTitle2 = new GuideStep.GuideTextSpan("激活编辑模式", -1, -1, -1, false);
        firstStep.type = GuideStep.TYPE_OTHER;
        firstStep.iconRes = AppResources.Drawable2.icon_jbp_widget_guide_1;
        steps.add(firstStep);

        GuideStep secondStep = new GuideStep();
        secondStep.title = "第二步";
        secondStep.subTitle1 = new GuideStep.GuideTextSpan("（IOS）点击左上角「+」按钮", -1, -1, -1, false);
        secondStep.subTitle2 = new GuideStep.GuideTextSpan("（Android）点击底部「添加小部件」按钮", -1, -1, -1, false);
        secondStep.type = GuideStep.TYPE_OTHER;
        secondStep.iconRes = AppResources.Drawable2.icon_jbp_widget_guide_2;
        steps.add(secondStep);


        GuideStep thirdStep = new GuideStep();
        thirdStep.title = "第三步";
        thirdStep.subTitle1 = new GuideStep.GuideTextSpan("在短视频小组件列表中下滑找到并点击", -1, -1, -1, false);
        // Indices 0 to 6 cover the bracketed name, both 「 and 」 included.
        thirdStep.subTitle2 = new GuideStep.GuideTextSpan("「Acme」短视频小组件", 0, 6, activity.getResources().getColor(AppResources.ColorRes2.color_FF4500), false);
        thirdStep.type = GuideStep.TYPE_OTHER;
        thirdStep.iconRes = AppResources.Drawable2.icon_jbp_widget_guide_3;
        steps.add(thirdStep);

        GuideStep forthStep = new GuideStep();
        forthStep.title = "第四步";
        forthStep.subTitle1 = new GuideStep.GuideTextSpan("选择短视频小组件", -1, -1, -1, false);
        // Indices 4 to 11 cover 「添加小组件」 with its brackets.
        forthStep.subTitle2 = new GuideStep.GuideTextSpan("点击底部「添加小组件」按钮", 4, 11, activity.getResources().getColor(AppResources.ColorRes2.color_FF4500), false);
        forthStep.type = GuideStep.TYPE_OTHER;
        forthStep.iconRes = AppResources.Drawable2.icon_jbp_widget_guide_4;
        steps.add(forthStep);

        GuideStep fifthStep = new GuideStep();
        fifthStep.title = "第五步";
        fifthStep.subTitle1 = new GuideStep.GuideTextSpan("小组件添加完成", -1, -1, -1, false);
        fifthStep.subTitle2 = new GuideStep.GuideTextSpan("每日点击都可领取额外金币奖励哦!", -1, -1, -1, false);
        fifthStep.type = GuideStep.TYPE_OTHER;
        fifthStep.iconRes = AppResources.Drawable2.icon_jbp_widget_guide_5;
        steps.add(fifthStep);
        return steps;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable, checked or not, is thrown unchanged;
        // the RuntimeException return type only allows the throw rethrow(...) form at the call
        // sites.
        throw (T) thrown;
    }

    /**
     * Lets the static onStartBody reach Dialog.onStart, which only an instance method can call
     * through super.
     */
    private void superOnStart() {
        super.onStart();
    }

    /**
     * The dialog calls each callback just before it starts fading out.
     */
    public interface WidgetGuideListener {
        void onConfirm();

        void OnLeftClick();
    }

    /**
     * Data for one page: type picks the layout in GuidePagerAdapter.instantiateItem, and iconRes
     * is shown only on pages that are not TYPE_FIRST.
     */
    public static class GuideStep {
        public static final int TYPE_FIRST = 1;
        public static final int TYPE_OTHER = 2;
        public String title;
        public int iconRes;
        public GuideTextSpan subTitle1;
        public GuideTextSpan subTitle2;

        public int type;

        /**
         * When start is not -1, start and end are character indices into text, with end exclusive,
         * and must lie within its length, because SpannableString.setSpan throws for ranges
         * outside the text; color is the int passed to ForegroundColorSpan.
         */
        public static class GuideTextSpan {
            public GuideTextSpan(String text, int start, int end, int color, boolean bold) {
                this.text = text;
                this.start = start;
                this.end = end;
                this.color = color;
                this.bold = bold;
            }

            public String text;
            public int start;
            public int end;
            public int color;
            public boolean bold;
        }
    }

    /**
     * Gives the indicator count identical tag views and binds nothing per position.
     */
    public static class GuideIndicatorAdapter extends IndicatorAdapter.BaseAdapter {
        public int count;

        public GuideIndicatorAdapter(int size) {
            count = size;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when one is given; otherwise it inflates without attaching and
            // leaves adding the view to the parent.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutRes2.item_jbp_widget_guide_pop_tag, parent, false);
            }
            return convertView;
        }


    }


    /**
     * Each page's View is its own key: instantiateItem adds and returns it, isViewFromObject
     * compares by identity, and destroyItem removes it.
     */
    public static class GuidePagerAdapter extends PagerAdapter {

        public final LayoutInflater inflater;

        /**
         * A private copy of the list passed in, so getCount is fixed by that list at construction.
         */
        public final List<GuideStep> items = new ArrayList<>();

        public GuidePagerAdapter(@NonNull Context context, List<GuideStep> list) {
            inflater = LayoutInflater.from(context);
            this.items.clear();
            this.items.addAll(list);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view;
            // Every type other than TYPE_FIRST, including values that match neither constant, gets
            // the layout with the image.
            GuideStep item = items.get(position);
            if (item.type != GuideStep.TYPE_FIRST) {
                view = inflater.inflate(AppResources.LayoutRes2.item_jbp_widget_guide_pop_other, container, false);
                bindOtherPage(item, view);
            } else {
                view = inflater.inflate(AppResources.LayoutRes2.item_jbp_widget_guide_pop_first, container, false);
                bindFirstPage(item, view);
            }
            // inflate was called with attachToRoot false, so the view is added to container here
            // before it is returned as the page key.
            container.addView(view);
            return view;
        }

        /**
         * A null span gives empty text and a start of -1 gives unstyled text; otherwise a color
         * span and, when bold is set, a bold span cover [start, end). For example, start 2 and end
         * 5 style indices 2, 3 and 4.
         */
        public final SpannableString buildSpannable(GuideStep.GuideTextSpan span) {
            if (span == null) {
                return new SpannableString("");
            }
            SpannableString spannableString = new SpannableString(span.text);
            if (span.start == -1) {
                return spannableString;
            }
            spannableString.setSpan(new ForegroundColorSpan(span.color),
                    span.start, span.end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (span.bold) {
                spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                        span.start, span.end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        }

        /**
         * Sets only text; iconRes is not read for the first page.
         */
        public final void bindFirstPage(GuideStep data, View view) {
            TextView title = view.findViewById(AppResources.IdRes2.tv_title);
            TextView subTitle1 = view.findViewById(AppResources.IdRes2.tv_sub_title1);
            TextView subTitle2 = view.findViewById(AppResources.IdRes2.tv_sub_title2);
            subTitle1.setText(buildSpannable(data.subTitle1));
            subTitle2.setText(buildSpannable(data.subTitle2));
            title.setText(data.title);
        }


        public final void bindOtherPage(GuideStep data, View view) {
            TextView title = view.findViewById(AppResources.IdRes2.tv_title);
            TextView subTitle1 = view.findViewById(AppResources.IdRes2.tv_sub_title1);
            TextView subTitle2 = view.findViewById(AppResources.IdRes2.tv_sub_title2);
            ImageView iv_guide = view.findViewById(AppResources.IdRes2.iv_guide);
            title.setText(data.title);
            subTitle1.setText(buildSpannable(data.subTitle1));
            subTitle2.setText(buildSpannable(data.subTitle2));
            iv_guide.setImageResource(data.iconRes);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // object is the View that instantiateItem returned for this position.
            container.removeView((View) object);
        }
    }

    /**
     * Each call to initViews, onStart or dismiss pairs its static part with a new JoinPoint, so
     * these must be set before any dialog is constructed; the static initializer does that when
     * the class is initialized.
     */
    public static JoinPoint.StaticPart initViewsJoinPoint;
    public static JoinPoint.StaticPart onStartJoinPoint;
    public static JoinPoint.StaticPart dismissJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * Creates one static part per wrapped method, each recording the method name, its declaring
     * class and the void return type.
     */
    public static void initJoinPoints() {
        JoinPointFactory v = new JoinPointFactory("RalnotixWidgetGuideDialog.java", RalnotixWidgetGuideDialog.class);
        initViewsJoinPoint = v.makeStaticPart("method-execution", v.makeMethodSignature("1", "initViews", "com.rallerel.oversea.ralnotix.pop.RalnotixWidgetGuideDialog", "", "", "", "void"), 73);
        onStartJoinPoint = v.makeStaticPart("method-execution", v.makeMethodSignature("4", "onStart", "com.rallerel.oversea.ralnotix.pop.RalnotixWidgetGuideDialog", "", "", "", "void"), 220);
        dismissJoinPoint = v.makeStaticPart("method-execution", v.makeMethodSignature("1", "dismiss", "com.rallerel.oversea.ralnotix.pop.RalnotixWidgetGuideDialog", "", "", "", "void"), 229);
    }


}
