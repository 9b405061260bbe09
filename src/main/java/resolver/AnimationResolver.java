package resolver;

import animbase.Animation2;

/**
 * Looks up the animations of a page's DSL by name, for the animation states of its views.
 */
public interface AnimationResolver {

    /** The animation of that name, or null when the page's DSL has none. */
    Animation2 findAnimation(String name);
}
