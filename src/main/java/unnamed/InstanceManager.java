/*
 * Maps ids to objects in a ConcurrentHashMap; adding an existing id replaces its object, and a
 * null instance throws.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps the instances the Dart side created, by their ids. */
public final class InstanceManager {
  public final Map<Long, Object> instances = new ConcurrentHashMap<>();

  public void addInstance(long id, Object instance) {
    instances.put(id, instance);
  }
}
