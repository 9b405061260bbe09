/*
 * Shows a bottom action panel over a tappable background, with report, disincline, delete and
 * cancel rows whose clicks go to an ActionListener. The constructor runs setup, which inflates the
 * layout, looks up the views and wires the clicks. The listener is read only at click time, so it
 * can be set later, and clicks made before then do nothing. onStart fades the background in and
 * slides the panel up; dismiss plays the reverse before really closing.
 */
package ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import resources.R;

public class MoreActionsDialog extends Dialog {
    /**
     * Each callback is fired by a click on its matching row and is skipped while no listener is
     * set.
     */
    public interface ActionListener {
        void onReport();

        void onDelete();

        void onCancel();

        void onDisincline();
    }

    /**
     * Adds setters that take View visibility constants; the dialog itself only ever calls the
     * ActionListener methods on its listener.
     */
    public interface ExtendedActionListener extends ActionListener {
        void setBottomVisibility(int visibility);

        void setReportVisibility(int visibility);

        void setDisinclineVisibility(int visibility);

        void setDeleteVisibility(int visibility);

        void setCancelVisibility(int visibility);

        void setBackgroundVisibility(int visibility);
    }

    public View backgroundView;

    public LinearLayout bottomLayout;

    public RelativeLayout reportLayout;

    public RelativeLayout disinclineLayout;

    public RelativeLayout deleteLayout;

    public RelativeLayout cancelLayout;

    public ActionListener listener;

    /**
     * Controls whether a background tap dismisses the dialog. setup sets it to true, and after
     * that the later of setCancelable or setCanceledOnTouchOutside decides its value.
     */
    public boolean cancelable = false;

    public Context context;

    /**
     * When this is true, updateActionVisibility leaves the rows as they are; setup resets it to
     * false.
     */
    public boolean actionsLocked;

    public MoreActionsDialog(@NonNull Context context) {
        // setup runs after the field initializers, so its cancelable writes replace the false
        // default.
        super(context, R.style.MGTransparentDialog);
        setup(context);
    }

    @Override
    public void dismiss() {
        // The dialog is only dismissed once the fade-out animation has finished.
        Animation goneAnim = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        goneAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Both views are hidden before the real dismiss, and onStart makes them visible
                // again on the next show.
                bottomLayout.setVisibility(View.INVISIBLE);
                backgroundView.setVisibility(View.INVISIBLE);
                MoreActionsDialog.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        backgroundView.startAnimation(goneAnim);
        // Only the end of the fade triggers the close; the slide has no listener of its own.
        Animation outAnim = AnimationUtils.loadAnimation(context, R.anim.slide_out_down);
        bottomLayout.startAnimation(outAnim);
    }

    public final void setup(Context context) {
        this.context = context;
        actionsLocked = false;
        setContentView(R.layout.dialog_erlang_fantuan_more);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        backgroundView = findViewById(R.id.vEmptyBackground);
        bottomLayout = findViewById(R.id.llBottom);
        reportLayout = findViewById(R.id.rlReport);
        disinclineLayout = findViewById(R.id.rlDisincline);
        deleteLayout = findViewById(R.id.rlDelete);
        cancelLayout = findViewById(R.id.rlCancel);

        // The click wiring below needs every lookup above to have found its view in the inflated
        // layout.
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });
        reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReport();
                }
            }
        });
        disinclineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDisincline();
                }
            }
        });
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete();
                }
            }
        });
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        // Makes the panel visible after inflation, whatever visibility the layout declares.
        int bottomLayoutVis = bottomLayout.getVisibility();
        if (bottomLayoutVis != View.VISIBLE) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE; the null check skips the call when the row view is
     * missing.
     */
    public void setDeleteVisibility(int isVisible) {
        if (deleteLayout != null) {
            deleteLayout.setVisibility(isVisible);
        }
    }

    public void setDisinclineVisibility(int isVisible) {
        if (disinclineLayout != null) {
            disinclineLayout.setVisibility(isVisible);
        }
    }

    /**
     * When blocked, only delete is shown and report and disincline are hidden; when not blocked,
     * the reverse applies. The cancel row is never changed here.
     */
    public void updateActionVisibility(boolean isBlocked) {
        if (actionsLocked) {
            return;
        }
        if (isBlocked) {
            setDeleteVisibility(View.VISIBLE);
            setReportVisibility(View.GONE);
            setDisinclineVisibility(View.GONE);
        }
        else {
            setDeleteVisibility(View.GONE);
            setReportVisibility(View.VISIBLE);
            setDisinclineVisibility(View.VISIBLE);
        }
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public void setReportVisibility(int isVisible) {
        if (reportLayout != null) {
            reportLayout.setVisibility(isVisible);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Visibility is restored before the animations start, because dismiss left both views
        // invisible.
        backgroundView.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        backgroundView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
        bottomLayout.startAnimation(AnimationUtils.loadAnimation(context,
                R.anim.slide_in_up));
    }

    // Only records the flag; the background click listener decides whether to dismiss.
    @Override
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * Also calls the superclass and writes the same flag as setCancelable, so
     * setCanceledOnTouchOutside(false) stops background-tap dismissal too.
     */
    @Override
    public void setCanceledOnTouchOutside(boolean isOutside) {
        super.setCanceledOnTouchOutside(isOutside);
        this.cancelable = isOutside;
    }
}
