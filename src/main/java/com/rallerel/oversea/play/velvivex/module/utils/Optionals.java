package com.rallerel.oversea.play.velvivex.module.utils;

/**
 * Provides a nullable wrapper: of boxes a value, and map applies a Mapper only to a non-null
 * value. Because null is carried forward, chained maps stop at the first null.
 */
public class Optionals {

    public static <T> Optional<T> of(T value) {
        return new Optional<>(value);
    }

    public static class Optional<T> {

        public T value;

        public Optional(T value) {
            this.value = value;
        }

        public <R> Optional<R> map(Mapper<R, T> mapper) {
            // Example: of(null).map(f) never calls f and yields an Optional holding null.
            R mappedValue = null;
            if (this.value != null) {
                mappedValue = mapper.apply(this.value);
            }
            return of(mappedValue);
        }

        public T getValue() {
            return this.value;
        }
    }

    /**
     * T is the result type and R is the input type.
     */
    public interface Mapper<T, R> {
        T apply(R r);
    }
}
