package unnamed;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ScheduledExecutorImpl extends ScheduledThreadPoolExecutor {
  public ScheduledExecutorImpl() {
    super(1);
  }
}
