package constants;

/**
 * Base of the classes that hold a feature's constant keys and paths.
 */
public class BaseConstants {
}
