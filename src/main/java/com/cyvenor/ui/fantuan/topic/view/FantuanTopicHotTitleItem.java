/*
 * A LinearLayout row that shows one hot topic: a rank icon, the title, an optional read-count
 * text, an optional mark image and up to three round user avatars. initViews inflates the layout
 * and starts every optional view hidden. setData then fills the row from a topic and its position,
 * and loadAvatar is called for each avatar URL. setData first hides all three avatars and then
 * shows only as many as there are URLs, so a reused row drops avatars left from an earlier topic.
 */
package com.cyvenor.ui.fantuan.topic.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.player.info.pop.FantuanTopicListEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;

public class FantuanTopicHotTitleItem extends LinearLayout {

    /**
     * Tag for LogUtil, set to the runtime class name, so a subclass logs under its own name.
     */
    final String logTag = getClass().getName();
    private TextView titleView;
    private MgFrescoImageView hotIcon;
    private FantuanTopicListEntity.DataBean.TopicBean topic;
    ImageView markImage;
    TextView descView;
    MgFrescoImageView avatarView1, avatarView2, avatarView3;

    public FantuanTopicHotTitleItem(Context context) {
        super(context);
        initViews(context);
    }

    public FantuanTopicHotTitleItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FantuanTopicHotTitleItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * All three constructors end here. Inflating with this as the root attaches the layout's views
     * directly to this LinearLayout.
     */
    private void initViews(Context context) {
        final View view = View.inflate(context, R.layout.item_fantuan_topic_hotlist_item, this);
        titleView = view.findViewById(com.cyvenor.live.R.id.hot_title);
        hotIcon = view.findViewById(R.id.hot_icon);
        markImage = view.findViewById(R.id.ivTopicMark);
        descView = view.findViewById(R.id.ivDesc);
        avatarView1 = view.findViewById(R.id.ivHotAvatar1);
        avatarView2 = view.findViewById(R.id.ivHotAvatar2);
        avatarView3 = view.findViewById(R.id.ivHotAvatar3);

        descView.setVisibility(GONE);
        markImage.setVisibility(GONE);

        avatarView1.setVisibility(GONE);
        avatarView2.setVisibility(GONE);
        avatarView3.setVisibility(GONE);
    }

    /**
     * Shows the view and loads url into it as a circle with a 1 dp white border, scaled with
     * FIT_CENTER. The defaultIcon argument is not read.
     */
    private void loadAvatar(MgFrescoImageView simpleDraweeView ,String url , int defaultIcon){

        RoundingParams roundParams = new RoundingParams();
        roundParams.setBorder(AppContext.getContext().getResources().getColor(com.teltenix.R.color.color_FFFFFF), ScreenUtil.dip2px(AppContext.getContext(), 1f));
        roundParams.setRoundAsCircle(true);
        simpleDraweeView.setVisibility(VISIBLE);
        simpleDraweeView.getHierarchy().setRoundingParams(roundParams);
        simpleDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        // setForceStaticImage makes Fresco decode only a still frame, so animated avatars do not
        // play.
        ImageDecodeOptions imageDecodeOptions = new ImageDecodeOptionsBuilder()
                .setForceStaticImage(true)
                .build();

        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        builder.setImageDecodeOptions(imageDecodeOptions);
        // Passing the current controller lets Fresco reuse it rather than build a new one for each
        // load.
        PipelineDraweeControllerBuilder builder1 = Fresco.newDraweeControllerBuilder().setOldController(simpleDraweeView.getController());
        builder1.setUri(Uri.parse(url));
        builder1.setImageRequest(builder.build());
        simpleDraweeView.setController(builder1.build());
    }

    /**
     * index picks the rank icon. Values 0 to 3 map to the four fantuan_topic drawables, and any
     * other value leaves the icon set earlier.
     */
    @WithTryCatchRuntime
    public void setData(FantuanTopicListEntity.DataBean.TopicBean topic,int index) {
        LogUtil.log(logTag, "setData:" + topic);
        this.topic = topic;
        if (this.topic != null) {
            titleView.setText(this.topic.title);
        }

        if (index == 0) {
            hotIcon.setImageResource(R.drawable.fantuan_topic_one);
        } else if (index == 1) {
            hotIcon.setImageResource(R.drawable.fantuan_topic_two);
        } else if (index == 2) {
            hotIcon.setImageResource(R.drawable.fantuan_topic_three);
        } else if (index == 3) {
            hotIcon.setImageResource(R.drawable.fantuan_topic_four);
        }

        // The read-count text appears only when readNumStr is non-empty. It is formatted into the
        // string resource, which uses it as its argument.
        if (!TextUtils.isEmpty(topic.readNumStr)){
            String str = String.format(AppContext.getContext().getResources().getString(R.string.fantuan_starcoming_liveinfo_join_num), topic.readNumStr);
            descView.setVisibility(VISIBLE);
            descView.setText(str);
        }


        // The tag must parse as an integer. "1" and "2" each load their own mark drawable, while
        // another number such as "3", a non-numeric value such as "abc", or an empty tag hides the
        // mark.
        if (!TextUtils.isEmpty(topic.tag)){
            markImage.setVisibility(VISIBLE);
            try{
                int type = Integer.parseInt(topic.tag);
                if (type == 1){
                        ImageLoader.loadResource(markImage, R.drawable.fantuan_reliao, ImageLoader.defaultOptions, null);
                    }else if (type == 2){
                        ImageLoader.loadResource(markImage, R.drawable.fantuan_xinshang, ImageLoader.defaultOptions, null);
                    }else{
                        markImage.setVisibility(GONE);
                    }
            } catch (NumberFormatException e) {
                markImage.setVisibility(GONE);
            }
        }else{
            markImage.setVisibility(GONE);
        }

        // Hiding every avatar first means that a topic with fewer URLs than the last one shown
        // leaves no old avatars visible.
        MgFrescoImageView[] drawees = new MgFrescoImageView[]{avatarView1, avatarView2, avatarView3};
        for (int i = 0; i < drawees.length; i++) {
            drawees[i].setVisibility(GONE);
        }

        if (topic.userImgs != null && topic.userImgs.size() > 0){
            // The loop is capped by both the list size and 3. With 5 URLs only the first three
            // load; with 2 URLs the third view stays hidden.
            for (int i= 0;i<topic.userImgs.size() && i < 3;i++){
                drawees[i].setVisibility(VISIBLE);
                loadAvatar(drawees[i],topic.userImgs.get(i) ,R.drawable.icon_default_avatar_70 );
            }
        }

    }
}
