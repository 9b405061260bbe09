package app.thread;

// Parameter type of the extra constructors in ThreadLocalFactoryImpl's nested classes
public class ThreadLocalSentinel {
}
