package dsl;

/**
 * An {@code <Action>} of the DSL: what to do when a card is used, e.g.
 * {@code <Action name="" ver="" report="" params="" operation="" source=""/>}.
 */
public class ActionData implements ParsedData {

    public String name;
    public String version;
    /** The report action sent when it runs. */
    public String report;
    /** Parameters of the jump. */
    public String params;
    /** The operation to run. */
    public String operation;
    public String source;
}
