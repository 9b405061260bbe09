package app.http.trace;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

/**
 * A plain loading dialog (a spinning progress bar, no title) that a client shows while its
 * requests run; the chain's progress is kept out of {@link #getTotal()}.
 */
public class SubtitleLoadingDialog extends Dialog implements ProgressIndicator {

    private static final int TOTAL = 100;

    private int progress;

    public SubtitleLoadingDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
    }

    @Override
    public int getTotal() {
        return TOTAL;
    }

    @Override
    public int getProgress() {
        return progress;
    }

    @Override
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(TOTAL, progress));
    }
}
