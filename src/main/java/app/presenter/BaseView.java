package app.presenter;

/**
 * The view side of a {@link BasePresenter}: the screen or part of it that the presenter updates.
 * A presenter holds its view only weakly, so a view never outlives its screen through it.
 */
public interface BaseView {
}
