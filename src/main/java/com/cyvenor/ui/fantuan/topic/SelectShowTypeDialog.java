/*
 * Shows a bottom-anchored, full-width dialog holding a vertical list of topic sort options.
 * Callers pass the options with setItems and a handler with setListener before showing. The inner
 * adapter reads the items at bind time and colours each row by its state. A tap on the cancel row
 * dismisses the dialog, and a tap on any other row goes to the listener without closing the
 * dialog.
 */
package com.cyvenor.ui.fantuan.topic;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.player.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.fantuan.entity.TopicSortBean;

import java.util.List;

/**
 * 话题排序弹窗
 */

public class SelectShowTypeDialog extends DialogFragment {

    /**
     * Marks the cancel row by its sortType value; that row is drawn in grey and closes the dialog
     * instead of reporting a selection.
     */
    public static final int CANCEL_SORT_TYPE = 0x12000;

    private RecyclerView recyclerView;
    public interface ItemSelectListener {
        void onSelect(TopicSortBean item);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView label;

        public ItemViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(com.rallerel.imgo.activity.R.id.tv_item_select);
        }
    }

    ItemSelectListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the title bar and applies the dialog theme before the view is built, since
        // setStyle has to run before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Chat_Invitation_Dialog);
    }

    @Override
    @Nullable
    @WithTryCatchRuntime
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.rallerel.imgo.activity.R.layout.dialog_topic_show_type, container);

        recyclerView = view.findViewById(com.rallerel.imgo.activity.R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // The adapter is created once and reused if the view is recreated, so it keeps reading the
        // same items field.
        if (adapter == null) {
            adapter = new ShowTypeAdapter();
        }
        recyclerView.setAdapter(adapter);

        Dialog dialog = getDialog();
        Window win = dialog.getWindow();
        // The transparent background and zero decor padding let the layout reach the screen edges.
        // Gravity BOTTOM with MATCH_PARENT width and WRAP_CONTENT height makes the dialog a bottom
        // sheet sized to its rows.
        if (win != null) {
            win.setBackgroundDrawableResource(com.teltenix.R.color.transparent);
            win.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
        }
        return view;
    }
    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    private ShowTypeAdapter adapter;
    private List<TopicSortBean> items = null;
    
    /**
     * Only stores the reference; the adapter reads this field on each count and bind rather than
     * holding its own copy.
     */
    public void setItems(List<TopicSortBean> items) {
        this.items = items;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Removes this fragment in its own transaction before showing, so a previous attachment
        // under the manager does not stay. Any exception from either step is printed and
        // swallowed, so a failed show leaves no dialog and passes no error to the caller.
        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class ShowTypeAdapter extends RecyclerView.Adapter {
        private ShowTypeAdapter() {

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @NonNull
        public ItemViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    com.rallerel.imgo.activity.R.layout.item_topic_show_type, parent, false));
        }

        @WithTryCatchRuntime
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Bridges to the typed overload; every holder comes from createItemHolder, so the cast
            // to ItemViewHolder holds.
            onBindViewHolder((ItemViewHolder) holder, position);
        }

        @WithTryCatchRuntime
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            final TopicSortBean bean = items.get(position);
            if (bean != null) {
                holder.label.setText(bean.sortName);
                // The colour is one of three: grey for the cancel row, the highlight colour when
                // selected equals 1, and otherwise the primary title colour.
                if (bean.sortType == CANCEL_SORT_TYPE) {
                    holder.label.setTextColor(getOwner().getResources().getColor(com.teltenix.R.color.color_666666));
                } else {
                    if (bean.selected == 1) {
                        holder.label.setTextColor(getOwner().getResources().getColor(com.cyvenor.apm.R.color.color_FF4500));
                    } else {
                        holder.label.setTextColor(getOwner().getResources().getColor(com.teltenix.R.color.skin_color_title_text_primary));
                    }
                }

                // The listener is read when the row is tapped, not when it is bound, so a listener
                // set later still receives clicks. With no listener, a tap on a regular row does
                // nothing.
                holder.label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.sortType == CANCEL_SORT_TYPE) {
                            dismiss();
                        } else if (getOwner().listener != null) {
                            getOwner().listener.onSelect(bean);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // The list has zero rows until setItems supplies a non-null list.
            return items != null ? items.size() : 0;
        }

        private SelectShowTypeDialog getOwner() {
            return SelectShowTypeDialog.this;
        }
    }
}
