package app.constants2;

/**
 * Base of the classes that hold a feature's route paths.
 */
public class BaseRoutes {
}
