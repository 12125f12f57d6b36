/*
 * Takes a FutureCompleter and returns an untyped object from fetchAsync.
 */
package unnamed;

public interface FutureResolver {
  Object fetchAsync(FutureCompleter completer);
}
