package upload;

import chat.ErlangLiveHotChatView;

/**
 * The live room's chat input, which uploads the user's messages through the hot chat presenter:
 * the same view as {@link ErlangLiveHotChatView}.
 */
public interface Uploader extends ErlangLiveHotChatView {
}
