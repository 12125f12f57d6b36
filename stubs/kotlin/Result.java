package kotlin;

/**
 * Stand-in for kotlin.Result under the names a decompiler gives its JVM members, which Java can't
 * call on the real class. A boxed value that is either the success value or a Failure holding the
 * throwable. It shadows the stdlib's class, so no stdlib code that uses Result itself is called.
 */
public final class Result {
  private final Object value;

  private Result(Object value) {
    this.value = value;
  }

  public static Object constructor_impl(Object value) {
    return value;
  }

  public static Result box_impl(Object value) {
    return new Result(value);
  }

  public Object unbox_impl() {
    return value;
  }

  public static boolean isFailure_impl(Object value) {
    return value instanceof Failure;
  }

  public static Throwable exceptionOrNull_impl(Object value) {
    return value instanceof Failure ? ((Failure) value).exception : null;
  }

  /**
   * Compares by identity here, whereas the stdlib's Failure compares by exception and a boxed
   * Result compares by its value.
   */
  public static final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
      this.exception = exception;
    }
  }
}
