/*
 * Runs three account checks over HTTP (password set, ticket state and user info), each guarded by
 * its own in-flight flag so that a call made while one is pending returns true without sending a
 * second request. Each request gets a callback built from this presenter and a TYPE_ code. That
 * callback posts its result as a Message with that code, and onHandleMessage routes it to the
 * matching handle method on the handler's thread. Each handle method passes the outcome to an
 * overridable hook and resets its flag in a finally block, so a hook that throws still lets the
 * next request start.
 */
package presenter;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.session.entity.CheckPwdSetEntity;
import com.rallerel.oversea.session.entity.CheckTicketStateEntity;
import com.rallerel.oversea.session.entity.UserLoginEntity;
import com.cyvenor.task.http.HttpParams;

import app.http.trace.HttpClient;
import session.CheckPasswordCallback;
import session.CheckTicketCallback;
import session.UserInfoCallback;
import app.util7.DeviceInfo;

public abstract class AccountPresenter<View extends AdDelegate> extends BasePresenter<View> {

    public static final int MESSAGE_BASE = 100;

    /**
     * These double as Message.what codes in onHandleMessage, so they must stay distinct from each
     * other and from any code a subclass sends through the same handler.
     */
    public static final int TYPE_TICKET = 1;
    public static final int TYPE_USER = 2;
    public static final int TYPE_PASSWORD = 3;

    /**
     * Each flag is set just before its request is sent and reset only by the matching handle
     * method. If the result message is never handled, for example after onDestroy cuts the handler
     * link, the flag stays true.
     */
    public boolean passwordRequesting, ticketRequesting, userRequesting;

    public AccountPresenter(View view) {
        super(view);
    }

    /**
     * Returns true when a check is already running or has just started. Returns false when
     * getRequest gives no client, which in the shown code happens only after destroy.
     */
    public final boolean checkPassword() {
        if (passwordRequesting) {
            return true;
        }
        HttpClient client = getRequest();
        if (client == null) {
            return false;
        }
        passwordRequesting = true;
        HttpParams params = new ImgoHttpParams();
        params.put("invoker", "examplephone");
        // The callback holds this presenter only weakly; the result returns as a TYPE_PASSWORD
        // message.
        client.setEnabled(true).request("https://nuc.glb.example/CheckPwdSet", params, new CheckPasswordCallback(this, TYPE_PASSWORD));
        return passwordRequesting;
    }

    public final boolean checkTicket() {
        if (ticketRequesting) {
            return true;
        }
        HttpClient client = getRequest();
        if (client == null) {
            return false;
        }
        ticketRequesting = true;
        HttpParams params = new ImgoHttpParams();
        params.put("invoker", "examplephone");
        client.setEnabled(true).request("https://nuc.glb.example/CheckTicket", params, new CheckTicketCallback(this, TYPE_TICKET));
        return ticketRequesting;
    }

    public final boolean loadUserInfo() {
        if (userRequesting) {
            return true;
        }
        HttpClient client = getRequest();
        if (client == null) {
            return false;
        }
        String ticket = DeviceInfo.getTicket();
        // A null or empty ticket returns false before the flag is set, so no request is left
        // marked pending.
        if (TextUtils.isEmpty(ticket)) {
            return false;
        }
        userRequesting = true;
        HttpParams params = new ImgoHttpParams();
        params.put("invoker", "examplephone");
        params.put("needVipIcon", 1);
        client.setEnabled(true).request("https://nuc.glb.example/GetUserInfo", params, new UserInfoCallback(this, TYPE_USER));
        return userRequesting;
    }

    @Nullable
    public abstract Activity getActivity();

    /**
     * Reports true only when the result is non-null, successful, has data and that data reports
     * isExist. A null result, a failure or null data all count as false.
     */
    public final void handlePasswordResult(@Nullable HttpCallbackBase.Result2<CheckPwdSetEntity> result) {
        try {
            boolean succ = result != null && result.isSuccess();
            succ = succ && result.getData() != null && result.getData().isExist();
            onPasswordChecked(succ);
        } finally {
            passwordRequesting = false;
        }
    }

    /**
     * A failure and a null result both reach onUserLoaded as null, so the hook cannot tell them
     * apart from a success with no data.
     */
    public final void handleUserResult(@Nullable HttpCallbackBase.Result2<UserLoginEntity> result) {
        try {
            UserLoginEntity entity = result != null && result.isSuccess() ? result.getData() : null;
            onUserLoaded(entity);
        } finally {
            userRequesting = false;
        }
    }

    public final void handleTicketResult(@Nullable HttpCallbackBase.Result2<CheckTicketStateEntity> result) {
        try {
            // Only failures are acted on. An ErrorResult's message and code go to the global
            // ErrorReporter listener with the current activity, which may be null.
            if (result != null && !result.isSuccess()) {
                if (result instanceof HttpCallbackBase.ErrorResult) {
                    HttpCallbackBase.ErrorResult<CheckTicketStateEntity> error = (HttpCallbackBase.ErrorResult<CheckTicketStateEntity>) result;
                    ErrorReporter.getListener().onError(getActivity(), error.getMessage(), error.getErrorCode());
                }
            }
        } finally {
            // The flag is cleared before onTicketChecked runs, so the hook can call checkTicket
            // again and actually send a new request.
            ticketRequesting = false;
            onTicketChecked();
        }
    }

    /**
     * The three hooks are no-ops here; subclasses override the ones they need.
     */
    public void onTicketChecked() {
    }

    public void onPasswordChecked(boolean exist) {
    }

    public void onUserLoaded(@Nullable UserLoginEntity data) {
    }

    public final boolean isPasswordRequesting() {
        return passwordRequesting;
    }

    public final boolean isTicketRequesting() {
        return ticketRequesting;
    }

    public final boolean isUserRequesting() {
        return userRequesting;
    }

    @Override
    public void onHandleMessage(@NonNull Message msg) {
        // The super call runs first for every message; only the three TYPE_ codes are handled
        // here. The cast fails if another sender reuses one of these codes with an obj that is not
        // a Result2.
        super.onHandleMessage(msg);
        switch (msg.what) {
            case TYPE_PASSWORD:
                handlePasswordResult((HttpCallbackBase.Result2<CheckPwdSetEntity>) msg.obj);
                break;
            case TYPE_TICKET:
                handleTicketResult((HttpCallbackBase.Result2<CheckTicketStateEntity>) msg.obj);
                break;
            case TYPE_USER:
                handleUserResult((HttpCallbackBase.Result2<UserLoginEntity>) msg.obj);
                break;
        }
    }
}
