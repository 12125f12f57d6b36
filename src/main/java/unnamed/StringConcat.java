package unnamed;

public final class StringConcat {
  private StringConcat() {}

  public static String concat(Object a, Object b, Object c) {
    return Errors.concat(a, b, c);
  }
}
