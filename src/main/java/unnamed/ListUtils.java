package unnamed;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class ListUtils {
  private ListUtils() {}

  public static List<Object> listOfSingle(Object element) {
    return CollectionsKt.listOf(element);
  }

  public static List<Object> listOfArray(Object[] elements) {
    return ArraysKt.asList(elements);
  }
}
