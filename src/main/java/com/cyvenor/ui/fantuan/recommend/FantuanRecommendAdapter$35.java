/*
 * Builds topic rows inside a nested list: an avatar with a fallback image, a title, a description
 * and an intro line, with click handlers on the row and on the intro. setUI routes its arguments
 * through LibTryCatchRuntimeAspect with a join point, and bindView then fills the row. getCount is
 * not overridden here, so the row count comes from BaseListAdapter.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.player.info.pop.FantuanTopicListEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;
import com.cyvenor.widget.BaseListAdapter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

class FantuanRecommendAdapter$35 extends BaseListAdapter<FantuanTopicListEntity.DataBean.TopicBean> {
    /**
     * Join point static part for setUI, created once in the static block.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final FantuanRecommendAdapter this$0;
    /**
     * Item that row clicks report, read by FantuanRecommendAdapter$35$1.
     */
    final FantuanRecommendItem val$item;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("FantuanRecommendAdapter.java", FantuanRecommendAdapter$35.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setUI", "", "com.rallerel.imgo.widget.CommonViewHolder:int:com.rallerel.player.info.pop.FantuanTopicListEntity$DataBean$TopicBean:java.util.List", "holder:itemPosition:topicData:payLoads", "", "void"), 1621);
    }

    /**
     * Stores the enclosing adapter and item, then hands the list and the inflater to
     * BaseListAdapter.
     */
    FantuanRecommendAdapter$35(FantuanRecommendAdapter adapter, List list, LayoutInflater layoutInflater, FantuanRecommendItem fantuanRecommendItem) {
        this$0 = adapter;
        val$item = fantuanRecommendItem;
        super(list, layoutInflater);
    }

    // Runs bindView through the crash-catching aspect
    @Override
    @WithTryCatchRuntime
    public void setUI(CommonViewHolder h, int itemPosition, FantuanTopicListEntity.DataBean.TopicBean topicData, @NonNull List<Object> payLoads) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[0]);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            // The array order must match bindView's parameters: adapter, holder, boxed position,
            // topic, payloads, join point.
            aspectOf.excuteWithTryCatch(new TopicSetUiClosure(new Object[]{this, h, Conversions.intObject(itemPosition), topicData, payLoads, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Static binder in which h is the adapter instance passed on to the click listeners.
     */
    static final void bindView(FantuanRecommendAdapter$35 h, CommonViewHolder holder, int itemPosition, FantuanTopicListEntity.DataBean.TopicBean topicData, List payLoads, JoinPoint joinPoint) {
        MgFrescoImageView ivAvatar;
        // A null topic changes nothing on the reused row, including any click listener set by an
        // earlier bind.
        if (topicData != null) {
            // The row listener carries this row's position and reports the enclosing adapter's
            // item.
            holder.getItemView().setOnClickListener(new FantuanRecommendAdapter$35$1(h, itemPosition));
            ivAvatar = (MgFrescoImageView) holder.getView(R.id.ivAvatar);
            // With no image object or an empty URL, the bundled default drawable loads as a circle
            // with no callback. Otherwise the URL loads with that drawable as its default.
            if (topicData.image == null || TextUtils.isEmpty(topicData.image.imgUrl)) {
                ImageLoader.load(ivAvatar, Integer.valueOf(com.rallerel.player.R.drawable.icon_default_avatar_90), ImageRequestBuilder2.newBuilder(ImageLoader.DEFAULT_OPTIONS).asCircle(true).build(), null);
            } else {
                ImageLoader.loadWithDefault(ivAvatar, topicData.image.imgUrl, com.rallerel.player.R.drawable.icon_default_avatar_90);
            }
            ((TextView) holder.getView(R.id.ivTopicName)).setText(topicData.title);
            ((TextView) holder.getView(R.id.ivDesc)).setText(topicData.discription);
            TextView textView = (TextView) holder.getView(R.id.ivIntro);
            textView.setText(String.format("", topicData.discessNumStr, AppContext.getContext().getResources().getString(R.string.topic_discuss_num)));
            ((TextView) holder.getView(R.id.ivIntro)).setOnClickListener(new FantuanRecommendAdapter$35$2(h));
        }
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        // Every topic row uses this one layout, whatever viewType is.
        return R.layout.item_fantuan_page_topic_list_item;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast rethrows any throwable without a throws clause, and the method never
        // returns normally.
        throw (T) thrown;
    }
}
