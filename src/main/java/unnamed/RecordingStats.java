/*
 * An immutable value holding a recording's duration in nanoseconds, its byte count and its audio
 * stats. Equality, hashing and the text form all use these three fields. The create factory runs
 * non-negativity checks on duration and bytes through Preconditions.check, while the constructor
 * checks nothing.
 */
package unnamed;

public final class RecordingStats {
  public final long durationNanos;
  public final long numBytes;
  public final AudioStats audioStats;

  public RecordingStats(long durationNanos, long numBytes, AudioStats audioStats) {
    this.durationNanos = durationNanos;
    this.numBytes = numBytes;
    this.audioStats = audioStats;
  }

  public static RecordingStats create(long duration, long bytes, AudioStats audioStats) {
    // The condition admits zero, and only a negative value fails it.
    Preconditions.check("duration must be positive value.", duration >= 0);
    Preconditions.check("bytes must be positive value.", bytes >= 0);

    return new RecordingStats(duration, bytes, audioStats);
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }

    if (!(obj instanceof RecordingStats)) {
      return false;
    }

    final RecordingStats that = (RecordingStats) obj;
    // audioStats is compared with its own equals, so a null audioStats in this object throws
    // NullPointerException here.
    return this.durationNanos == that.durationNanos
        && this.numBytes == that.numBytes
        && this.audioStats.equals(that.audioStats);
  }

  @Override
  public final int hashCode() {
    int result = 1;
    final int prime = 1000003;

    final long value1 = this.durationNanos;
    // Each long is folded to an int by XOR of its high and low halves. The fold is then mixed in
    // by multiplying the running result by 1000003 and XOR-ing.
    result = result * prime ^ (int) (value1 ^ (value1 >>> 32));
    final long value2 = this.numBytes;
    result = result * prime ^ (int) (value2 ^ (value2 >>> 32));
    result = result * prime ^ this.audioStats.hashCode();

    return result;
  }

  @Override
  public final String toString() {
    return "RecordingStats{"
        + "recordedDurationNanos="
        + this.durationNanos
        + ", "
        + "numBytesRecorded="
        + this.numBytes
        + ", "
        + "audioStats="
        + this.audioStats
        + "}";
  }
}
