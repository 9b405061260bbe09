package app.qualifier;

import meta.AdRequestInfo;
import meta.ForLiteralKinds;
import meta.PageSelectedBody;
import meta.PlayStateEvent;
import meta.QualifierParents;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.LiteralKind;
import org.checkerframework.framework.qual.TypeUseLocation;

/**
 * Qualifier for the null literal, applied by default to lower bounds.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@ForLiteralKinds(LiteralKind.NULL)
@QualifierParents(value = {})
@AdRequestInfo(TypeUseLocation.LOWER_BOUND)
@PlayStateEvent
@PageSelectedBody
public @interface NullLiteralQualifier {
}
