package dsl;

import animbase.Animation2;

/**
 * An animation of the DSL under its id.
 */
public class AnimationData implements ParsedData {

    public final String id;
    public final Animation2 animation;

    public AnimationData(String id, Animation2 animation) {
        this.id = id;
        this.animation = animation;
    }
}
