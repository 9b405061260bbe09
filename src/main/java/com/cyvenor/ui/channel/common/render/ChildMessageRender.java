/*
 * Renders the child profile message card from the nickname and birthday stored in preferences. A
 * tap opens a message dialog for a logged-in user, or the login entry otherwise. The age text
 * comes from getAge, which, like initializeUI, runs inside LibTryCatchRuntimeAspect using join
 * points built in the static initializer. formatAge takes the same (render, birthday, joinPoint)
 * values that getAge packs, and the name's maximum width is narrowed by the measured age text.
 */
package com.cyvenor.ui.channel.common.render;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.widget.ChildMessageDialog;
import com.cyvenor.ui.login.compat.LoginEntry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 儿童模块:消息
 *
 */
public class ChildMessageRender extends BaseRender {

    /**
     * Both join points are created once by initJoinPoints and stay null until the static block at
     * the end of the class runs.
     */
    private static JoinPoint.StaticPart initializeUIJoinPoint = null;
    private static JoinPoint.StaticPart getAgeJoinPoint = null;

    public ChildMessageRender(Context context, CommonViewHolder imageWidget, RenderData renderData) {
        super(context,imageWidget,renderData);
    }

    @WithTryCatchRuntime
    @Override
    public boolean initializeUI() {
        // Wraps the static join point with this instance and lets the aspect run the closure built
        // from the receiver and join point; the Object result is unboxed to boolean.
        try {
            // 通过 LibTryCatchRuntimeAspect 切面执行
            JoinPoint joinPoint = Factory.makeJP(initializeUIJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return Conversions.booleanValue(aspect.excuteWithTryCatch(new ChildMessageRenderInitClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final boolean bindMessageView(final ChildMessageRender render, JoinPoint joinPoint) {
        // Only renderData is checked; the texts shown come from preferences, not from the render
        // data.
        if (render.renderData == null) {
            return false;
        }
        String label = PrefUtils.getString("pref_child_nickname", "");
        String birthday = PrefUtils.getString("pref_child_birthday", "");
        TextView tvName = (TextView) render.imageWidget.getView(R.id.tvName);
        // Name and age are shown only when both preferences are non-empty; otherwise a hint string
        // replaces the name and the age is cleared.
        if (!TextUtils.isEmpty(label) && !TextUtils.isEmpty(birthday)) {
            // The age text is measured at 13 dp and its width is subtracted along with a fixed 97
            // + 40 = 137 dp; getAge runs twice, once to measure and once to display.
            int w = (int) render.measureTextWidth(render.getAge(birthday), 13);
            tvName.setMaxWidth(ScreenUtil.getScreenWidth(render.context) - ScreenUtil.dip2px(render.context, 97 + 40) - w);
            render.imageWidget.setText(R.id.tvName, label);
            render.imageWidget.setText(R.id.tvAge, render.getAge(birthday));
        } else {
            // Without an age, the name may use the screen width minus a fixed 118 dp.
            tvName.setMaxWidth(ScreenUtil.getScreenWidth(render.context) - ScreenUtil.dip2px(render.context, 118));
            render.imageWidget.setText(R.id.tvName, render.context.getResources().getString(R.string.channel_child_msg_hint));
            render.imageWidget.setText(R.id.tvAge, "");
        }
        render.imageWidget.setOnClickListener(com.rallerel.player.R.id.rootView, new ChildMessageRender$1(render));
        // The icon gets no listener and is made non-clickable, so it does not handle taps itself.
        render.imageWidget.setOnClickListener(com.cyvenor.personalcenter.R.id.ivIcon, null);
        render.imageWidget.getView(com.cyvenor.personalcenter.R.id.ivIcon).setClickable(false);
        return true;
    }


    /**
     * Builds both join points: initializeUI as a public no-argument method returning boolean, and
     * getAge as a private method taking a String birthday and returning String.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("ChildMessageRender.java", ChildMessageRender.class);
        initializeUIJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "initializeUI", "com.cyvenor.ui.channel.common.render.ChildMessageRender", "", "", "", "boolean"), 45);
        getAgeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getAge", "com.cyvenor.ui.channel.common.render.ChildMessageRender", "java.lang.String", "birthday", "", "java.lang.String"), 89);

    }

    /**
     * Package-private so the root-view click handler can call it; a logged-in user gets a
     * ChildMessageDialog wired to channelCallback, and anyone else goes to login.
     */
    final void initPointcuts() {
        if (UserManager.isLogin()) {
            ChildMessageDialog dialog = new ChildMessageDialog(context, R.style.FreeDialog, R.layout.dialog_child_msg);
            dialog.createDialog(channelCallback);
        } else {
            LoginEntry.showLoginFrom(0);
        }
    }

    @WithTryCatchRuntime
    private String getAge(String birthday) {
        // Same aspect routing as initializeUI, but the join point and closure arguments also carry
        // the birthday, and the result is cast back to String.
        try {
            // 通过 LibTryCatchRuntimeAspect 切面执行
            JoinPoint joinPoint = Factory.makeJP(getAgeJoinPoint, this, this, birthday);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, birthday, joinPoint};
            return (String) aspect.excuteWithTryCatch(new ChildMessageRenderAgeClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns the whole years and months since a yyyy-MM-dd birthday as resource text. It is empty
     * for a future birthday, when both parts are zero, or when parsing fails.
     */
    static final String formatAge(ChildMessageRender render, String birthStr, JoinPoint joinPoint) {
        String age = "";
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range field such as month 13
            // rolls into the next year instead of failing.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Calendar current = Calendar.getInstance();
            Calendar birth = Calendar.getInstance();
            birth.setTime(format.parse(birthStr));
            // The parsed birthday is at midnight while current includes the time of day, so a
            // birthday of today is not treated as future and yields empty text through zero years
            // and zero months.
            if (current.before(birth)) {
                return age;
            }
            int curY = current.get(Calendar.YEAR);
            int curM = current.get(Calendar.MONTH);
            int curD = current.get(Calendar.DAY_OF_MONTH);
            int birY = birth.get(Calendar.YEAR);
            int birM = birth.get(Calendar.MONTH);
            int birD = birth.get(Calendar.DAY_OF_MONTH);
            int y = curY - birY;
            // A year is taken back when this year's birthday month and day have not been reached
            // yet.
            if (curM < birM || (curM == birM && curD < birD)) {
                y = y - 1;
            }
            String year = "";
            if (y > 0) {
                year = render.context.getResources().getString(R.string.channel_child_msg_years, y + "");
            }
            // Worked case: birthday on day 20 of a month two later in the calendar than today's,
            // today on day 10, four years on: y = 4 - 1 = 3 and m = -2 - 1 = -3, which wraps to 9,
            // giving three years and nine months.
            int m = curM - birM;
            if (curD < birD) {
                m = m - 1;
            }
            if (m < 0) {
                m = 12 + m;
            }
            String month = "";
            if (m > 0) {
                month = render.context.getResources().getString(R.string.channel_child_msg_months, m + "");
            }
            age = year + month;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return age;
    }

    /**
     * The dp value is converted to pixels with the display density, for example 13 dp at density 3
     * gives 39 px; a fresh TextPaint with the default typeface does the measuring.
     */
    private float measureTextWidth(String str, int textSize) {
        // textSize is taken as dp.
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) textSize, this.context.getResources().getDisplayMetrics());
        TextPaint paint = new TextPaint();
        paint.setTextSize(size);
        return paint.measureText(str);
    }

    /**
     * Rethrows any Throwable unchecked; T is inferred as RuntimeException where it is called.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    static {
        // Placed last so it runs after the fields' null initializers, which would otherwise reset
        // both join points.
        ChildMessageRender.initJoinPoints();
    }
}
