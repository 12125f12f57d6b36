package unnamed;

public interface Result2 {
  void success(Object result);

  void error(String errorCode, String errorMessage, Object errorDetails);

  void notImplemented();
}
