package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class SharedExecutors {
  private static final ScheduledExecutorImpl SCHEDULED = new ScheduledExecutorImpl();

  private SharedExecutors() {}

  public static ScheduledExecutorService scheduled() {
    return SCHEDULED;
  }
}
