/*
 * Backs a list of search recommendation rows. Each row is a RecommendItem whose viewType selects
 * one of two layouts: a picture row with up to three ListWithPicBean entries and rank badges, or a
 * text row with one ranked ListOnlyTextBean, a trend marker and an optional colored label. getView
 * asks getItemViewType, then fills a recycled or newly inflated view through a holder kept in the
 * view's tag. Each clickable slot gets one of the SearchRecommendAdaper$1..$4 handlers. They read
 * listener and sourceType from this adapter when clicked, so setSourceType and the constructor's
 * listener decide where clicks go. setRecommendData replaces the list through the try-catch
 * aspect.
 */
package com.cyvenor.ui.search.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ColorUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.net.entity.SearchHotkeyEntity;
import com.cyvenor.ui.search.bean.SearchClickInfo;
import com.cyvenor.ui.search.bean.SearchJumpKind;
import com.cyvenor.ui.search.bean.SearchReportInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

public class SearchRecommendAdaper extends BaseAdapter {

    /**
     * Values stored in RecommendItem.viewType. BaseAdapter expects item view types from 0 to
     * getViewTypeCount() minus 1, so these two values must stay 0 and 1 unless the count changes
     * too.
     */
    public static final int VIEW_TYPE_PIC = 0;
    public static final int VIEW_TYPE_TEXT = 1;
    /**
     * Static part for setRecommendData's execution join point, filled once by initJoinPoints in
     * the static block.
     */
    private static JoinPoint.StaticPart JOIN_POINT_0 = null;

    static {
        initJoinPoints();
    }

    /**
     * Rank badge backgrounds per row: the row position selects an inner array, and its entries 0,
     * 1 and 2 go to picture slots 1, 2 and 3.
     */
    private int[][] rankBgResIds = {};
    /**
     * 为 0 时点击跳转视频，否则跳转搜索结果页
     **/
    int sourceType;
    private Context context;
    /**
     * Read by the click handlers only when a click happens; when null, clicks report nothing.
     */
    protected OnRecommendClickListener listener;
    /**
     * Held by reference as given. setRecommendData swaps in another list. getCount and
     * getItemViewType treat null as an empty list.
     */
    private ArrayList<RecommendItem> items;

    public SearchRecommendAdaper(@NonNull Context context,
                                 @NonNull ArrayList<RecommendItem> dataList,
                                 OnRecommendClickListener listener) {
        this.context = context;
        this.items = dataList;
        this.listener = listener;

    }

    public void setSourceType(int type) {
        this.sourceType = type;
    }


