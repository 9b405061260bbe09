/*
 * Builds the four-column services grid of the personal-center screen from the module list held by
 * the CardDataHelper singleton, not from the bean passed to initData. initData clears the flex
 * layout and inflates one cell per module not flagged as "more". It then pads the last row with
 * null cells and registers a global layout listener. createItemView fills each cell's badge, icon,
 * title and click tag, and onClick sends a tapped cell either to the skin list page or through
 * MeJumper. handleGuideData posts a MeImageEvent of type 2 and adds the grid's screen position
 * when the first module is the guide item.
 */
package com.cyvenor.personalcenter.main.me.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallerel.imgo.foldscreen.FoldHelper;
import com.rallerel.imgo.util.ScreenUtil;
import route.Router.RouterBuilder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;
import com.cyvenor.personalcenter.R;
import com.cyvenor.personalcenter.main.me.MeImageEvent;
import com.cyvenor.personalcenter.main.me.bean.CardData;
import com.cyvenor.personalcenter.main.me.helper.CardDataHelper;
import com.cyvenor.personalcenter.main.me.helper.MeJumper;
import com.cyvenor.personalcenter.main.me.helper.MeServiceReporter;
import com.cyvenor.widget.flex.VerticalFlexLayout;

import java.util.List;

/**
 * 4宫格
 */
public class TabsCardView extends BaseCardView {

    /**
     * Item id that marks the first module as the new-user guide entry in handleGuideData.
     */
    private static final String GUIDE_ITEM_ID = "777"; //新手预习itemid

    /**
     * Columns per row, used both for each cell's width and for padding the last row.
     */
    private static final int COLUMN_COUNT = 4;

    /**
     * Flex container that receives the cells. It is null until bindChildView runs, so initData
     * must come after that call.
     */
    VerticalFlexLayout listLayout;

    public TabsCardView(Context context) {
        super(context);
    }

    @Override
    public View initView(Context context) {
        return LayoutInflater.from(this.context).inflate(R.layout.item_main_me_services, null);
    }

    @WithTryCatchRuntime
    @Override
    protected void bindChildView(View parentView) {
        listLayout = parentView.findViewById(R.id.lllayout);
    }

