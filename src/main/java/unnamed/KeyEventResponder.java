/*
 * Reports through respond whether a key event was handled.
 */
package unnamed;

public interface KeyEventResponder {
  void respond(boolean handled);
}
