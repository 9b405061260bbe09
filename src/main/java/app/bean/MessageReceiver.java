package app.bean;

/**
 * A page that takes the me module's message notices (new messages, replies, likes); the me
 * provider keeps the receivers that pages add and remove.
 */
public interface MessageReceiver {
}
