package com.rallerel.oversea.play.velvivex.module.danmu;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ResourceIds;

import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;

/**
 * The keywords dialog's input of a word to shield: a field and an add button. The word, trimmed,
 * joins the user's shielded words (the barrage loader leaves out the comments holding one), and
 * the listener hears what was typed, empty or not.
 */
public class NBBarrageAddKeywordsDialog extends Dialog {

    /** Hears the word typed when the add button is pressed. */
    public interface OnKeywordListener {
        void onKeyword(String keyword);
    }

    public final EditText keywordEdit;
    public final TextView addButton;
    private OnKeywordListener listener;

    public NBBarrageAddKeywordsDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        keywordEdit = new EditText(context);
        keywordEdit.setSingleLine(true);
        addButton = new TextView(context);
        addButton.setText(ResourceIds.StringIds.sure);
        layout.addView(keywordEdit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        layout.addView(addButton);
        setContentView(layout);
        addButton.setOnClickListener(v -> addKeyword());
    }

    public void setOnKeywordListener(OnKeywordListener listener) {
        this.listener = listener;
    }

    private void addKeyword() {
        String keyword = keywordEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            try {
                SettingsManager.getInstance().addKeyword(keyword);
            } catch (Throwable thrown) {
                throw new IllegalStateException(thrown);
            }
        }
        if (listener != null) {
            listener.onKeyword(keyword);
        }
    }
}
