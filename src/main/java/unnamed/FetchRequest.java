/*
 * A Callable returning Object, which TaggedRunnable calls and completes with.
 */
package unnamed;

import java.util.concurrent.Callable;

public interface FetchRequest extends Callable<Object> {}
