/*
 * Provides one scheduled executor for the whole process, made at class load with a single core
 * thread, so scheduled tasks run one at a time.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class SharedExecutors {
  private static final ScheduledExecutorService SCHEDULED = new ScheduledThreadPoolExecutor(1);

  private SharedExecutors() {}

  public static ScheduledExecutorService scheduled() {
    return SCHEDULED;
  }
}
