/*
 * Declares a Checker Framework polymorphic qualifier that may be written only on receiver and
 * return types. This lets the qualifier of a return type follow the qualifier of the receiver.
 */
package app.qualifier;

import org.checkerframework.framework.qual.TargetLocations;
import org.checkerframework.framework.qual.PolymorphicQualifier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

/**
 * Qualifier for receiver and return types.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@TargetLocations({
        TypeUseLocation.RECEIVER,
        TypeUseLocation.RETURN
})
@PolymorphicQualifier
public @interface ReceiverReturnQualifier {
}
