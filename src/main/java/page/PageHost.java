package page;

/**
 * A screen that can show a second page over its first; a gradient background whose style asks
 * for it to be invisible there (GradientView.canShowSecondPage) checks its context for this type.
 */
public interface PageHost {
}
