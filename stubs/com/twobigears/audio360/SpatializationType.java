package com.twobigears.audio360;

/** Stand-in for the native engine's spatialisation types (see Audio360JNI): values pass as their swigValue. */
public enum SpatializationType {
  DEFAULT, HIGH_QUALITY;

  public final int swigValue() {
    return ordinal();
  }

  public static SpatializationType swigToEnum(int swigValue) {
    if (swigValue < 0 || swigValue >= values().length) {
      throw new IllegalArgumentException("No enum " + SpatializationType.class + " with value " + swigValue);
    }
    return values()[swigValue];
  }
}
