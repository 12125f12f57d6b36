/*
 * Handles a value as a Kotlin suspend call, given its Continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface SuspendHandler {
  Object handle(Object value, Continuation continuation);
}
