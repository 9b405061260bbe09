/*
 * Lists danmaku keywords as rows, each with its text and a remove button. The adapter does not
 * change the list itself: a tap on remove only passes the row's position to the
 * KeywordRemoveListener, which must remove the keyword and refresh the adapter.
 */
package com.rallerel.player.barrage.ui.grid;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rallerel.player.R;
import com.renvivel.viewgroup.dynamicview.CommonRecyclerAdapter;
import com.renvivel.viewgroup.dynamicview.CommonRecyclerViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

/**
 * description ： 弹幕关键字
 * <p>
 */
public class KeywordsAdapter extends CommonRecyclerAdapter<String> {

    /**
     * The owner of the list does the removal and refresh; with no listener set, a tap on remove
     * does nothing.
     */
    public interface KeywordRemoveListener {
        void remove(int position);
    }

    KeywordRemoveListener removeListener;

    public KeywordsAdapter(List<String> list, Context context) {
        super(list, context);
    }

    @Override
    @WithTryCatchRuntime
    public int obtainLayoutResourceID(int i) {
        return R.layout.player_input_barrage_keyword_item;
    }

    @Override
    @WithTryCatchRuntime
    public void setUI(CommonRecyclerViewHolder holder, final int position, String s) {
        TextView tvText = holder.getView(R.id.keyword_item_tv_text);
        tvText.setText(s);
        View ivRemove = holder.getView(R.id.keyword_item_iv_remove);
        // The position is the one captured when this row was last bound, so it matches the list
        // index only until the list changes and the rows are bound again.
        ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (removeListener != null) {
                    removeListener.remove(position);
                }
            }
        });
    }

    public void setRemoveListener(KeywordRemoveListener removeListener) {
        this.removeListener = removeListener;
    }
}
