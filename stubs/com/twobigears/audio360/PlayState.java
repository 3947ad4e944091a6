package com.twobigears.audio360;

/** Stand-in for the native engine's play states (see Audio360JNI): values pass as their swigValue. */
public enum PlayState {
  PLAYING, PAUSED, STOPPED;

  public final int swigValue() {
    return ordinal();
  }

  public static PlayState swigToEnum(int swigValue) {
    if (swigValue < 0 || swigValue >= values().length) {
      throw new IllegalArgumentException("No enum " + PlayState.class + " with value " + swigValue);
    }
    return values()[swigValue];
  }
}
