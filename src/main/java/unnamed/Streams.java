package unnamed;

import kotlin.text.StringsKt;

public final class Streams {
  private Streams() {}

  public static CharSequence trim(String text) {
    return StringsKt.trim(text);
  }
}
