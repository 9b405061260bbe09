package app.api;

/**
 * The client for a name that has no server interface of its own.
 */
public class EmptyApi implements IApi {
}
