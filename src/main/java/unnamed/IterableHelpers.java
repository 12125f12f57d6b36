package unnamed;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class IterableHelpers {
  private IterableHelpers() {}

  public static Set toMutableSet(Iterable items) {
    return CollectionsKt.toMutableSet(items);
  }

  public static List toList(Iterable items) {
    return CollectionsKt.toList(items);
  }

  /** Kotlin's default-arguments form: bit n of mask set means parameter n takes its default. */
  public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix,
      CharSequence postfix, Function1 transform, int mask) {
    return CollectionsKt.joinToString(items, (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix,
        (mask & 4) != 0 ? "" : postfix, -1, "...", (mask & 32) != 0 ? null : transform);
  }
}