    @Override
    public void initData(CardData.CardDataBean cardDataBean) {
        // cardDataBean is never read here. A null or empty list returns before removeAllViews, so
        // any earlier cells stay on screen.
        List<CardData.CardModuleData> moduleDataList = CardDataHelper.getInstance().getModuleDataList();
        if (moduleDataList == null || moduleDataList.isEmpty()) {
            return;
        }
        listLayout.removeAllViews();
        // All real cells share this one params object, while each padding cell gets its own.
        LinearLayout.LayoutParams params = createColumnLayoutParams();
        int visibleCount = 0;
        for (CardData.CardModuleData moduleData : moduleDataList) {
            // Modules flagged isMore are left out of both the grid and the count.
            if (moduleData.isMore()) {
                continue;
            }
            View itemView = createItemView(moduleData);
            listLayout.addItemView(itemView, params);
            visibleCount++;
        }
        // The count uses only the cells added above, so the last row is filled to four columns.
        // For example, 6 cells give (4 - 6 % 4) % 4 = 2 null cells.
        int childCount = visibleCount;
        int emptyCount = (COLUMN_COUNT - childCount % COLUMN_COUNT) % COLUMN_COUNT;
        for (int i = 0; i < emptyCount; i++) {
            // Padding cells are added as null views, each a quarter of the screen wide.
            listLayout.addItemView(null, createColumnLayoutParams());
        }

        // The listener is removed before it is added, so repeated calls while bound is false leave
        // it registered once.
        if (!bound) {
            listLayout.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            listLayout.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    /**
     * A single instance per card, so the remove call in initData matches the earlier add.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new GlobalLayoutListener(this);

    @WithTryCatchRuntime
    private View createItemView(CardData.CardModuleData moduleData) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_main_me_tab_service, null);
        // A null module gives a blank cell with no tag, and onClick ignores taps on it.
        if (moduleData == null) {
            return itemView;
        }

        ImageView switchImage = itemView.findViewById(R.id.icon);
        TextView titleView = itemView.findViewById(R.id.title);
        TextView newText = itemView.findViewById(R.id.newText);
        // The badge has three states. If the point is shown and MeJumper allows a non-empty
        // subName, it is a text pill offset 20dp to the left. If only the point is shown, it is
        // the "new" icon with zero margin and empty text. Otherwise it is hidden.
        if (moduleData.isShowPoint() && !TextUtils.isEmpty(moduleData.subName) && MeJumper.isSubNameEnabled(moduleData)) {
            newText.setVisibility(View.VISIBLE);
            newText.setText(moduleData.subName);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) newText.getLayoutParams();
            params.leftMargin = -ScreenUtil.dip2px(context, 20.0F);
            newText.setLayoutParams(params);
            newText.setBackgroundResource(R.drawable.shape_rectangle_c_orange_r_50);
        } else if (moduleData.isShowPoint()) {
            newText.setVisibility(View.VISIBLE);
            newText.setBackgroundResource(R.drawable.my_icon_new);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) newText.getLayoutParams();
            params.leftMargin = 0;
            newText.setLayoutParams(params);
            newText.setText("");
        } else {
            newText.setVisibility(View.GONE);
        }

        // The placeholder is shown before the request starts, and the same drawable is also the
        // request's placeholder.
        switchImage.setImageResource(R.drawable.my_icon_not_loaded); //动态占位图
        ImageLoader.loadImage(switchImage, moduleData.image, ImageRequestBuilder2.from(ImageLoader.defaultOptions).placeholder(Integer.valueOf(R.drawable.my_icon_not_loaded)).build(),
                new ItemImageLoadCallback(this, switchImage));

        titleView.setText(moduleData.name);
        // onClick reads this tag back to decide where the tap leads.
        itemView.setTag(moduleData);
        // The card itself handles clicks for every cell.
        itemView.setOnClickListener(this);
        return itemView;
    }

    private LinearLayout.LayoutParams createColumnLayoutParams() {
        int screenWidth = FoldHelper.getScreenRealWidth(context);
        // Integer division, so a real width of 1080 px gives 270 px cells, and 1083 px also gives
        // 270 px with 3 px unused.
        int itemWidth = screenWidth / COLUMN_COUNT;
        return new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @WithTryCatchRuntime
    @Override
    public void onClick(View v) {
        // Cells built from a null module carry no tag and return here.
        CardData.CardModuleData moduleData = (CardData.CardModuleData) v.getTag();
        if (moduleData == null) {
            return;
        }
        // Skin entries are reported and then opened through the router path. Every other module
        // goes to MeJumper.jump with the same tag.
        if (MeJumper.isSkinEntry(moduleData)) {
            MeServiceReporter.reportSkinClick();
            new RouterBuilder().withPath("/mgtv/SkinListActivity").build().navigateFrom(context);
        } else {
            MeJumper.jump(context, (CardData.CardModuleData) v.getTag());
        }
    }

    /**
     * 发送新手引导事件，首项为引导项时附带列表位置
     */
    @WithTryCatchRuntime
    private void handleGuideData() {
        List<CardData.CardModuleData> moduleDataList = CardDataHelper.getInstance().getModuleDataList();
        MeImageEvent meImageEvent = new MeImageEvent(2);
        // The event is posted in every case. A location is attached only when the first module's
        // itemId equals GUIDE_ITEM_ID.
        if (moduleDataList != null && !moduleDataList.isEmpty()) {
            CardData.CardModuleData moduleData = moduleDataList.get(0);
            if (moduleData != null && TextUtils.equals(GUIDE_ITEM_ID, moduleData.itemId)) {

                // 获取左上角的位置
                int[] location = new int[2];
                // Fills location[0] and location[1] with the grid's top-left x and y on screen.
                listLayout.getLocationOnScreen(location);

                meImageEvent.location = location;
            }
        }
        com.rallerel.imgo.mgevent.bus.EventBus.post(meImageEvent);
    }
}
