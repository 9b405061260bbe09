/*
 * Builds the AddMessage call on the given service through an Uploader, filling MessageID with the
 * message id as a string, MessageType with the XML content type, and Message with the message's
 * string form.
 */
package app.messagebox;

import app.callback.ActionBase;
import app.invocation.Uploader;
import app.service.Service2;

import com.rallerel.oversea.lansaza.cling.support.messagebox.model.Message;

import org.seamless.util.MimeType;

/**
 * Add a new message to any MessageBox.
 */
public abstract  class AddMessageAction extends ActionBase {

    /**
     * This value is sent as the MessageType argument.
     */
    public final MimeType contentType =
            MimeType.valueOf("text/xml;charset=\"utf-8\"");

    public AddMessageAction(Service2 messageBox, Message message) {
        super(new Uploader(messageBox.getAction("AddMessage")));

        getArguments().setArgument("MessageID", Integer.toString(message.getId()));
        getArguments().setArgument("MessageType", contentType.toString());
        getArguments().setArgument("Message", message.toString());
    }
}
