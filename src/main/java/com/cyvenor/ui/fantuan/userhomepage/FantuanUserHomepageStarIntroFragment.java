/*
 * Shows a star's introduction panel: nickname, round avatar and introduction text taken from a
 * FansUserHomePageMainInfoResponse.DataBean, on a rounded background, with a close button that
 * pops the back stack. Callers hand over the data with setUserInfo before the UI is initialized.
 * onInitializeUI passes its work to LibTryCatchRuntimeAspect instead of running it inline. The
 * body first calls the base class's onInitializeUI and then fills the views. The view fields are
 * assigned by FantuanUserHomepageStarIntroFragment_ViewBinding when it is constructed with this
 * fragment.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.GlideCircleImageView;
import com.rallerel.imgo.widget.shape.ShapeBuilder;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.teltenix.R;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;
import com.cyvenor.imagelib.callback.ImageLoadCallback;
import com.cyvenor.ui.fantuan.userhomepage.entity.FansUserHomePageMainInfoResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FantuanUserHomepageStarIntroFragment extends BaseFragment2 {
    /**
     * Static join point for onInitializeUI, built once in the static initializer and passed to
     * Factory.makeJP on every call.
     */
    private static JoinPoint.StaticPart joinPoint;
    /**
     * Set only through setUserInfo; while it is null, initialization skips all view filling.
     */
    @TrackedField
    private FansUserHomePageMainInfoResponse.DataBean userInfo;
    @BindView(R.id.m_background)
    View mBackGround;
    @BindView(com.facebook.R.id.content)
    TextView mContent;
    @BindView(R.id.close)
    ImageView mClose = null;
    @BindView(com.cyvenor.live.R.id.user_head)
    ImageView mUserHead = null;
    @BindView(com.rallerel.imgo.activity.R.id.tv_user_info_name)
    TextView mTvUserInfoName = null;

    static {
        initJoinPointInfo();
    }

    /**
     * Only stores the data, so calling it after initialization does not refresh views that are
     * already filled.
     */
    public void setUserInfo(FansUserHomePageMainInfoResponse.DataBean userInfo) {
        this.userInfo = userInfo;
    }

    private static void initJoinPointInfo() {
        // The Factory records the file name and class, and the method signature lists
        // onInitializeUI's parameter types, names and return type.
        Factory factory = new Factory("FantuanUserHomepageStarIntroFragment.java", FantuanUserHomepageStarIntroFragment.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onInitializeUI", "com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomepageStarIntroFragment", "android.view.View:android.os.Bundle", "contentView:savedInstanceState", "", "void"), 58);
    }

    // Body of onInitializeUI, run through the try/catch aspect's closure.
    static final void onInitializeUI_aroundBody0(final FantuanUserHomepageStarIntroFragment fragment, View view, Bundle bundle, JoinPoint thisJoinPoint) {
        // Base initialization runs first, even when userInfo is null, so the base class setup is
        // never skipped.
        fragment.callSuperOnInitializeUI(view, bundle);
        if (fragment.userInfo == null) {
            return;
        }
        // Rounded background: the theme's primary background color, with a 10 dp corner radius
        // converted to pixels for the current screen.
        fragment.mBackGround.setBackgroundDrawable(new ShapeDrawable(new ShapeBuilder()
                .setColor(fragment.mContext.getResources().getColor(R.color.color_v60_bg_primary))
                .setCornerRadius(ScreenUtil.dipToPx((Context) fragment.mContext, 10.0F))));
        fragment.mContent.setText(fragment.userInfo.introduction);
        fragment.mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing pops the top back stack entry rather than removing this fragment
                // directly.
                fragment.getFragmentManager().popBackStack();
            }
        });
        fragment.mTvUserInfoName.setText(fragment.userInfo.nickName);
        // The default avatar drawable serves as the placeholder while the photo URL loads.
        fragment.loadAvatar(fragment.mUserHead, fragment.userInfo.photo, com.rallerel.player.R.drawable.icon_default_avatar_90);
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        try {
            // The array order is this, view, bundle, join point, which matches the parameters of
            // onInitializeUI_aroundBody0.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnInitializeUIClosure(new Object[]{this, contentView, savedInstanceState, Factory.makeJP(joinPoint, this, this, contentView, savedInstanceState)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable that the aspect lets escape is rethrown as is, checked or not, without
            // wrapping.
            throw rethrow(throwable);
        }
    }

    /**
     * Loads url into v as an avatar with defaultResource as placeholder and a cross-fade. A null v
     * does nothing, and views that are not image views are left untouched.
     */
    public void loadAvatar(final View v, final String url, final int defaultResource) {
        if (v == null) {
            return;
        }
        // GlideCircleImageView is tested first and loaded without circle crop; only the plain
        // ImageView branch asks the loader for setCircleCrop.
        if (v instanceof GlideCircleImageView) {
            ImageLoader.loadImage((GlideCircleImageView) v, url, ImageRequestBuilder2.newBuilder(ImageLoader.DEFAULT_OPTIONS).setCrossFade(true).setPlaceholder(Integer.valueOf(defaultResource)).build(), new ImageLoadCallback() {
                @Override // com.cyvenor.imagelib.callback.ImageLoadCallback
                public void onError() {
                    // Load failures are reported with the URL; success needs no action on this
                    // branch.
                    BigDataErrorReporter.getInstance().report("load avatar GlideCircleImageView ", new String[]{url});
                }

                @Override // com.cyvenor.imagelib.callback.ImageLoadCallback
                public void onSuccess() {
                }
            });
        } else if (v instanceof ImageView) {
            ImageLoader.loadImage((ImageView) v, url, ImageRequestBuilder2.newBuilder(ImageLoader.DEFAULT_OPTIONS).setCircleCrop(true).setCrossFade(true).setPlaceholder(Integer.valueOf(defaultResource)).build(), new ImageLoadCallback() {
                @Override // com.cyvenor.imagelib.callback.ImageLoadCallback
                public void onSuccess() {
                    ((ImageView) v).setImageResource(0);
                }

                @Override // com.cyvenor.imagelib.callback.ImageLoadCallback
                public void onError() {
                    // The report label differs from the GlideCircleImageView branch, so the two
                    // load paths can be told apart in reports.
                    BigDataErrorReporter.getInstance().report("load avatar  ImageView ", new String[]{url});
                }
            });
        }
    }

    @Override
    protected int obtainLayoutResourceId() {
        // Layout inflated for this fragment; it must contain every id that the binding class looks
        // up.
        return com.rallerel.imgo.activity.R.layout.layout_fantuan_user_homepage_star_intro;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the throw pass without a throws clause. At runtime the
        // original throwable propagates unchanged, and the declared RuntimeException is never
        // returned.
        throw (T) thrown;
    }

    private void callSuperOnInitializeUI(View contentView, Bundle savedInstanceState) {
        // Gives the static body method access to super.onInitializeUI, which it cannot call
        // itself.
        super.onInitializeUI(contentView, savedInstanceState);
    }
}
