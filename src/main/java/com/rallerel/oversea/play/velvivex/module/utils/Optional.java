package com.rallerel.oversea.play.velvivex.module.utils;

/**
 * Wraps a value that may be null and maps it only while it is not null.
 */
public class Optional {

    public static <T> Wrapper<T> of(T t) {
        return new Wrapper<>(t);
    }

    /**
     * Parameter order is reversed: apply takes R and returns T, so map takes a Mapper<R, T>.
     */
    public interface Mapper<T, R> {
        T apply(R t);
    }

    public static class Wrapper<T> {

        public T value;

        public Wrapper(T v) {
            this.value = v;
        }

        public <R> Wrapper<R> map(Mapper<R, T> mapper) {
            // The mapper is skipped on null, so a chain stops at the first null. A mapper may also
            // return null itself.
            return new Wrapper<>(value != null ? mapper.apply(value) : null);
        }

        public T get() {
            return value;
        }
    }

}
