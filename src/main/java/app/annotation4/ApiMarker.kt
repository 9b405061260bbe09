/*
 * Source-only, repeatable marker for classes and properties; it is not kept at runtime.
 */
package app.annotation4

@Repeatable
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
annotation class ApiMarker()
