package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Maps {
  private Maps() {}

  public static Map<String, Object> of(Property[] properties) {
    Map<String, Object> map = new LinkedHashMap<>();
    for (Property property : properties) {
      map.put(property.key, property.value);
    }
    return map;
  }
}
