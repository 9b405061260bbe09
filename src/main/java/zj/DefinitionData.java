package zj;

import com.velroZo.bean.SourceEntry;

import java.util.List;

/**
 * The definitions (qualities) a source offers and which one is played.
 */
public class DefinitionData {

    public List<SourceEntry.Data.Definition> definitions;
    /** The definition value being played. */
    public int currentDefinition;

    /** The entry of definitions that is being played, or null. */
    public SourceEntry.Data.Definition getCurrentDefinition() {
        if (definitions != null) {
            for (SourceEntry.Data.Definition definition : definitions) {
                if (definition != null && definition.definition == currentDefinition) {
                    return definition;
                }
            }
        }
        return null;
    }
}
