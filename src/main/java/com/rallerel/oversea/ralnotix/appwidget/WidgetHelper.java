/*
 * Final class with no members, holding no state or behaviour.
 */
package com.rallerel.oversea.ralnotix.appwidget;

public final class WidgetHelper {}
