package anim;

import java.util.HashMap;
import java.util.Map;

import animation.AlphaAnimationFactory;
import animation.AnimationSetFactory;
import animation.RotateAnimationFactory;
import animation.ScaleAnimationFactory;
import animation.TranslateAnimationFactory;
import animbase.AnimationFactory;

/**
 * The animation factories by the {@code type} a DSL animation names: "alpha", "rotate", "scale",
 * "translate" and "set" (a set holding the animations that follow it).
 */
public final class AnimationRegistry {

    private static final Map<String, AnimationFactory> FACTORIES = new HashMap<>();

    static {
        FACTORIES.put("alpha", new AlphaAnimationFactory());
        FACTORIES.put("rotate", new RotateAnimationFactory());
        FACTORIES.put("scale", new ScaleAnimationFactory());
        FACTORIES.put("translate", new TranslateAnimationFactory());
        FACTORIES.put("set", new AnimationSetFactory());
    }

    private AnimationRegistry() {
    }

    /** The factory for {@code type}, or null for an unknown type. */
    public static AnimationFactory getFactory(String type) {
        return FACTORIES.get(type);
    }
}
