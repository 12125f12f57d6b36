/*
 * Holds the PigeonApiHost it was built for and adds no behaviour.
 */
package unnamed;

public final class ApiCallbackProxy {
  public final PigeonApiHost api;

  public ApiCallbackProxy(PigeonApiHost api) {
    this.api = api;
  }
}
