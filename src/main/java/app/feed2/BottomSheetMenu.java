package app.feed2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevio.caltebex.databinding.CnculDialogBottomButtonsBinding;
import com.mirevio.caltebex.dialog.BaseBottomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing menu rows (icon and title); a tap on a row closes the sheet and runs the
 * row's action. Null items are skipped.
 */
public class BottomSheetMenu extends BaseBottomDialog<CnculDialogBottomButtonsBinding> {

    public static class MenuItem {
        public final String title;
        public final int iconRes;
        public final Runnable action;

        public MenuItem(String title, int iconRes, Runnable action) {
            this.title = title;
            this.iconRes = iconRes;
            this.action = action;
        }
    }

    public BottomSheetMenu(@NonNull Context context, LifecycleOwner owner, List<MenuItem> items) {
        super(context, owner);
        final List<MenuItem> rows = new ArrayList<>();
        for (MenuItem item : items) {
            if (item != null) {
                rows.add(item);
            }
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                MenuItem item = rows.get(position);
                TextView row = (TextView) holder.itemView;
                row.setText(item.title);
                row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconRes, 0, 0, 0);
                row.setOnClickListener(v -> onRowClicked(item));
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        });
    }

    private void onRowClicked(MenuItem item) {
        dismiss();
        if (item.action != null) {
            item.action.run();
        }
    }

    @Override
    public CnculDialogBottomButtonsBinding createBinding(Context context) {
        return CnculDialogBottomButtonsBinding.inflate(LayoutInflater.from(context));
    }
}
