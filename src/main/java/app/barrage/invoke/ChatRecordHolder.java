package app.barrage.invoke;

/**
 * Holds the chat records of one live room; the room's view model keeps one for its lifetime.
 */
public class ChatRecordHolder {
}
