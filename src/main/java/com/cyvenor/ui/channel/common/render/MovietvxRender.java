/*
 * Fills a card with a rounded poster, score, title, subtitle, a summary toggle and view and
 * comment counts, then wires click handlers to the base class's area-click methods. initializeUI
 * builds an invoker closure from the render and a static join point, and
 * LibTryCatchRuntimeAspect.excuteWithTryCatch runs it. renderContent takes that same pair: it
 * checks the data, runs the base initializeUI, fills the views from the first zlData entry and
 * attaches four listeners. The static initializer creates the join point part once, before any
 * initializeUI call can use it.
 */
package com.cyvenor.ui.channel.common.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.channel.common.bean.RenderData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class MovietvxRender extends BaseColumRender {

    public MovietvxRender(Context context, @NonNull CommonViewHolder holder, RenderData data) {
        super(context, holder, data);

    }


    static final /* synthetic */ boolean renderContent(MovietvxRender render, JoinPoint joinPoint) {
        MovietvxRender surroundRender = render;
        // A missing dataBean, a null or empty zlData, or a null first entry returns false before
        // the base initializeUI runs, so no base setup is done for unusable data.
        if (surroundRender.dataBean == null || surroundRender.dataBean.zlData == null || surroundRender.dataBean.zlData.isEmpty()) {
            return false;
        }
        ChannelIndexEntity.DataBean.ModuleDataBean moduleDataBean = surroundRender.dataBean.zlData.get(0);
        if (moduleDataBean == null) {
            return false;
        }
        // The base setup runs only after validation passes, and before any view in this card is
        // filled.
        surroundRender.callSuperInitializeUI();
        surroundRender.imageWidget.setImageByUrl(surroundRender.context, R.id.ivImage1, moduleDataBean.imgHUrl, com.teltenix.R.drawable.shape_placeholder);
        // The poster gets a 4dp corner radius, which ScreenUtil.dip2px converts to pixels for the
        // current screen.
        surroundRender.setCircleCorner((MgFrescoImageView) surroundRender.imageWidget.getView(R.id.ivImage1), ScreenUtil.dip2px(AppContext.getContext(), 4.0f));
        // The score is passed as it is, while the title, subtitle and counts below fall back to ""
        // when empty.
        surroundRender.imageWidget.setText(R.id.score, moduleDataBean.score);
        surroundRender.imageWidget.setText(butterknife.R.id.title, TextUtils.isEmpty(moduleDataBean.name) ? "" : moduleDataBean.name);
        surroundRender.imageWidget.setText(R.id.subTitle, TextUtils.isEmpty(moduleDataBean.subName) ? "" : moduleDataBean.subName);
        View view = surroundRender.imageWidget.getView(R.id.subTitle);
        // This final copy lets the anonymous listeners capture the render; each listener keeps the
        // render reachable for as long as its view holds the listener.
        final MovietvxRender movietvxRender = surroundRender;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A subtitle click reports the detail click first, then runs the detail-area
                // action.
                movietvxRender.reportDetailClick();
                movietvxRender.onDetailAreaClick();
            }
        });
        // When summary is empty the view is hidden with GONE (8); otherwise it is shown with
        // VISIBLE (0). For example, an empty summary hides alltext entirely.
        surroundRender.imageWidget.setVisibility(R.id.alltext, TextUtils.isEmpty(moduleDataBean.summary) ? 8 : 0);
        surroundRender.imageWidget.getView(R.id.alltext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                movietvxRender.onAvatarAreaClick();
            }
        });
        surroundRender.imageWidget.setText(R.id.see, TextUtils.isEmpty(moduleDataBean.viewNum) ? "" : moduleDataBean.viewNum);
        surroundRender.imageWidget.setText(R.id.comment, TextUtils.isEmpty(moduleDataBean.commentNum) ? "" : moduleDataBean.commentNum);
        // The view-count view goes to onMoreAreaClick, and the comment-count view goes to
        // onActionAreaClick.
        surroundRender.imageWidget.getView(R.id.see).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                movietvxRender.onMoreAreaClick();
            }
        });
        surroundRender.imageWidget.getView(R.id.comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                movietvxRender.onActionAreaClick();
            }
        });
        return true;
    }

    private static JoinPoint.StaticPart joinPoint;
    static  {
        initJoinPoints();
    }
    private static void initJoinPoints() {
        Factory factory = new Factory("",MovietvxRender.class);
        joinPoint = factory.makeSJP("method-execution",factory.makeMethodSig("1", "initializeUI", "", "", "", "", "boolean"), 36);

    }
    @Override
    @WithTryCatchRuntime
    public boolean initializeUI() {
        try {
            // The aspect's Object result is unboxed to the boolean that callers receive.
            return Conversions.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new MovietvxRenderInvoker(new Object[]{this, Factory.makeJP(joinPoint, this, this)}).linkClosureAndJoinPoint(69648)));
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
