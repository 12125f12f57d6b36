package unnamed;

public final class Errors {
  private Errors() {}

  public static RuntimeException encodingException(Object object) {
    return new IllegalArgumentException("No encoder for type " + object.getClass().getName());
  }

  public static String concat(Object... parts) {
    StringBuilder builder = new StringBuilder();
    for (Object part : parts) {
      builder.append(part);
    }
    return builder.toString();
  }
}
