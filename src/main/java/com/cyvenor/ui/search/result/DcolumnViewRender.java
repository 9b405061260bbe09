/*
 * Renders a search-result module as up to three image columns in itemFrame1 to itemFrame3. The
 * constructors copy a module array into modules, and the second one also records pager and page
 * indexes. initializeUI hides every frame and calls setItemData for each of the first three
 * modules. setItemData runs bindItem through LibTryCatchRuntimeAspect, using a join point prepared
 * in the static initializer. bindItem fills the frame and installs a click listener whose callback
 * depends on whether both indexes are set.
 */
package com.cyvenor.ui.search.result;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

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

/**
 * 模块展现渲染器
 */
public class DcolumnViewRender extends BaseResultViewRender {

    /**
     * Views of one column frame, bound through DcolumnViewRender$ViewHolder_ViewBinding;
     * mTvBottomDesc may be null when the frame layout has no description view.
     */
    static class ViewHolder {
        /**
         * 封面图
         */
        @BindView(com.cyvenor.live.R.id.ivImage)
        ImageView mIvImage;
        /**
         * 标题
         */
        @BindView(com.rallerel.imgo.activity.R.id.tvBottomTitle)
        TextView mTvBottomTitle;
        /**
         * 信息
         */
        @BindView(com.rallerel.imgo.activity.R.id.tvTopRightCorner)
        TextView mTvTopRightCorner;
        /**
         * 简介
         */
        @BindView(com.rallerel.imgo.activity.R.id.tvBottomDesc)
        @Nullable
        TextView mTvBottomDesc;
        @BindView(com.rallerel.imgo.activity.R.id.tvRightBottomCorner)
        TextView mTvRightBottomCorner;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private ArrayList<SearchResultRenderData.ModuleData> modules = new ArrayList<>();
    /**
     * Both default to -1; bindItem treats the render as a pager page only when each is zero or
     * more.
     */
    int pageIndex = -1;
    int pagerIndex = -1;

    public DcolumnViewRender(@NonNull Context context, @NonNull com.rallerel.imgo.widget.ViewHolder holder, @NonNull SearchResultRenderData renderData) {
        super(context, holder, renderData);
        addModules(renderData.data);
    }

    /**
     * Used when the shown modules are a slice separate from renderData.data; clicks still report
     * renderData.
     */
    public DcolumnViewRender(@NonNull Context context, @NonNull com.rallerel.imgo.widget.ViewHolder holder, @NonNull SearchResultRenderData.ModuleData[] data, @NonNull SearchResultRenderData renderData, int pagerIndex, int pageIndex) {
        super(context, holder, renderData);
        addModules(data);
        this.pageIndex = pageIndex;
        this.pagerIndex = pagerIndex;
    }

    /**
     * Copies the array slot by slot, so later changes to the array do not reach the list, while
     * the elements themselves are shared.
     */
    private void addModules(@NonNull SearchResultRenderData.ModuleData[] modules) {
        for (int i = 0; i < modules.length; i++) {
            this.modules.add(modules[i]);
        }
    }


    /**
     * 渲染子项
     *
     * @param moduleData 数据
     * @param view       容器view
     */
    @WithTryCatchRuntime
    protected void setItemData(@NonNull final SearchResultRenderData.ModuleData moduleData, final View view, final int index) {
        // 通过 LibTryCatchRuntimeAspect 切面执行 bindItem
        try {
            // The join point carries this render and the three arguments, with index boxed, and
            // refers to the static part built in initJoinPoints.
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, new Object[]{moduleData, view, Conversions.intObject(index)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The closure arguments put the render first and the join point last, the same order
            // as bindItem's parameters.
            Object[] closureArgs = {this, moduleData, view, Conversions.intObject(index), joinPoint};
            aspect.excuteWithTryCatch(new SetItemDataClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    @NonNull
    @Override
    public BaseResultViewRender initializeUI() {
        viewHolder.getView(com.rallerel.imgo.activity.R.id.itemFrame1).setVisibility(View.INVISIBLE);
        viewHolder.getView(com.rallerel.imgo.activity.R.id.itemFrame2).setVisibility(View.INVISIBLE);
        viewHolder.getView(com.rallerel.imgo.activity.R.id.itemFrame3).setVisibility(View.INVISIBLE);

        // Modules beyond the third are ignored; with two modules, for example, frames 1 and 2 are
        // filled and itemFrame3 stays invisible.
        if (modules.size() < 1)
            return this;

        setItemData(modules.get(0), viewHolder.getView(com.rallerel.imgo.activity.R.id.itemFrame1), 0);
        if (modules.size() == 1)
            return this;

        setItemData(modules.get(1), viewHolder.getView(com.rallerel.imgo.activity.R.id.itemFrame2), 1);
        if (modules.size() == 2)
            return this;

        setItemData(modules.get(2), viewHolder.getView(com.rallerel.imgo.activity.R.id.itemFrame3), 2);
        return this;
    }
    /**
     * A null moduleData leaves the frame invisible and removes any earlier click listener, so a
     * recycled frame cannot fire for stale data.
     */
    static final void bindItem(final  DcolumnViewRender render , final SearchResultRenderData.ModuleData moduleData, final View view, final int i, JoinPoint joinPoint) {
        if (moduleData != null) {
            view.setVisibility(View.VISIBLE);
            ViewHolder holder;
            if (view.getTag() != null) {
                holder = (ViewHolder) view.getTag();
            } else {
                holder = new ViewHolder(view);
                view.setTag(holder);
            }
            ImageLoader.load(holder.mIvImage, moduleData.img, R.drawable.shape_placeholder);
            // Like desc, the title is written every time, so a null title clears the previous
            // text.
            holder.mTvBottomTitle.setText(moduleData.title);
            if (holder.mTvBottomDesc != null) {
                // An empty string is written when there is no desc, clearing text left by earlier
                // data.
                holder.mTvBottomDesc.setText(moduleData.desc != null && moduleData.desc.size() != 0 ? moduleData.desc.get(0) : "");
            }

            render.setTextContent(holder.mTvRightBottomCorner, moduleData.rightBottomCorner);
            render.setCornerTextContent(holder.mTvTopRightCorner, moduleData.rightTopCorner);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (render.itemListener != null) {
                        // For example, pagerIndex 2 and pageIndex 0 with item 1 reports
                        // onPagerItemClicked(false, 2, 0, 1, renderData); otherwise only the item
                        // index is reported.
                        if(render.pageIndex >= 0 && render.pagerIndex >=0) {
                            //pager模块中的item点击事件
                            render.itemListener.onPagerItemClicked(false, render.pagerIndex, render.pageIndex, i, render.renderData);
                        } else {
                            render.itemListener.onItemClicked(i, render.renderData);
                        }
                    }
                }
            });
        } else {
            view.setOnClickListener(null);
        }
    }

    /**
     * The cast to T is erased at runtime, so any throwable, checked ones included, leaves
     * unchanged and undeclared; the RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static JoinPoint.StaticPart joinPointStaticPart = null;
    static {
        initJoinPoints();
    }
    /**
     * Runs once at class load, so joinPointStaticPart is ready before any setItemData call; the
     * signature describes setItemData's parameters and void return.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("DcolumnViewRender.java", DcolumnViewRender.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "setItemData", "com.cyvenor.ui.search.result.DcolumnViewRender", "com.cyvenor.ui.search.bean.SearchResultRenderData$ModuleData:android.view.View:int", "model:view:index", "", "void"), 67);

    }
}
