/*
 * Offers factory methods that build an ActionSheetDialog through a Builder. The Builder queues
 * item Params in a list and hands them to the dialog only when show() is called. Each add method
 * creates a Params, appends it, and returns it so the caller can keep configuring that item in
 * place. The two color variants subclass the Builder so that show() first appends a separated
 * cancel item, colored with the given resource, after all the items the caller queued.
 */
package com.cyvenor.noah.module_main.ui;

import android.content.Context;
import android.view.View;

import com.cyvenor.noah.module_main.ui.ActionSheetDialog.OnItemClickListener;
import com.cyvenor.noah.module_main.ui.ActionSheetDialog.Params;
import com.cyvenor.noah.youliao.R;

import java.util.ArrayList;
import java.util.List;

public class ActionSheet {

    public static ActionSheetDialog create(Context context) {
        return new ActionSheetDialog(context);
    }

    public static Builder newDialog(Context context) {
        return new Builder(context);
    }

    /**
     * textColor is a color resource id, resolved later by the dialog through getColor; 0 counts as
     * unset there.
     */
    public static Builder createWithTextColor(Context context, final int textColor) {
        return new Builder(context) {
            @Override
            public ActionSheetDialog show() {
                addItemRes(R.string.noah_cancel).setTitleColor(textColor).setSeparated(true);
                return super.show();
            }
        };
    }

    public static Builder createWithTextColorStates(Context context, final int textColorState) {
        return new Builder(context) {
            @Override
            public ActionSheetDialog show() {
                addItemRes(R.string.noah_cancel).setTitleColorStates(textColorState).setSeparated(true);
                return super.show();
            }
        };
    }

    public static Builder createDefault(Context context) {
        // Passing 0 leaves titleColorStates unset, so the dialog falls back to its normal text
        // color for the cancel item, because items are enabled by default.
        return createWithTextColorStates(context, 0);
    }

    public static class Builder {

        private ActionSheetDialog dialog;
        private List<ActionSheetDialog.Params> items = new ArrayList<ActionSheetDialog.Params>();
        private Context context;

        /**
         * The dialog is created eagerly here, so getDialog returns the same instance before and
         * after show().
         */
        private Builder(Context context) {
            this.context = context;
            this.dialog = ActionSheet.create(context);
        }

        public ActionSheetDialog getDialog() {
            return dialog;
        }

        /**
         * @func 展示ActionSheet
         */
        public ActionSheetDialog show() {
            // Items are built in the order they were added, so a separated item starts a new
            // container after all earlier ones. The dialog is returned without being displayed;
            // the caller still has to call show() on it.
            for (ActionSheetDialog.Params item : items) {
                dialog.build(item);
            }
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }

        //------------------普通项----------------------//
        public Params addItemRes(int strId) {
            return addItemText(context.getString(strId));
        }

        public Params addItemText(String str) {
            Params newParams = new Params(context);
            items.add(newParams);
            return newParams.setTitle(str);
        }

        public Params addItemResWithListener(int strId, OnItemClickListener listener) {
            return addItemTextWithListener(context.getString(strId), listener);
        }

        public Params addItemTextWithListener(String str, OnItemClickListener listener) {
            Params newParams = new Params(context);
            items.add(newParams);
            return newParams.setTitle(str).setItemListener(listener);
        }

        //-------------自定义布局--------------//
        public Params addCustomLayout(int layoutId) {
            Params newParams = new Params(context);
            items.add(newParams);
            return newParams.setCustomLayout(layoutId);
        }

        public Params addCustomView(View v) {
            Params newParams = new Params(context);
            items.add(newParams);
            return newParams.setCustomView(v);
        }

        public Params addEmptyItem() {
            // An item with nothing set is built as a default row with no title, no listener and
            // the default enabled text color.
            Params newParams = new Params(context);
            items.add(newParams);
            return newParams;
        }

    }

}
