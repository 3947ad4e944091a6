package com.twobigears.audio360;

/** Stand-in for the native engine's create options (see Audio360JNI): values pass as their swigValue. */
public enum Options {
  DEFAULT;

  public final int swigValue() {
    return ordinal();
  }

  public static Options swigToEnum(int swigValue) {
    if (swigValue < 0 || swigValue >= values().length) {
      throw new IllegalArgumentException("No enum " + Options.class + " with value " + swigValue);
    }
    return values()[swigValue];
  }
}
