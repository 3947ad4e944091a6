package com.twobigears.audio360;

/** Stand-in for the native engine's file decoder clock sources (see Audio360JNI): values pass as their swigValue. */
public enum SyncMode {
  INTERNAL, EXTERNAL;

  public final int swigValue() {
    return ordinal();
  }

  public static SyncMode swigToEnum(int swigValue) {
    if (swigValue < 0 || swigValue >= values().length) {
      throw new IllegalArgumentException("No enum " + SyncMode.class + " with value " + swigValue);
    }
    return values()[swigValue];
  }
}
