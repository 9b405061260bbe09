/*
 * Sends a GetSystemUpdateID action through the reporter base class and, on success, reads the
 * numeric Id output and passes it to the abstract onSystemUpdateId. A response that cannot be
 * parsed becomes an ACTION_FAILED failure instead.
 */
package system.update;

import action.Uploader;

import com.rallerel.oversea.lansaza.cling.model.action.ActionException;
import com.rallerel.oversea.lansaza.cling.model.types.ErrorCode;

import service.Service2;

public abstract class GetSystemUpdateIdAction extends callback.HttpReporter {

    public GetSystemUpdateIdAction(Service2 service) {
        super(new Uploader(service.getAction("GetSystemUpdateID")));
    }

    @Override
    public void success(Uploader actionInvocation) {
        long id= 0;
        boolean parsedOK = false;
        // Any exception from reading or parsing, such as a NumberFormatException for "abc", lands
        // in the catch and is reported as a failure.
        try {
            id = Long.valueOf(actionInvocation.getOutput("Id").getValue().toString());
            parsedOK = true;
        } catch (Exception ex) {
            actionInvocation.setFailure(
                    new ActionException(
                            ErrorCode.ACTION_FAILED,
                            "Can't parse GetSystemUpdateID response: " + ex,
                            ex
                    )
            );
            failure(actionInvocation, null);
        }
        // The callback runs after the try block, so an exception thrown by a subclass handler is
        // not mistaken for a parse failure.
        if (parsedOK) onSystemUpdateId(actionInvocation, id);
    }

    public abstract void onSystemUpdateId(Uploader actionInvocation, long id);
}
