/*
 * Implements a bottom-anchored dialog whose rows are grouped into stacked LinearLayout containers
 * inside a root layout. build() is called once per Params, in order: it either reuses the current
 * container or opens a new one, then appends either the item's custom view or an inflated default
 * row. The most recently opened container is held in contentContainer, so every row goes into the
 * newest group. show() sets full width, bottom gravity and the animation style on the window just
 * before the dialog becomes visible.
 */
package com.cyvenor.noah.module_main.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenor.noah.youliao.R;

/**
 * @func 类似iOS上的ActionSheet
 */
public class ActionSheetDialog extends Dialog {
    private LinearLayout rootLayout;
    private LinearLayout contentContainer;
    private Context context;

    public ActionSheetDialog(Context context) {
        // The theme is passed to the Dialog constructor and the content view is inflated in init,
        // so the root layout exists before any build() call.
        super(context, R.style.Style_Noah_ActionSheet);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        //加载布局
        setContentView(R.layout.dialog_noah_action_sheet);
        //获得根据容器
        rootLayout = (LinearLayout) findViewById(R.id.action_sheet_root);
    }

    @Override
    public void show() {
        // Window attributes are rewritten on every show, right before the superclass displays the
        // dialog.
        applyWindowStyle();
        super.show();
    }

    private void applyWindowStyle() {
        //设置窗口显示风格
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.Style_Noah_ActionSheet_Anim);
    }

    public ActionSheetDialog build(Params params) {
        // A separated item goes into a fresh container; any other item joins the current one,
        // which is created if none exists yet.
        if (params.separated) {
            // 分割容器
            replaceContainer();
        } else {
            // 添加到已存在的容器
            ensureContainer();
        }

        // 添加子项
        if (params.customView != null) {
            // 自定义View
            addContentView(params.customView);
        } else {
            // 默认项
            addItem(params);
        }
        return this;
    }

    // -----------------------内容布局-------------------------------------//

    /**
     * @func 确保容器存在
     */
    private void ensureContainer() {
        if (contentContainer == null) {
            contentContainer = createContainer(false);
        }
    }

    /**
     * @func 替换容器
     */
    private void replaceContainer() {
        // The very first container never gets the top margin, even when requested as separate.
        // Example: items A and B both separated give two containers, and only B's has the margin.
        if (contentContainer == null) {
            contentContainer = createContainer(false);
        } else {
            contentContainer = createContainer(true);
        }
    }

    /**
     * Custom views are added at full width and wrapped height and do not reveal the divider of the
     * row above them.
     */
    private void addContentView(View v) {
        contentContainer.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void addItem(final Params itemParams) {
        // 显示上面的下划线
        showPreviousDivider();
        //加载布局
        final View item = View.inflate(getContext(), R.layout.layout_noah_actionsheet_item, null);
        contentContainer.addView(item);

        //动态加载
        ImageView iconView = (ImageView) item.findViewById(R.id.actionsheet_icon);
        TextView titleView = (TextView) item.findViewById(R.id.actionsheet_text);
        TextView descView = (TextView) item.findViewById(R.id.actionsheet_desc);
        View placeHolderView = item.findViewById(R.id.place_holder_view);

        View descContainer = item.findViewById(R.id.actionsheet_desc_container);

        // With an icon, the title and description align left beside it and the placeholder view is
        // shown; without one, both are hidden and the text is centered.
        if (itemParams.icon != null) {
            iconView.setImageDrawable(itemParams.icon);
            iconView.setVisibility(View.VISIBLE);
            placeHolderView.setVisibility(View.VISIBLE);
            titleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            descView.setGravity(Gravity.LEFT);
        } else {
            iconView.setVisibility(View.GONE);
            placeHolderView.setVisibility(View.GONE);
            titleView.setGravity(Gravity.CENTER);
            descView.setGravity(Gravity.CENTER_HORIZONTAL);
        }

        // The item's enabled flag drives both the enabled and the clickable state of the row.
        item.setEnabled(itemParams.enabled);
        item.setClickable(itemParams.enabled);

        titleView.setText(itemParams.title);
        // 设置颜色
        if (itemParams.titleColor != 0) {
            // titleColor wins when nonzero, then titleColorStates, then a normal or disabled color
            // chosen from enabled. For example, a disabled item with both fields 0 gets the
            // disable color resource.
            titleView.setTextColor(context.getResources().getColor(itemParams.titleColor));
        } else if (itemParams.titleColorStates != 0) {
            titleView.setTextColor(context.getResources().getColorStateList(itemParams.titleColorStates));
        } else {
            titleView.setTextColor(context.getResources().getColor(itemParams.enabled ? R.color.noah_actionsheet_item_text_normal_color : R.color.noah_actionsheet_item_text_disable_color));
        }

        // 显示子标题
        if (!TextUtils.isEmpty(itemParams.desc)) {
            // A null or empty desc hides the whole description container instead of leaving a
            // blank line.
            descView.setText(itemParams.desc);
            descContainer.setVisibility(View.VISIBLE);
        } else {
            descContainer.setVisibility(View.GONE);
        }

        //添加监听器
        item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, and the listener receives the
                // row view, not the Params; a row without a listener just closes the sheet.
                dismiss();
                if (itemParams.itemListener != null) {
                    itemParams.itemListener.onItemClick(item);
                }
            }
        });
    }

    /**
     * @func 显示上一个子项的下划线
     */
    private void showPreviousDivider() {
        // Only the current container is inspected, so the first row in a new container reveals no
        // divider across the gap. A last child without the divider id, such as a custom view, is
        // left as it is.
        int childCount = contentContainer.getChildCount();
        if (childCount <= 0)
            return;

        // 获取最后一个子项的下划线
        View dividerView = contentContainer.getChildAt(childCount - 1).findViewById(R.id.actionsheet_divide_line);
        if (dividerView != null) {
            // 下划线显示
            dividerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * forceCreate only decides whether the separator top margin is applied; a container is
     * inflated and appended to the root in both cases.
     */
    private LinearLayout createContainer(boolean forceCreate) {
        // 添加一个容器
        LinearLayout container = (LinearLayout) View.inflate(context, R.layout.layout_noah_actionsheet_item_container, null);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (forceCreate) {
            // 使用分割容器的布局风格
            params.topMargin = context.getResources().getDimensionPixelSize(R.dimen.actionsheet_separate_container_margin);
        }
        rootLayout.addView(container, params);
        return container;
    }

    // -----------------------------------------//
    public static interface OnItemClickListener {
        public void onItemClick(View view);
    }

    // ------------------------子项--------------------//
    public static class Params {

        public final static int NO_VALUE = -1;
        // 标题
        private String title;
        private String desc;
        // 是否可用
        private boolean enabled = true;
        // 文字颜色
        private int titleColor;
        /**
         * Both color fields hold resource ids, and 0 means unset; titleColor takes priority when
         * both are set.
         */
        private int titleColorStates;
        // 图标
        private Drawable icon;
        // 是否在新的容器
        private boolean separated = false;
        // 自定义View
        private View customView;
        //子项监听
        private OnItemClickListener itemListener;

        /**
         * Used to resolve string and drawable resource ids and to inflate a custom layout.
         */
        private Context context;

        public Params(Context context) {
            this.context = context;
        }

        public Params setTitle(String title) {
            this.title = title;
            return this;
        }

        public Params setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Params setEnabled(boolean v) {
            this.enabled = v;
            return this;
        }

        public Params setSeparated(boolean v) {
            this.separated = v;
            return this;
        }

        public Params setIcon(Drawable d) {
            this.icon = d;
            return this;
        }

        public Params setCustomView(View v) {
            this.customView = v;
            return this;
        }

        public Params setTitleRes(int title) {
            setTitle(context.getString(title));
            return this;
        }

        public Params setDescRes(int descId) {
            setDesc(context.getString(descId));
            return this;
        }

        public Params setIconRes(int iconRes) {
            setIcon(context.getResources().getDrawable(iconRes));
            return this;
        }

        public Params setTitleColor(int textColor) {
            this.titleColor = textColor;
            return this;
        }

        public Params setTitleColorStates(int titleColorStates) {
            this.titleColorStates = titleColorStates;
            return this;
        }

        public Params setCustomLayout(int layoutRes) {
            // The layout is inflated without a parent; its size comes from addContentView, which
            // adds it at full width and wrapped height.
            return setCustomView(View.inflate(context, layoutRes, null));
        }

        public Params setItemListener(OnItemClickListener itemListener) {
            this.itemListener = itemListener;
            return this;
        }
    }
    //---------------------------------------------------------//
}
