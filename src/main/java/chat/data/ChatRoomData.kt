/*
 * Mutable pair of nullable chat flag and chat key strings.
 */
package chat.data

data class ChatRoomData(
    var chatFlag: String? = null,
    var chatKey: String? = null
) {
    override fun toString()
        = "ErlangChatRoomData(chatFlag=$chatFlag, chatKey=$chatKey)"
}
