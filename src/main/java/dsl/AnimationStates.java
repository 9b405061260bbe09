package dsl;

/**
 * The animations of a dynamic-view element, one per moment: when it first shows, before and after
 * its data changes, when it is clicked and when it disappears. Each is the name of an animation
 * of the page's DSL; null when the element has none for that moment.
 */
public class AnimationStates {

    public String init;
    public String changeBefore;
    public String changeAfter;
    public String click;
    public String disAppear;
}
