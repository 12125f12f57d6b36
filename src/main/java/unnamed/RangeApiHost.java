/*
 * A PigeonApiHost subclass that adds nothing to its base.
 */
package unnamed;

public final class RangeApiHost extends PigeonApiHost {
  public RangeApiHost(ApiRegistrar registrar) {
    super(registrar);
  }
}
