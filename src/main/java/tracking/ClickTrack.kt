package tracking

/** Marks a method whose calls are tracked as clicks; the responsive info page's factory carries it. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
annotation class ClickTrack
