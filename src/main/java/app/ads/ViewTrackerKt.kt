/*
 * PlayerControlHost.onViewShown takes a view name and returns Unit without effect.
 */
package app.ads

internal fun PlayerControlHost.onViewShown(viewName: String) = Unit
