package app.barrage.invoke;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the chat records of one live room; the room's view model keeps one for its lifetime.
 */
public class ChatRecordHolder {
    private final List<Object> records = new ArrayList<>();

    public void add(Object record) {
        records.add(record);
    }
}
