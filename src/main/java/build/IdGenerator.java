package build;

/**
 * Gives the views of one built card their ids, counted from 1. A fresh generator is used for each
 * card, so every card built from one style gives its views the same ids, the ones the style keeps
 * (ChannelStyleInfo.viewIds) for binding data to them.
 */
public class IdGenerator {

    public int lastId;

    public int nextId() {
        return ++lastId;
    }
}
