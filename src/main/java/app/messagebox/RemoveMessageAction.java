/*
 * Builds the RemoveMessage call through an Uploader. The Message constructor delegates to the id
 * constructor, which sets MessageID to the int.
 */
package app.messagebox;

import app.callback.ActionBase;
import app.invocation.Uploader;
import app.service.Service2;

import com.rallerel.oversea.lansaza.cling.support.messagebox.model.Message;

/**
 * Deleting messages by ID in any MessageBox.
 */
public abstract class RemoveMessageAction extends ActionBase {

    public RemoveMessageAction(Service2 messageBox, Message message) {
        this(messageBox, message.getId());
    }

    /**
     * Unlike AddMessageAction, the id is passed as an int rather than a string.
     */
    public RemoveMessageAction(Service2 messageBox, int id) {
        super(new Uploader(messageBox.getAction("RemoveMessage")));

        getArguments().setArgument("MessageID", id);
    }
}
