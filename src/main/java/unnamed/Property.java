package unnamed;

public final class Property {
  public final String key;
  public final Object value;

  public Property(String key, Object value) {
    this.key = key;
    this.value = value;
  }
}
