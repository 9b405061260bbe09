/*
 * Mutable holder of a name, a tag list and a string map. The getters return the live collections,
 * so callers change this object's own state.
 */
package app.data3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompactData {
    public List<String> tags = new ArrayList<String>();
    public Map<String, String> extras = new HashMap<>();
    public String name;

    public CompactData(String name) {
        this.name = name;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    @Override
    public String toString() {
        // Tags are left out of the text, and a null name prints as "null".
        return "CompactData: " + name+" "+extras;
    }
}
