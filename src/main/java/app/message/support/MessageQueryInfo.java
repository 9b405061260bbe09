package app.message.support;

/**
 * Which messages to count (see {@link MessageCountHelper}).
 */
public class MessageQueryInfo {
}
