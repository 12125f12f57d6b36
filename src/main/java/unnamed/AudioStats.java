package unnamed;

/** The audio part of a recording; RecordingStats compares it with equals. */
public interface AudioStats {}
