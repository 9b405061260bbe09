/*
 * Models a request outcome as the Success, Failure or Empty subclasses, which share the data,
 * error and extra fields.
 */
package net.elrarix;

public abstract class Result2<T> {
    public T data;
    public Object error;
    public Object extra;

    public boolean isError() {
        // Only Failure counts as an error; Empty is neither an error nor a success.
        return this instanceof Failure;
    }

    public boolean isSuccess() {
        // A Success that holds null data does not count as a success.
        return this instanceof Success && data != null;
    }

    /**
     * 是否为业务错误
     * @return true:业务错误
     */
    public boolean isBusinessError() {
        return false;
    }

    public static class Success<T> extends Result2<T> {
        public Success(T data) {
            this.data = data;
            this.error = null;
        }
    }

    public static class Failure<T> extends Result2<T> {

        public Failure(Object error) {
            this.data = null;
            this.error = error;
        }

        public Failure(T data, Object error) {
            this.data = data;
            this.error = error;
        }

        @Override
        public boolean isBusinessError() {
            // Only an ErrorInfo error can report a business error; any other error object gives
            // false.
            if (this.error instanceof ErrorInfo) {
                return ((ErrorInfo) this.error).isBusinessError();
            }
            return super.isBusinessError();
        }
    }

    public static class Empty<T> extends Result2<T> {

    }
}
