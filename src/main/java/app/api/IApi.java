package app.api;

/**
 * A client of one of the app's server interfaces, as made by ClientFactory.
 */
public interface IApi {
}
