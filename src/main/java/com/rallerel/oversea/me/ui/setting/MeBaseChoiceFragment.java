/*
 * Abstract fragment that shows a single-choice list and reports the result through a
 * ChoiceCallback. Subclasses supply the entries in fillList, which runs in onCreate before any
 * view exists, so the adapter built in onInitializeUI wraps an already filled choices list.
 * Tapping a row flags it selected, clears every other flag and redraws the list. The continue
 * button passes getSelectedChoice to onSave, while a tap on the top space or the drag view's
 * callback calls onClose. Until setChoiceCallback is called, every one of these events is ignored.
 */
package com.rallerel.oversea.me.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.me.view.widget.MeDraggableView;
import com.cyvenor.widget.CommonAdapter;

import resources.R;

import me.setting.data.MenuItem;

import java.util.ArrayList;
import java.util.List;

public abstract class MeBaseChoiceFragment extends RootFragment {

    public RecyclerView recyclerView;
    public CommonAdapter<MenuItem> adapter;
    public TextView continueButton;

    /**
     * Filled once by fillList in onCreate and then changed in place by selectItem;
     * getSelectedChoice reads the same list.
     */
    public ArrayList<MenuItem> choices = new ArrayList<>();

    public ChoiceCallback choiceCallback;

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.me_framgnet_choice_base;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onInitializeUI, so the list is complete when the adapter is created; if the
        // subclass adds nothing, the list shows empty.
        fillList(choices);
    }

    @Override
    public void onInitializeUI(View rootView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(rootView, savedInstanceState);
        final View contentContainer = rootView.findViewById(R.id.content_container);

        rootView.findViewById(R.id.top_space).setOnClickListener(v -> {
            if (choiceCallback != null) {
                choiceCallback.onClose();
            }
        });

        MeDraggableView dragView = rootView.findViewById(R.id.drag_view);
        // When the drag view fires its callback, the picker closes the same way as a tap on the
        // top space.
        dragView.setAnchorView(contentContainer);
        dragView.setCallback(this::notifyClose);

        continueButton = rootView.findViewById(R.id.btn_continue);
        continueButton.setOnClickListener(v -> notifySave(v));

        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ChoiceAdapter(choices);
        recyclerView.setAdapter(adapter);
    }

    private class ChoiceAdapter extends CommonAdapter<MenuItem> {

        public ChoiceAdapter(ArrayList<MenuItem> data) {
            super(data);
        }

        @Override
        public int obtainLayoutResourceID(int viewType) {
            return R.layout.me_item_choice;
        }

        @Override
        public void setUI(ViewHelper helper, int position, MenuItem data, @NonNull List<Object> payloads) {
            // Fragment.getResources throws when the fragment is not attached, so the row is left
            // unbound in that case.
            if (getActivity() == null) {
                return;
            }
            TextView textView = (TextView) helper.findView(R.id.item);
            textView.setText(data.label);

            if (data.selected) {
                textView.setBackgroundResource(R.drawable.me_bg_profile_button_gender_selected);
                textView.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            } else {
                textView.setBackgroundColor(getResources().getColor(R.color.transparent));
                textView.setTextColor(getResources().getColor(R.color.color_FFFFFF_50));
            }
            // Set again on every bind because row views are recycled; the position is the one
            // captured at this bind.
            helper.getView().setOnClickListener(v -> onItemClick(position, v));
        }

        public final void onItemClick(int position, View view) {
            selectItem(position);
            // Rebinds every row so the previously selected row also loses its highlight.
            adapter.notifyDataSetChanged();
        }

        // Single selection: only the item at index stays selected.
        public final void selectItem(int index) {
            // An index outside 0..size-1 leaves every item unselected; with three items and index
            // 1 the flags become false, true, false.
            for (int i = 0; i < choices.size(); ++i) {
                choices.get(i).selected = (i == index);
            }
        }


    }

    private void notifyClose() {
        if (choiceCallback != null) {
            choiceCallback.onClose();
        }
    }

    private void notifySave(View view) {
        if (choiceCallback != null) {
            // Passes null if nothing is selected, for example when no entry matched the stored
            // setting and the user has not tapped a row.
            choiceCallback.onSave(getSelectedChoice());
        }
    }

    // Returns null when no item is selected.
    public final MenuItem getSelectedChoice() {
        // Returns the first selected item in list order.
        for (MenuItem menuItem: choices) {
            if (menuItem.selected) {
                return menuItem;
            }
        }
        return null;
    }

    public void setChoiceCallback(ChoiceCallback callback) {
        this.choiceCallback = callback;
    }

    public interface ChoiceCallback {
        void onClose();
        void onSave(MenuItem menuItem);
    }

    /**
     * Called from onCreate with the still-empty choices list; implementations append entries and
     * set the initial selection.
     */
    public abstract void fillList(ArrayList<MenuItem> choices);
}
