package com.twobigears.audio360;

/** Stand-in for the native engine's call results (see Audio360JNI): values pass as their swigValue. */
public enum EngineError {
  OK, FILE_NOT_FOUND, NOT_OPEN, INVALID_ARGUMENT, NOT_RUNNING;

  public final int swigValue() {
    return ordinal();
  }

  public static EngineError swigToEnum(int swigValue) {
    if (swigValue < 0 || swigValue >= values().length) {
      throw new IllegalArgumentException("No enum " + EngineError.class + " with value " + swigValue);
    }
    return values()[swigValue];
  }
}
