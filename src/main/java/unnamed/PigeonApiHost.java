/*
 * Base class for API hosts that keeps the ApiRegistrar given at construction.
 */
package unnamed;

public class PigeonApiHost {
  public final ApiRegistrar registrar;

  public PigeonApiHost(ApiRegistrar registrar) {
    this.registrar = registrar;
  }
}
