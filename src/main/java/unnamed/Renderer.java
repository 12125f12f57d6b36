/*
 * Renders from two ResultKeys, two Dimensions and one map entry.
 */
package unnamed;

import java.util.Map;

public interface Renderer {
  void render(ResultKey first, ResultKey second, Dimension third, Dimension fourth, Map.Entry entry);
}
