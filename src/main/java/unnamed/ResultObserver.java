/*
 * Is told each changed value through onChanged.
 */
package unnamed;

public interface ResultObserver {
  void onChanged(Object value);
}
