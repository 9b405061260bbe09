/*
 * Nested list adapter that shows a row of followed-user cards followed by one trailing card. The
 * last index of data.list gets the "more" layout and a click handler that sends code 18. Every
 * other index shows an avatar and a nickname and gets a handler that sends code 22.
 * getItemViewType returns layout resource ids directly, and obtainLayoutResourceID passes its
 * argument straight through. setUI runs its body, bindItem, through the try-catch aspect.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.fantuan.entity.FantuanFollowEntity;
import com.cyvenor.widget.BaseListAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

    class FantuanRecommendAdapter$40 extends BaseListAdapter<FantuanFollowEntity.DataBean.ListBean> {

    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Its list size, not the list given to the base adapter, decides which index is the trailing
     * card.
     */
    final FantuanFollowEntity.DataBean val$data;
    /**
     * Row position of this nested list inside the outer adapter; it is sent with every card click.
     */
    final int val$position;
    final FantuanRecommendItem val$item;
    final FantuanRecommendAdapter this$0;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("FantuanRecommendAdapter.java", FantuanRecommendAdapter$40.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setUI", "", "com.rallerel.imgo.widget.CommonViewHolder:int:com.cyvenor.ui.fantuan.entity.FantuanFollowEntity$DataBean$ListBean:java.util.List", "holder:childPosition:listData:payLoads", "", "void"), 1810);
    }

    FantuanRecommendAdapter$40(FantuanRecommendAdapter fantuanrecommendadapter, List list, LayoutInflater inflater, FantuanFollowEntity.DataBean data, int i, FantuanRecommendItem item) {
        this.this$0 = fantuanrecommendadapter;
        this.val$data = data;
        this.val$position = i;
        this.val$item = item;
        super(list, inflater);
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 entries, index 4 takes the more-card layout and indices 0 to 3 take the normal
        // card. An empty list gives size - 1 = -1, which no index matches.
        if (position == this.val$data.list.size() - 1) {
            return R.layout.item_fantuan_my_follow_card_template_more;
        }
        return R.layout.item_fantuan_my_follow_card_template;
    }

    // Body of setUI, run through the try-catch aspect closure
    static final void bindItem(FantuanRecommendAdapter$40 fantuanrecommendadapter$40, CommonViewHolder commonviewholder, int i, FantuanFollowEntity.DataBean.ListBean listbean, List list, JoinPoint joinpoint) {
        // Uses the same last-index test as getItemViewType, so each binding branch matches the
        // layout that was inflated for it.
        if (i == fantuanrecommendadapter$40.val$data.list.size() - 1) {
            commonviewholder.setOnClickListener(R.id.cardView, new FantuanRecommendAdapter$40$1(fantuanrecommendadapter$40, i));
        } else {
            fantuanrecommendadapter$40.loadImage((MgFrescoImageView) commonviewholder.getView(R.id.ivAvatar), listbean.photo, com.rallerel.player.R.drawable.icon_default_avatar_90);
            commonviewholder.setText(com.cyvenor.apm.R.id.tvTitle, listbean.nickName);
            commonviewholder.setOnClickListener(R.id.cardView, new FantuanRecommendAdapter$40$2(fantuanrecommendadapter$40, i));
        }
    }

    @Override
    @WithTryCatchRuntime
    public void setUI(CommonViewHolder commonviewholder, int i, FantuanFollowEntity.DataBean.ListBean listbean, @NonNull List<Object> list) {
        try {
            JoinPoint joinpoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{});

            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch((new SetUIClosure(new Object[]{
                    this, commonviewholder, Conversions.intObject(i), listbean, list, joinpoint
            })).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public int obtainLayoutResourceID(int position) {
        // Returns its argument unchanged. getItemViewType already yields layout ids, so a view
        // type passed in here is already the layout to inflate.
        return position;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
