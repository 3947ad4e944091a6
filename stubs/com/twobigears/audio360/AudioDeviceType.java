package com.twobigears.audio360;

/** Stand-in for the native engine's output device choice (see Audio360JNI): values pass as their swigValue. */
public enum AudioDeviceType {
  DEFAULT, CUSTOM;

  public final int swigValue() {
    return ordinal();
  }

  public static AudioDeviceType swigToEnum(int swigValue) {
    if (swigValue < 0 || swigValue >= values().length) {
      throw new IllegalArgumentException("No enum " + AudioDeviceType.class + " with value " + swigValue);
    }
    return values()[swigValue];
  }
}
