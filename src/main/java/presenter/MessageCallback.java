/*
 * Turns a request result into a Message on the presenter's handler, with what set to the code
 * given at construction and obj set to the Result2. The result is then handled on the handler's
 * thread by onHandleMessage. If the presenter has already been collected, the result is dropped.
 */
package presenter;

import android.os.Message;

import androidx.annotation.NonNull;

public abstract class MessageCallback<Entity> extends HttpCallbackBase<Entity, BasePresenter> {

    public int what;

    public MessageCallback(BasePresenter view, int what) {
        super(view);
        this.what = what;
    }

    public final int getWhat() {
        return what;
    }

    @Override
    public void onResult(@NonNull Result2<Entity> result2) {
        BasePresenter view = getView();
        if (view == null) {
            return;
        }
        Message msg = view.obtainMessage(what);
        msg.obj = result2;
        view.sendMessage(msg);
    }
}
