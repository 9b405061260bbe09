/*
 * Fills a column card from the first zlData entry: a poster, name, subtitle, score, background
 * color and an optional corner icon. initializeUI hands the render and a static join point to an
 * invoker closure, and LibTryCatchRuntimeAspect.excuteWithTryCatch runs that closure.
 * renderContent takes the same render-and-join-point pair and runs the base initializeUI through
 * callSuperInitializeUI before it sets any view. The static initializer builds the join point part
 * when the class loads, so it exists before any initializeUI call.
 */
package com.cyvenor.ui.channel.common.render;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ColorUtils;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.channel.common.bean.RenderData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class MovietvRender extends BaseColumRender {

    public MovietvRender(Context context, @NonNull CommonViewHolder holder, RenderData data) {
        super(context, holder, data);
    }


    static final /* synthetic */ boolean renderContent(MovietvRender render, JoinPoint joinPoint) {
        render.callSuperInitializeUI();
        // Only the first zlData entry feeds the card, and any later entries are ignored.
        ChannelIndexEntity.DataBean.ModuleDataBean moduleDataBean = render.dataBean.zlData.get(0);
        render.imageWidget.setImageByUrl(render.context, R.id.ivPoster, moduleDataBean.imgHVUrl, com.teltenix.R.drawable.shape_placeholder);
        // A null or empty name becomes "", because TextUtils.isEmpty treats null as empty, so the
        // text view gets a blank string rather than null.
        render.imageWidget.setText(R.id.tvName, TextUtils.isEmpty(moduleDataBean.name) ? "" : moduleDataBean.name);
        render.imageWidget.setText(R.id.tvSubName, TextUtils.isEmpty(moduleDataBean.subName) ? "" : moduleDataBean.subName);
        render.imageWidget.setText(com.rallerel.player.R.id.tvScore, TextUtils.isEmpty(moduleDataBean.score) ? "" : moduleDataBean.score);
        // The numeric second argument is what parseColor is given alongside bgColor; the same
        // pattern is used for the icon color below.
        render.imageWidget.setBackground(R.id.rlBg, ColorUtils.parseColor(moduleDataBean.bgColor, -11304030));
        // The corner icon is set only when icon exists and both its color and name are non-empty;
        // otherwise tvIcon is left untouched.
        if (moduleDataBean.icon != null) {
            String color = moduleDataBean.icon.color;
            String name = moduleDataBean.icon.name;
            if (!TextUtils.isEmpty(color) && !TextUtils.isEmpty(name)) {
                render.imageWidget.setCornerIcon(R.id.tvIcon, ColorUtils.parseColor(color, 1299073), name);
            }
        }
        return true;
    }

    private static JoinPoint.StaticPart joinPoint;

    static  {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MovietvRender.java",MovietvRender.class);
        joinPoint = factory.makeSJP("method-execution",factory.makeMethodSig("1", "initializeUI", "com.cyvenor.ui.channel.common.render.MovietvRender", "", "", "", "boolean"), 28);

    }
    @Override
    @WithTryCatchRuntime
    public boolean initializeUI() {
        try {
            // The aspect returns an Object, and Conversions.booleanValue unboxes it to the boolean
            // this method reports.
            return Conversions.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new MovietvRenderInvoker(new Object[]{this, Factory.makeJP(joinPoint, this, this)}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Passes any throwable from the aspect on unchanged, checked or not
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Lets the static woven body reach the base implementation
    private boolean callSuperInitializeUI() {
        return super.initializeUI();
    }
}
