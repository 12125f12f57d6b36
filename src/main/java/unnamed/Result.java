package unnamed;

public interface Result extends Result2 {}
