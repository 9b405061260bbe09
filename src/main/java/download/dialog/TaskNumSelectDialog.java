/*
 * Offers task counts from one up to a maximum, plus a trailing cancel row, as a bottom list over a
 * dimmed background. The constructor builds the list before binding views. onStart animates both
 * layers in, and the overridden dismiss animates them out, reports onDismiss, then really closes.
 * Every row tap goes through that animated dismiss before calling the listener, so the selection
 * or cancel is reported first and onDismiss after the fade ends.
 */
package download.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import offline.R;

import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.widget.ViewHelper;
import com.cyvenor.widget.CommonAdapter;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TaskNumSelectDialog extends Dialog {

    public Context context;
    public LayoutInflater inflater;

    public View emptyBackground;
    public RelativeLayout bottomLayout;
    public MGRecyclerView recyclerView;

    // selectable counts followed by -1 for the cancel entry
    public List<Integer> numbers = new ArrayList<>();

    /**
     * Count shown as selected; with a value outside one to max, no row is highlighted.
     */
    public int selectedNum;

    public interface TaskNumSelectListener {

        void onNumSelected(int num);

        void onCancelSelected();

        void onDismiss();

    }

    public TaskNumSelectListener listener;

    public TaskNumSelectDialog(@NonNull Context context, int selectedNum, int max) {
        super(context, R.style.MGTransparentDialog);
        this.context = context;
        inflater = LayoutInflater.from(context);
        setContentView(R.layout.dialog_task_num_select);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.selectedNum = selectedNum;
        // For max 3 the list becomes [1, 2, 3, -1]; with max zero or less only the cancel row
        // remains.
        for (int i = 1; i <= max; i++) {
            numbers.add(i);
        }
        numbers.add(-1);
        // initViews runs after setContentView, since its lookups need the inflated layout.
        initViews();
    }

    public void setListener(TaskNumSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Visibility is restored because dismiss leaves both views invisible; without this, a
        // dialog shown again would stay blank.
        emptyBackground.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        emptyBackground.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
        bottomLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_up));
    }

    /**
     * Its initializer runs before the constructor body, so the constructor's later calls decide
     * the starting value.
     */
    public boolean cancelable = true;

    @Override
    public void setCancelable(boolean flag) {
        // Only stores the flag and does not pass it to Dialog, so it governs just the background
        // tap in initViews.
        this.cancelable = flag;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // Shares the flag with setCancelable, so whichever of the two is called last wins; the
        // constructor leaves it true.
        this.cancelable = cancel;
    }

    public final void initViews() {
        emptyBackground = findViewById(R.id.vEmptyBackground);
        recyclerView = findViewById(R.id.rvList);

        emptyBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });

        bottomLayout = findViewById(R.id.rlBottom);

        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(context));
        recyclerView.setAdapter(new CommonAdapter<Integer>(numbers, inflater) {
            @Override
            public void setUI(ViewHelper helper, int position, Integer item, @NonNull List<Object> payloads) {

                View rootLayout = helper.findView(R.id.rootLayout);
                TextView name = (TextView) helper.findView(R.id.tvNum);

                // Unboxes the item; -1 is the cancel entry appended in the constructor.
                if (item == -1) {
                    name.setText(R.string.cancel);
                    name.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
                    name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

                    helper.setVisibility2(R.id.ivVip, View.GONE);

                    helper.setOnClickListener2(R.id.rootLayout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel uses the animated dismiss, so onCancelSelected runs at once
                            // and onDismiss follows when the fade ends.
                            dismiss();
                            if (listener != null) {
                                listener.onCancelSelected();
                            }
                        }
                    });

                } else {

                    // For selectedNum 2 and max 3, row 2 is selected at 17sp while rows 1 and 3
                    // stay at 15sp.
                    rootLayout.setSelected(item == selectedNum);
                    name.setText(String.valueOf(item));
                    name.setTextColor(context.getResources().getColorStateList(R.color.color_task_num_select_normal));
                    //放大字号
                    name.setTextSize(TypedValue.COMPLEX_UNIT_SP, item == selectedNum ? 17 : 15);
                    // The VIP icon is hidden only for a count of one, so for max 3 it shows on
                    // rows 2 and 3.
                    helper.setVisibility2(R.id.ivVip, item == 1 ? View.GONE : View.VISIBLE);

                    helper.setOnClickListener2(R.id.rootLayout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                            if (listener != null) {
                                listener.onNumSelected(item);
                            }
                        }
                    });

                }
            }

            @Override
            public int obtainLayoutResourceID(int viewType) {
                return R.layout.item_task_count_select_template;
            }
        });
    }

    @Override
    public void dismiss() {
        // The real close waits for the background fade-out; the bottom slide-out runs alongside it
        // but is not awaited.
        Animation fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                bottomLayout.setVisibility(View.INVISIBLE);
                emptyBackground.setVisibility(View.INVISIBLE);
                // onDismiss fires for every close routed through here, including background taps
                // and row taps, before the parent dismiss closes the window.
                if (listener != null) {
                    listener.onDismiss();
                }
                TaskNumSelectDialog.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        emptyBackground.startAnimation(fadeOut);

        Animation slideOut = AnimationUtils.loadAnimation(context, R.anim.slide_out_down);
        bottomLayout.startAnimation(slideOut);
    }

}
