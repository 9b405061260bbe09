package pc;

import android.text.TextWatcher;

/**
 * A TextWatcher whose subclasses override only the callbacks they need; the others do nothing.
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
