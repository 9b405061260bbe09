/*
 * Shows the available definitions as a bottom list over a dimmed background, with the current one
 * enlarged and selected. The constructor stores the list and the current value, then binds views.
 * onStart animates both layers in, and the overridden dismiss animates them out before really
 * closing and reporting onDismiss. Tapping a row skips that animation and closes at once through
 * the parent dismiss, then reports the chosen entry, so a selection does not report onDismiss.
 */
package download.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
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
import com.rallerel.oversea.offline.ui.bean.DownloadListEntity;
import com.cyvenor.widget.CommonAdapter;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.List;

public class DefinitionSelectDialog extends Dialog {

    public Context context;
    public LayoutInflater inflater;

    public View emptyBackground;
    public RelativeLayout bottomLayout;
    public MGRecyclerView recyclerView;
    public List<DownloadListEntity.DataBean.DefinitionListBean> definitions;

    /**
     * Definition value of the current choice, compared with each entry's definition field to mark
     * the selected row.
     */
    public int definition;

    public interface DefinitionSelectListener {

        void onDefinitionSelected(DownloadListEntity.DataBean.DefinitionListBean definition);

        void onDismiss();

    }

    /**
     * Optional callback; each use checks it for null, so the dialog works without one.
     */
    public DefinitionSelectListener listener;

    public DefinitionSelectDialog(@NonNull Context context, @NonNull List<DownloadListEntity.DataBean.DefinitionListBean> definitions, int definition) {
        super(context, R.style.MGTransparentDialog);
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Content must be set before initViews, since its lookups only find views in the inflated
        // layout.
        setContentView(R.layout.dialog_definition_select);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.definitions = definitions;
        this.definition = definition;
        initViews();
    }

    public void setListener(DefinitionSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Visibility is restored here because the animated dismiss leaves both views invisible, so
        // a dialog shown again would otherwise stay blank.
        emptyBackground.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        emptyBackground.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
        bottomLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_up));
    }

    public final void initViews() {
        emptyBackground = findViewById(R.id.vEmptyBackground);
        recyclerView = findViewById(R.id.rvList);

        // A tap on the dimmed area goes through the animated dismiss, so it reports onDismiss and
        // no selection.
        emptyBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        bottomLayout = findViewById(R.id.rlBottom);

        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(context));
        recyclerView.setAdapter(new CommonAdapter<DownloadListEntity.DataBean.DefinitionListBean>(definitions, inflater) {
            @Override
            public void setUI(ViewHelper helper, int position, DownloadListEntity.DataBean.DefinitionListBean item, @NonNull List<Object> payloads) {

                View rootLayout = helper.findView(R.id.rootLayout);
                TextView name = (TextView) helper.findView(R.id.tvDefinition);

                // Only rows whose definition equals the stored value are selected; with no match,
                // no row is highlighted and all rows use 15sp.
                rootLayout.setSelected(item.definition == definition);
                name.setText(item.name);
                name.setTextColor(context.getResources().getColorStateList(R.color.color_task_num_select_normal));
                //放大字号
                name.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.definition == definition ? 17 : 15);

                DownloadListEntity.DataBean.CornerLabelStyleBean cornerLabelStyle = item.cornerLabelStyle;
                // The VIP icon shows only when the entry has a corner label with non-empty font
                // text; a missing style or an empty font hides it, and both branches set it so a
                // rebound row keeps no earlier state.
                if (cornerLabelStyle != null && !TextUtils.isEmpty(cornerLabelStyle.font)) {
                    helper.setVisibility2(R.id.ivVip, View.VISIBLE);
                } else {
                    helper.setVisibility2(R.id.ivVip, View.GONE);
                }

                helper.setOnClickListener2(R.id.rootLayout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Calls the parent dismiss directly, skipping the exit animation and the
                        // onDismiss callback, before handing the chosen entry to the listener.
                        DefinitionSelectDialog.super.dismiss();
                        if (listener != null) {
                            listener.onDefinitionSelected(item);
                        }
                    }
                });

            }

            @Override
            public int obtainLayoutResourceID(int viewType) {
                return R.layout.item_definition_select_template;
            }
        });
    }

    @Override
    public void dismiss() {
        // The real close waits for the background fade-out to end; the slide-out of the bottom
        // layout runs alongside it.
        Animation fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Both views are left invisible once the fade ends, and onStart makes them visible
                // again on the next show; onDismiss fires before the window is actually closed.
                bottomLayout.setVisibility(View.INVISIBLE);
                emptyBackground.setVisibility(View.INVISIBLE);
                if (listener != null) {
                    listener.onDismiss();
                }
                DefinitionSelectDialog.super.dismiss();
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
