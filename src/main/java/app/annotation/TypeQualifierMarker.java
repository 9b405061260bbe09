/*
 * Declares the polymorphic qualifier for the TypeTag hierarchy; without a Retention, reflection
 * cannot read it.
 */
package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.PolymorphicQualifier;

@PolymorphicQualifier(TypeTag.class)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeQualifierMarker {}
