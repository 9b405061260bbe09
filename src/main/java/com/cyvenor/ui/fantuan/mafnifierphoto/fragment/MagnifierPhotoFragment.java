/*
 * Shows one full-screen photo, loaded from a URL passed in the fragment arguments. A progress
 * wheel is shown while it loads, and an error layout replaces it if loading fails. onInitializeUI
 * binds the three views from the layout, and onInitializeData reads the URL and animation flag and
 * then calls setupPhotoView, which needs those views in place. Swiping up, tapping the photo or
 * tapping outside it each sends the same click event and closes the host activity. The activity
 * closes with or without a transition animation, depending on the need_anim flag.
 */
package com.cyvenor.ui.fantuan.mafnifierphoto.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.facebook.imagepipeline.image.ImageInfo;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.widget.ProgressWheel;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;
import com.cyvenor.imagelib.callback.ImageLoadListener;
import com.cyvenor.ui.fantuan.mafnifierphoto.view.CustomPhotoDraweeView;
import com.cyvenor.widget.transition.TransitionHelper;

import me.relex.photodraweeview.OnPhotoTapListener;
import me.relex.photodraweeview.OnViewTapListener;

public class MagnifierPhotoFragment extends BaseFragment2 {

    /**
     * Argument keys: URL_KEY holds the image address and NEED_ANIM_KEY chooses an animated exit.
     */
    public static final String URL_KEY = "url";
    public static final String NEED_ANIM_KEY = "need_anim";

    private String imageUrl;
    private boolean needAnim;

    private CustomPhotoDraweeView photoView;
    private ProgressWheel progressWheel;
    private RelativeLayout errorLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // Without arguments the URL and flag keep their defaults (null and false).
        Bundle bundle = getArguments();
        if (bundle != null) {
            imageUrl = bundle.getString(URL_KEY);
            needAnim = bundle.getBoolean(NEED_ANIM_KEY);
        }
        // This uses photoView, progressWheel and errorLayout, so they must already be bound by
        // onInitializeUI.
        setupPhotoView();
    }

    /**
     * Each call resets the spinner and error views, installs the listeners again (replacing the
     * earlier ones) and starts a new load. This is why the error layout's click can call it again
     * to retry.
     */
    public void setupPhotoView() {
        progressWheel.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        //图片加载错误
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新加载
                setupPhotoView();
            }
        });


        //上滑退出
        photoView.setCallback(new CustomPhotoDraweeView.SwipeUpListener() {
            @Override
            public void onSwipeUp() {
                //发退出事件
                String params = "fpn=" + GlobalConfig3.getInstance().fpn + "&fpid=" + GlobalConfig3.getInstance().fpid;
                EventClickData eventClickData = new EventClickData("fantuan", "125", params);
                BigDataReporter2.getInstance(AppContext.getContext()).sendClickEvent(eventClickData);

                // The event is sent before this check, so it is still reported when the fragment
                // is no longer attached to an activity.
                if (getActivity() == null) {
                    return;
                }
                //退出页面
                if (needAnim) {
                    TransitionHelper.finishWithAnimation(getActivity());
                } else {
                    getActivity().finish();
                }
            }
        });

        //图片查看器 查看区域
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            // A tap on the image area reports the same event and exits the same way as a swipe up.
            @Override
            public void onPhotoTap(View view, float x, float y) {
                //发退出事件
                String params = "fpn=" + GlobalConfig3.getInstance().fpn + "&fpid=" + GlobalConfig3.getInstance().fpid;
                EventClickData eventClickData = new EventClickData("fantuan", "125", params);
                BigDataReporter2.getInstance(AppContext.getContext()).sendClickEvent(eventClickData);

                if (getActivity() == null) {
                    return;
                }
                //退出查看器
                if (needAnim) {
                    TransitionHelper.finishWithAnimation(getActivity());
                } else {
                    getActivity().finish();
                }
            }
        });

        //图片查看器 非查看区域
        photoView.setOnViewTapListener(new OnViewTapListener() {
            // A tap outside the drawn image behaves the same way as a tap on it.
            @Override
            public void onViewTap(View view, float x, float y) {
                //发退出事件
                String params = "fpn=" + GlobalConfig3.getInstance().fpn + "&fpid=" + GlobalConfig3.getInstance().fpid;
                EventClickData eventClickData = new EventClickData("fantuan", "125", params);
                BigDataReporter2.getInstance(AppContext.getContext()).sendClickEvent(eventClickData);

                if (getActivity() == null) {
                    return;
                }
                //退出页面
                if (needAnim) {
                    TransitionHelper.finishWithAnimation(getActivity());
                } else {
                    getActivity().finish();
                }
            }
        });

        //构建request
        ImageRequestBuilder2 imageRequest = null;
        // The choice is made on the literal suffix. For example, "a.gif" loads as an auto-playing
        // animation, but "a.GIF" or "a.gif?w=1" load as still images.
        if (imageUrl.endsWith(".gif")) {
            imageRequest = ImageRequestBuilder2.newBuilder(ImageLoader.DEFAULT_OPTIONS)
                    .setAnimated(true)
                    .setAutoPlay(true)
                    .setScaleType(1)
                    .build();
        } else {
            imageRequest = ImageRequestBuilder2.newBuilder(ImageLoader.DEFAULT_OPTIONS)
                    .setScaleType(1)
                    .build();
        }
        //加载图片
        ImageLoader.load(photoView, imageUrl, imageRequest, new ImageLoadListener() {
            @Override
            public void onSuccess(ImageInfo imageInfo) {
                // Once loaded, the real pixel width and height go to photoView.update, so the view
                // can size its zoomable content.
                progressWheel.setVisibility(View.GONE);
                photoView.update(imageInfo.getWidth(), imageInfo.getHeight());
            }

            @Override
            public void onError() {
                // On failure the error layout appears, and clicking it runs setupPhotoView again.
                progressWheel.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onInitializeUI(View view, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(view, savedInstanceState);
        // The progress wheel id is taken from a different R class than the other two views.
        photoView = view.findViewById(R.id.item_player_photo_view_pv);
        // This id comes from the com.teltenix resources, not from this app's R.
        progressWheel = view.findViewById(com.teltenix.R.id.progress_wheel);
        errorLayout = view.findViewById(R.id.ll_pic_load_error);
    }

    @Override
    protected int obtainLayoutResourceId() {
        // The layout must contain all three ids looked up in onInitializeUI, or those fields stay
        // null.
        return R.layout.item_player_photo_view;
    }

}
