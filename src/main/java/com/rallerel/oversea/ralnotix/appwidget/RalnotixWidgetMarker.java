/*
 * Declares an empty final class that cannot be subclassed and has no members.
 */
package com.rallerel.oversea.ralnotix.appwidget;

public final class RalnotixWidgetMarker{
}
