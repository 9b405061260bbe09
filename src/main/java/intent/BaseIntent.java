package intent;

/**
 * What a screen asks its view model to do (load, refresh, report ...): each request type of a
 * screen is a subtype of it.
 */
public interface BaseIntent {
}
