/*
 * Popup with close and report entries whose content layout is inflated inside the base
 * constructor. Labels come from the item map keys close, report and noAd. Clicks on the two
 * entries call onClose or onReport on the listener and then dismiss the popup. Width is 35% of
 * maxWidth with a 90dp floor, height wraps content, and updateMargins mirrors the top and bottom
 * spacing depending on whether the popup opens above or below its anchor.
 */
package app.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltenix.model.PopItemBean;

import java.util.LinkedHashMap;

import app.resource.ResourceIds;
import app.util6.DensityUtils;
import app.util6.ViewUtils3;

/**
 * 可删除的弹窗（关闭、举报类型）
 */
public class ClosablePopupWindow extends BasePopupWindow implements View.OnClickListener {
    public TextView closeView;
    public TextView fireView;

    public TextView noAdView;
    public View rootView;

    /**
     * @param context  上下文
     * @param listener 弹窗回调
     */
    public ClosablePopupWindow(Context context, PopupActionListener listener, LinkedHashMap<String, PopItemBean> items, int maxWidth) {
        super(context, listener, items, maxWidth);
        // bindClicks runs after super returns, once createContentView has populated the views.
        bindClicks(items);
    }

    @Override
    public View createContentView(LinkedHashMap<String, PopItemBean> items) {
        // Runs during the base constructor. The two text views are first wired to this listener,
        // and bindClicks later replaces those listeners with the dismissing wrappers.
        rootView = LayoutInflater.from(context).inflate(ResourceIds.Layout2.poptoolwindow, null, false);
        closeView = rootView.findViewById(ResourceIds.Id.close_ad);
        closeView.setOnClickListener(this);
        fireView = rootView.findViewById(ResourceIds.Id.mgmi_fire_ad);
        fireView.setOnClickListener(this);
        // A null or empty map leaves the layout's own texts, and a missing close or report key
        // leaves that entry's text unchanged.
        if (items != null && items.size() > 0) {
            // 直接通过键"close"和"report"获取动作配置
            PopItemBean closeActionPopItemBean = items.get("close");
            PopItemBean reportActionPopItemBean = items.get("report");
            PopItemBean noAdPopItemBean = items.get("noAd");

            if (closeActionPopItemBean != null) {
                ViewUtils3.setTextSafe(closeView,closeActionPopItemBean.label);
            }
            if (reportActionPopItemBean != null) {
                ViewUtils3.setTextSafe(fireView,reportActionPopItemBean.label);
            }
            if (noAdPopItemBean != null) {
                if (!TextUtils.isEmpty(noAdPopItemBean.label)) {
                    // 如果noAd不为空，那么将noAd的文本设置为noAdPopItemBean的label
                    ViewUtils3.setVisibilitySafe(noAdView,View.VISIBLE);
                    ViewUtils3.setTextSafe(noAdView, noAdPopItemBean.label);
                } else {
                    ViewUtils3.setVisibilitySafe(noAdView,View.GONE);
                }
            } else {
                ViewUtils3.setVisibilitySafe(noAdView,View.GONE);
            }
        }
        return rootView;
    }

    @Override
    public int getPopupWidth() {
        // For example, maxWidth 1080 gives 378 px; at density 3 the 90dp floor is 270 px, so 378
        // is kept. maxWidth 600 gives 210, which is raised to 270.
        double maxWidth = this.maxWidth * 0.35;
        return (clampWidth((int) maxWidth));
    }

    @Override
    public int getPopupHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void updateMargins(boolean upBackground) {
        // Margins change only when the close and fire views exist; otherwise nothing is adjusted.
        // The layout has no noAd view, so noAdView may be null.
        boolean hasNoAd = closeView != null && fireView != null;
        // Below the anchor, close gets a 20dp top margin and the bottom entry a 16dp bottom
        // margin. The layout params are cast to MarginLayoutParams, so the parent layout must
        // supply that type.
        if (!upBackground) {
            if (hasNoAd) {
                View actualBottomView = null;
                // 默认noAd隐藏
                if (noAdView != null && noAdView.getVisibility() == View.VISIBLE) {
                    actualBottomView = noAdView;
                } else {
                    actualBottomView = fireView;
                }

                // 如果任一View为空，直接返回，避免后续空指针
                if (closeView == null || actualBottomView == null) {
                    return;
                }

                ViewGroup.MarginLayoutParams catLp = (ViewGroup.MarginLayoutParams) closeView.getLayoutParams();
                if (catLp != null) {
                    catLp.topMargin = DensityUtils.dpToPx(context, 20);
                }

                ViewGroup.MarginLayoutParams reportLp = (ViewGroup.MarginLayoutParams) actualBottomView.getLayoutParams();
                if (reportLp != null) {
                    reportLp.bottomMargin = DensityUtils.dpToPx(context, 16);
                }
            }
        } else if (hasNoAd) {
            // 统一指代底部的那个View
            View actualBottomView = null;
            // 默认noAdView隐藏
            if (noAdView != null && noAdView.getVisibility() == View.VISIBLE) {
                actualBottomView = noAdView;
            } else {
                actualBottomView = fireView;
            }

            // Above the anchor the spacing is mirrored: a 16dp top margin on close and a 20dp
            // bottom margin on the bottom entry.
            View actualCloseView = this.closeView;

            // 如果任一View为空，直接返回
            if (actualBottomView == null || actualCloseView == null) {
                return;
            }

            // 更新closeView的边距
            ViewGroup.MarginLayoutParams closeLayoutParams = (ViewGroup.MarginLayoutParams) actualCloseView.getLayoutParams();
            if (closeLayoutParams != null) {
                closeLayoutParams.topMargin = DensityUtils.dpToPx(context, 16);
            }

            // 更新底部View的边距
            ViewGroup.MarginLayoutParams bottomLayoutParams = (ViewGroup.MarginLayoutParams) actualBottomView.getLayoutParams();
            if (bottomLayoutParams != null) {
                bottomLayoutParams.bottomMargin = DensityUtils.dpToPx(context, 20);
            }
        }
    }


    public final int clampWidth(int width) {
        // Returns the larger of width and 90dp in px; an equal value returns the floor.
        int dimen = DensityUtils.dpToPx(context, 90);
        if (width > dimen) {
            return width;
        }
        return dimen;
    }

    // 点击事件绑定
    public final void bindClicks(LinkedHashMap<String, PopItemBean> items) {
        int[] viewIds = new int[]{ResourceIds.Id.close_ad, ResourceIds.Id.mgmi_fire_ad};
        bindClickListeners(this, viewIds);
    }

    @Override
    public void onClick(View v) {
        // Ids are compared because this listener is shared by both entries. With no action
        // listener nothing is called here, but the bound wrapper still dismisses the popup.
        if (v.getId() == ResourceIds.Id.close_ad) {
            if (actionListener != null) {
                actionListener.onClose();
            }
        } else if (v.getId() == ResourceIds.Id.mgmi_fire_ad) {
            if (actionListener != null) {
                actionListener.onReport();
            }
        }
    }
}
