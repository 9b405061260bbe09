/*
 * Renders a search result row of three cards, each in its own frame. Either constructor passes the
 * render data to BaseResultViewRender and copies the first three ModuleData entries into items;
 * the second also records a pager and a page index for click reporting. initializeUI hides all
 * three frames, then fills each frame whose entry exists through setItemData, which wraps the call
 * in LibTryCatchRuntimeAspect.excuteWithTryCatch. bindItem keeps one ViewHolder per frame in the
 * view tag and picks the click callback from the two indexes.
 */
package com.cyvenor.ui.search.result;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.teltenix.R;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.ui.search.adapter.BaseResultViewRender;
import com.cyvenor.ui.search.bean.SearchResultRenderData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;

public class CcrossViewRender extends BaseResultViewRender {

    /**
     * Holds either nothing or exactly three entries, since addItems adds all three or none.
     */
    private ArrayList<SearchResultRenderData.ModuleData> items = new ArrayList<>();
    /**
     * Both indexes stay -1 unless the pager constructor sets them; a negative value makes clicks
     * use onItemClicked.
     */
    int pageIndex = -1;
    int pagerIndex = -1;

    public CcrossViewRender(@NonNull Context context, @NonNull CommonViewHolder holder, @NonNull SearchResultRenderData data) {
        super(context, holder, data);
        this.addItems(data.data);
    }

    public CcrossViewRender(@NonNull Context context,
                            @NonNull CommonViewHolder holder,
                            @NonNull SearchResultRenderData.ModuleData[] childs,
                            @NonNull SearchResultRenderData data, int pag, int idx) {
        super(context, holder, data);
        this.addItems(childs);
        // The idx argument goes to pageIndex and pag goes to pagerIndex.
        pageIndex = idx;
        pagerIndex = pag;
    }

    private void addItems(@NonNull SearchResultRenderData.ModuleData[] childs) {
        // Fewer than three children adds nothing, leaving all frames hidden; with five, only
        // indexes 0 to 2 are kept. A null array throws NullPointerException here.
        if (childs.length >= 3) {
            items.add(childs[0]);
            items.add(childs[1]);
            items.add(childs[2]);
        }
    }

    @Override
    @NonNull
    public BaseResultViewRender initializeUI() {
        // Frames are hidden first so that a reused row with no entry for a frame shows nothing
        // stale there; bindItem makes each filled frame visible.
        viewHolder.getView(com.rallerel.imgo.activity.R.id.itemFrame1).setVisibility(View.INVISIBLE);
        viewHolder.getView(com.rallerel.imgo.activity.R.id.itemFrame2).setVisibility(View.INVISIBLE);
        viewHolder.getView(com.rallerel.imgo.activity.R.id.itemFrame3).setVisibility(View.INVISIBLE);
        if (items.size() < 1) {
            return this;
        }
        setItemData(items.get(0), viewHolder.getView(com.rallerel.imgo.activity.R.id.itemFrame1), 0);

        if (items.size() == 1) {
            return this;
        }
        setItemData(items.get(1), viewHolder.getView(com.rallerel.imgo.activity.R.id.itemFrame2), 1);

        if (items.size() == 2) {
            return this;
        }
        setItemData(items.get(2), viewHolder.getView(com.rallerel.imgo.activity.R.id.itemFrame3), 2);

        return this;
    }

    /**
     * Describes the signature of setItemData for the join point built on each call; it is set once
     * by the static block.
     */
    private static JoinPoint.StaticPart setItemDataJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CcrossViewRender.java", CcrossViewRender.class);
        setItemDataJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "setItemData", "com.cyvenor.ui.search.result.CcrossViewRender", "com.cyvenor.ui.search.bean.SearchResultRenderData$ModuleData:android.view.View:int", "model:view:index", "", "void"), 70);
    }

    // Runs bindItem through the try-catch aspect
    @WithTryCatchRuntime
    private void setItemData(@NonNull SearchResultRenderData.ModuleData model, @NonNull View theView, int index) {
        try {
            JoinPoint joinPoint = Factory.makeJP(setItemDataJoinPoint, this, this, new Object[]{model, theView, Conversions.intObject(index)});
            // The render, model, view, boxed index and join point are packed into a
            // CcrossViewRenderCall closure and passed to excuteWithTryCatch.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new CcrossViewRenderCall(new Object[]{this, model, theView, Conversions.intObject(index), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything that escapes is rethrown as is, without wrapping, even when it is a checked
            // Throwable.
            throw rethrow(throwable);
        }
    }

    /**
     * A null model clears the click handler and returns, so the frame keeps the INVISIBLE state
     * set by initializeUI.
     */
    static final void bindItem(CcrossViewRender render, SearchResultRenderData.ModuleData model, View itemView, int index, JoinPoint joinPoint) {
        if (model == null) {
            itemView.setOnClickListener(null);
            return;
        }
        itemView.setVisibility(View.VISIBLE);

        ViewHolder localHolder;
        // The ViewHolder is cached in the frame's tag so that ButterKnife binds each frame only
        // once; any other object in the tag would fail the cast.
        if (itemView.getTag() != null) {
            localHolder = (ViewHolder) itemView.getTag();
        } else {
            localHolder = new ViewHolder(itemView);
            itemView.setTag(localHolder);
        }

        ImageLoader.display(localHolder.mIvImage, model.img, R.drawable.shape_placeholder);
        localHolder.mTvName.setText(model.title);
        render.setTextContent(localHolder.mTvRightBottom, model.rightBottomCorner);
        render.setCornerTextContent(localHolder.mTvRightTop, model.rightTopCorner);
        // The play-list badge shows only for two or more videos: videoCount 3 shows "3", while 1
        // or 0 hides the badge.
        if (model.videoCount > 1) {
            localHolder.mRlPlayList.setVisibility(View.VISIBLE);
            localHolder.mTvPlayListNum.setText(String.valueOf(model.videoCount));
        } else {
            localHolder.mRlPlayList.setVisibility(View.GONE);
        }

        itemView.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                // itemListener is read when the click happens, so a listener set after binding is
                // still used.
                if (render.itemListener != null) {
                    // Both indexes must be zero or more for the pager callback, which receives
                    // false, the pager index, the page index and this card's position.
                    if (render.pageIndex < 0 || render.pagerIndex < 0) {
                        render.itemListener.onItemClicked(index, render.renderData);
                    } else {
                        render.itemListener.onPagerItemClicked(false, render.pagerIndex, render.pageIndex, index, render.renderData);
                    }
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Views of one card frame, filled by ButterKnife.bind through
     * CcrossViewRender$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(com.cyvenor.live.R.id.ivImage)
        ImageView mIvImage;
        @BindView(com.rallerel.imgo.activity.R.id.tvRightBottom)
        TextView mTvRightBottom;
        @BindView(com.rallerel.imgo.activity.R.id.tvPlayListNum)
        TextView mTvPlayListNum;
        @BindView(com.rallerel.imgo.activity.R.id.rlPlayList)
        RelativeLayout mRlPlayList;
        @BindView(com.rallerel.imgo.activity.R.id.tvTopRightCorner)
        TextView mTvTopRightCorner;
        @BindView(com.rallerel.imgo.activity.R.id.tvName)
        TextView mTvName;
        @BindView(com.rallerel.imgo.activity.R.id.tvRightTop)
        TextView mTvRightTop;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
