// Stand-in for the barcode-detection library (not served), handing the work to ZXing.
package A1;

/** A finished task: either its result or the exception it failed with. */
public class l_2<T> {
    private final T result;
    private final Exception exception;

    private l_2(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** A successful task holding {@code result}. */
    public static <T> l_2<T> forResult(T result) {
        return new l_2<>(result, null);
    }

    /** A failed task holding {@code exception}. */
    public static <T> l_2<T> forException(Exception exception) {
        return new l_2<>(null, exception);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public T getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
