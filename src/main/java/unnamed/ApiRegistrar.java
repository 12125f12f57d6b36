/*
 * Owns one InstanceManager, created with the registrar and never replaced.
 */
package unnamed;

public final class ApiRegistrar {
  public final InstanceManager instanceManager = new InstanceManager();
}
