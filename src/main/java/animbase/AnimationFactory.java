package animbase;

import androidx.annotation.NonNull;

import animparams.AnimationParams;

/**
 * Builds one kind of DSL animation from its parameters.
 */
public interface AnimationFactory {

    Animation2 createHandle(@NonNull AnimationParams animationParams);
}
