package bottomdialog;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.R;

/**
 * A list of text items at the bottom of the screen, as its {@link DialogBuilder} sets it up: an
 * optional title above and an optional cancel button below. A tap on an item closes the dialog and
 * tells the listener the item's index; a tap on cancel closes it and tells -1, no item's index.
 */
public class ListDialog extends Dialog {

    public final DialogBuilder builder;
    public final LinearLayout itemLayout;
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int which);
    }

    public ListDialog(DialogBuilder builder) {
        super(builder.activity, R.style.MGTransparentDialog);
        this.builder = builder;
        LinearLayout panel = new LinearLayout(getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.me_skin_color_dialog_background));
        if (builder.showTitle) {
            TextView title = createText(builder.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.titleTextSize);
            panel.addView(title);
        }
        itemLayout = new LinearLayout(getContext());
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, builder.contentPadding,
                getContext().getResources().getDisplayMetrics()));
        itemLayout.setPadding(0, padding, 0, padding);
        panel.addView(itemLayout);
        if (builder.showCancel) {
            TextView cancel = createItem(getContext().getString(R.string.cancel));
            cancel.setOnClickListener(view -> onClick(view, -1));
            panel.addView(cancel);
        }
        setContentView(panel);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setItems(String[] items) {
        itemLayout.removeAllViews();
        for (int i = 0; i < items.length; i++) {
            final int which = i;
            TextView item = createItem(items[i]);
            item.setOnClickListener(view -> onClick(view, which));
            itemLayout.addView(item);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private void onClick(View view, int which) {
        dismiss();
        if (listener != null) {
            listener.onItemClick(view, which);
        }
    }

    private TextView createText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF222222);
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                getContext().getResources().getDisplayMetrics()));
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /** An item's text turns the builder's selected colour while it is pressed. */
    private TextView createItem(String text) {
        TextView view = createText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int selected = builder.selectedTextColor != 0
                ? ContextCompat.getColor(getContext(), builder.selectedTextColor) : 0xFF222222;
        view.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{selected, 0xFF222222}));
        return view;
    }
}
