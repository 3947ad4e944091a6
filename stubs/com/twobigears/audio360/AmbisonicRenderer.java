package com.twobigears.audio360;

/** Stand-in for the native engine's ambisonic renderer choice (see Audio360JNI): values pass as their swigValue. */
public enum AmbisonicRenderer {
  DEFAULT, LOW_CPU;

  public final int swigValue() {
    return ordinal();
  }

  public static AmbisonicRenderer swigToEnum(int swigValue) {
    if (swigValue < 0 || swigValue >= values().length) {
      throw new IllegalArgumentException("No enum " + AmbisonicRenderer.class + " with value " + swigValue);
    }
    return values()[swigValue];
  }
}