    @Override
    public int getCount() {
        // Returns 0 for a null list, otherwise the list size, so one row is drawn per
        // RecommendItem.
        return (null == items) ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        // Always null; getView reads items directly instead of going through getItem.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Body of setRecommendData: it swaps the list and calls notifyDataSetChanged so the attached
     * list asks again for the count and the views. setRecommendData does not call it directly. It
     * packs {this, dataList, joinPoint}, in this parameter order, into a closure for the aspect.
     */
    static final void doSetRecommendData(SearchRecommendAdaper ajc$this, ArrayList<RecommendItem> items, JoinPoint joinPoint) {
        ajc$this.items = items;
        ajc$this.notifyDataSetChanged();
    }

    @WithTryCatchRuntime
    public void setRecommendData(@NonNull ArrayList<RecommendItem> dataList) {
        try {
            JoinPoint joinPoint = Factory.makeJP(JOIN_POINT_0, this, this, dataList);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, dataList, joinPoint};
            aspect.excuteWithTryCatch(new SetRecommendDataClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecommendItem item = items.get(position);
        // Any viewType other than VIEW_TYPE_PIC, for example 1 or 5, goes to the text layout.
        if (getItemViewType(position) == VIEW_TYPE_PIC) {
            return getImageItemView(position, convertView, parent, item);
        } else {
            return getTextItemView(position, convertView, parent, item);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions at or past the end, and a null list, report VIEW_TYPE_PIC. With three items,
        // position 3 returns 0.
        if (items != null && items.size() > position) {
            return items.get(position).viewType;
        } else {
            return VIEW_TYPE_PIC;
        }
    }

    /**
     * Builds or rebinds a text row. item_search_recommend_text is inflated only when there is no
     * convertView, and its views are cached in a TextItemHolder tag. Every call then sets the rank
     * number, title, trend marker, rank color, click listener and label. With no item or no
     * textBean, convertView comes back unchanged, which may be null or a view still showing older
     * content.
     */
    private View getTextItemView(int position,
                                 @Nullable View convertView,
                                 @Nullable ViewGroup parent,
                                 @NonNull RecommendItem recommendItem) {
        if (recommendItem == null || recommendItem.textBean == null) {
            return convertView;
        }

        final SearchHotkeyEntity.DataBean.ToplistBean.ListBeanX.ListOnlyTextBean bean = recommendItem.textBean;
        TextItemHolder holder;
        // A recycled convertView is cast to TextItemHolder. The list only hands back views of the
        // same view type, which getViewTypeCount and getItemViewType make possible.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_recommend_text, parent, false);
            holder = new TextItemHolder();
            holder.rankText = convertView.findViewById(R.id.rankText);
            holder.titleText = convertView.findViewById(R.id.titleText);
            holder.upRightImg = convertView.findViewById(R.id.upRightImg);
            holder.upRightText = convertView.findViewById(R.id.upRightText);
            holder.connerTitle = convertView.findViewById(com.cyvenor.live.R.id.connerTitle);
            convertView.setTag(holder);
        } else {
            holder = (TextItemHolder) convertView.getTag();
        }
        holder.rankText.setText(String.valueOf(recommendItem.textBean.index));
        holder.titleText.setText(recommendItem.textBean.clipName);
        // Null or empty icon hides both trend views. "down" and "stable" show their images. Any
        // other text is shown as plain text, so "new" shows upRightText reading "new".
        if (TextUtils.isEmpty(recommendItem.textBean.icon)) {
            holder.upRightImg.setVisibility(View.GONE);
            holder.upRightText.setVisibility(View.GONE);
        } else {
            if (TextUtils.equals(recommendItem.textBean.icon, "")) {
                holder.upRightImg.setVisibility(View.VISIBLE);
                holder.upRightText.setVisibility(View.GONE);
                holder.upRightImg.setImageResource(R.drawable.search_dategoup_icon);
            } else if (TextUtils.equals(recommendItem.textBean.icon, "down")) {
                holder.upRightImg.setVisibility(View.VISIBLE);
                holder.upRightText.setVisibility(View.GONE);
                holder.upRightImg.setImageResource(R.drawable.search_dategodown_icon);
            } else if (TextUtils.equals(recommendItem.textBean.icon, "stable")) {
                holder.upRightImg.setVisibility(View.VISIBLE);
                holder.upRightText.setVisibility(View.GONE);
                holder.upRightImg.setImageResource(R.drawable.search_date_keep_icon);
            } else {
                holder.upRightImg.setVisibility(View.GONE);
                holder.upRightText.setVisibility(View.VISIBLE);
                holder.upRightText.setText(recommendItem.textBean.icon);
            }
        }
        // A new listener is set on each bind and replaces the previous row's one, so a recycled
        // view reports the bean it now shows.
        convertView.setOnClickListener(new SearchRecommendAdaper$1(this, bean));

        // Positions 0, 1 and 2 use the second color resource; from position 3 on, the first one.
        holder.rankText.setTextColor(context.getResources().getColor(position > 2 ? com.teltenix.R.color.color_888888 : com.teltenix.R.color.color_v60_mgtv));
        bindLabel(bean.label,holder.connerTitle);
        return convertView;
    }

    /**
     * Shows the label as a badge with a rounded background. A null view does nothing. The badge is
     * hidden when the label is missing, its color or text is empty, or ColorUtils.isValidText
     * rejects the text. The corner radius is 3 dp converted to pixels through the view's context.
     * label.color goes through ColorUtils.parseColor with 0 as the second argument.
     */
    private void bindLabel(@Nullable SearchHotkeyEntity.DataBean.ToplistBean.ListBeanX.Label label,@Nullable TextView textView){
        if(textView==null){
            return;
        }
        if(label==null||TextUtils.isEmpty(label.color)||TextUtils.isEmpty(label.text)||!ColorUtils.isValidText(label.text)){
            textView.setVisibility(View.GONE);
            return;
        }
        // A new drawable on each bind, so label views never share one drawable's color.
        GradientDrawable gradientDrawable =  new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(ScreenUtil.dipToPx(textView.getContext(), 3.0F));
        int colorInt = ColorUtils.parseColor(label.color, 0);
        gradientDrawable.setColor(colorInt);

        textView.setBackgroundDrawable(gradientDrawable);
        textView.setText(label.text);
        textView.setVisibility(View.VISIBLE);
    }


    /**
     * Builds or rebinds a picture row of up to three slots. Items with no picture beans, and rows
     * at position 3 or later, get convertView back unchanged. Slot n shows picBeans[n-1]: its
     * title, its image loaded with a placeholder, rank background resArr[n-1], its updateDesc in
     * the corner, and a click listener. With two beans, for example, slots 1 and 2 are filled and
     * slot 3 stays INVISIBLE.
     */
    private View getImageItemView(int position,
                                  @Nullable View convertView,
                                  @Nullable ViewGroup parent,
                                  @NonNull RecommendItem recommendItem) {
        if (recommendItem == null || recommendItem.picBeans == null || recommendItem.picBeans.size() == 0) {
            return convertView;
        }
        if (position > 2) {
            // 只有前三个位置按图片项展示
            return convertView;
        }
        // Picks this row's badge set before any view work; the three entries are used below in
        // slot order.
        int[] resArr = rankBgResIds[position];
        ImageItemHolder holder;
        // The holder is built only on first inflation; recycled picture views reuse the one in
        // their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_recommend_img, parent, false);
            holder = new ImageItemHolder();
            holder.bottomTitle1 = convertView.findViewById(R.id.tvBottomTitle1);
            holder.bottomTitle2 = convertView.findViewById(R.id.tvBottomTitle2);
            holder.bottomTitle3 = convertView.findViewById(R.id.tvBottomTitle3);
            holder.image1 = convertView.findViewById(R.id.ivImage1);
            holder.image2 = convertView.findViewById(R.id.ivImage2);
            holder.image3 = convertView.findViewById(R.id.ivImage3);
            holder.topRank1 = convertView.findViewById(R.id.topRank1);
            holder.topRank2 = convertView.findViewById(R.id.topRank2);
            holder.topRank3 = convertView.findViewById(R.id.topRank3);
            holder.frame1 = convertView.findViewById(R.id.frame1);

            holder.frame2 = convertView.findViewById(R.id.frame2);

            holder.frame3 = convertView.findViewById(R.id.frame3);
            holder.corner1 = convertView.findViewById(R.id.right_bottom_corner1);
            holder.corner2 = convertView.findViewById(R.id.right_bottom_corner2);
            holder.corner3 = convertView.findViewById(R.id.right_bottom_corner3);
            convertView.setTag(holder);
        } else {
            holder = (ImageItemHolder) convertView.getTag();
        }
        //init
        holder.frame1.setVisibility(View.INVISIBLE);
        holder.frame2.setVisibility(View.INVISIBLE);
        holder.frame3.setVisibility(View.INVISIBLE);
        if (recommendItem.picBeans.size() == 0) {
            return convertView;
        }
        final SearchHotkeyEntity.DataBean.ToplistBean.ListBeanX.ListWithPicBean bean1 = recommendItem.picBeans.get(0);
        // Every frame is first reset to INVISIBLE, so a recycled view that showed three pictures
        // keeps no stale slots when this item has fewer. INVISIBLE rather than GONE keeps the
        // empty slots' space.
        holder.frame1.setVisibility(View.VISIBLE);
        holder.bottomTitle1.setText(bean1.clipName);
        ImageLoader.load(holder.image1, bean1.image, com.teltenix.R.drawable.shape_placeholder);
        holder.topRank1.setBackgroundResource(resArr[0]);

        setTextOrHide(holder.corner1, bean1.updateDesc);
        holder.frame1.setOnClickListener(new SearchRecommendAdaper$2(this, bean1));
        // The row stops after as many slots as there are beans. Beans past the third are never
        // shown: with five beans only the first three appear.
        if (recommendItem.picBeans.size() == 1) {
            return convertView;
        }
        final SearchHotkeyEntity.DataBean.ToplistBean.ListBeanX.ListWithPicBean bean2 = recommendItem.picBeans.get(1);
        holder.frame2.setVisibility(View.VISIBLE);
        holder.bottomTitle2.setText(bean2.clipName);
        ImageLoader.load(holder.image2, bean2.image, com.teltenix.R.drawable.shape_placeholder);
        holder.topRank2.setBackgroundResource(resArr[1]);
        setTextOrHide(holder.corner2, bean2.updateDesc);
        holder.frame2.setOnClickListener(new SearchRecommendAdaper$3(this, bean2));
        holder.bottomTitle2.setText(bean2.clipName);
        ImageLoader.load(holder.image2, bean2.image, com.teltenix.R.drawable.shape_placeholder);

        if (recommendItem.picBeans.size() == 2) {
            return convertView;
        }
        final SearchHotkeyEntity.DataBean.ToplistBean.ListBeanX.ListWithPicBean bean3 = recommendItem.picBeans.get(2);
        holder.frame3.setVisibility(View.VISIBLE);
        holder.bottomTitle3.setText(bean3.clipName);
        ImageLoader.load(holder.image3, bean3.image, com.teltenix.R.drawable.shape_placeholder);
        holder.topRank3.setBackgroundResource(resArr[2]);
        setTextOrHide(holder.corner3, bean3.updateDesc);
        holder.frame3.setOnClickListener(new SearchRecommendAdaper$4(this, bean3));
        holder.bottomTitle3.setText(bean3.clipName);
        ImageLoader.load(holder.image3, bean3.image, com.teltenix.R.drawable.shape_placeholder);

        return convertView;
    }

    /**
     * 设置标签文本
     */
    protected void setTextOrHide(@NonNull TextView textView, @Nullable String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Prepares the static join point for setRecommendData when the class loads, before any
     * instance can call it.
     */
    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("SearchRecommendAdaper.java", SearchRecommendAdaper.class);
        JOIN_POINT_0 = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "setRecommendData", "com.cyvenor.ui.search.adapter.SearchRecommendAdaper", "java.util.ArrayList", "datalist", "", "void"), 74);
    }

    /**
     * Lets the aspect call's Throwable, including checked types, leave setRecommendData unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Receives every row click. jumpKind comes from sourceType, clickInfo from the bean's partId,
     * clipId and clipName, and reportInfo from its rpt and act.
     */
    public interface OnRecommendClickListener {

        void onClick(@NonNull SearchJumpKind jumpKind,
                     @NonNull SearchClickInfo clickInfo,
                     @NonNull SearchReportInfo reportInfo);

    }

    /**
     * One list row. viewType chooses which field getView uses: text rows read textBean and picture
     * rows read picBeans, so the other field may be null.
     */
    public static class RecommendItem {

        public int viewType;
        public List<SearchHotkeyEntity.DataBean.ToplistBean.ListBeanX.ListWithPicBean> picBeans;
        public SearchHotkeyEntity.DataBean.ToplistBean.ListBeanX.ListOnlyTextBean textBean;

        public RecommendItem(int viewType,
                             @Nullable SearchHotkeyEntity.DataBean.ToplistBean.ListBeanX.ListOnlyTextBean textBean,
                             @Nullable List<SearchHotkeyEntity.DataBean.ToplistBean.ListBeanX.ListWithPicBean> picBeans) {
            this.viewType = viewType;
            this.textBean = textBean;
            this.picBeans = picBeans;
        }
    }

    /**
     * Views looked up once per inflated text row and kept in its tag so rebinding skips
     * findViewById. connerTitle uses an id from a different R class than the other views.
     */
    static class TextItemHolder {
        TextView rankText;
        TextView titleText;
        ImageView upRightImg;
        TextView upRightText;
        TextView connerTitle;
    }

    /**
     * Three parallel groups of slot views, where suffix n belongs to picture n. frameN is the
     * clickable container that is made visible or invisible.
     */
    static class ImageItemHolder {
        View frame1;
        TextView bottomTitle1;
        TextView corner1;
        ImageView image1;
        ImageView topRank1;

        View frame2;
        TextView bottomTitle2;
        TextView corner2;
        ImageView image2;
        ImageView topRank2;

        View frame3;
        TextView bottomTitle3;
        TextView corner3;
        ImageView image3;
        ImageView topRank3;
    }
}
