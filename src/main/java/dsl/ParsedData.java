package dsl;

/**
 * Result of parsing one DSL document: a view tree, an action or an animation.
 */
public interface ParsedData {
}
