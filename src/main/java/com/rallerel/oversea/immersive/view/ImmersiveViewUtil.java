/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.rallerel.oversea.immersive.view;

public final class ImmersiveViewUtil
{
}
