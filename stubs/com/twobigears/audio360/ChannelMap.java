package com.twobigears.audio360;

/** Stand-in for the native engine's channel layouts (MONO 1 channel, STEREO 2) (see Audio360JNI): values pass as their swigValue. */
public enum ChannelMap {
  MONO, STEREO;

  public final int swigValue() {
    return ordinal();
  }

  public static ChannelMap swigToEnum(int swigValue) {
    if (swigValue < 0 || swigValue >= values().length) {
      throw new IllegalArgumentException("No enum " + ChannelMap.class + " with value " + swigValue);
    }
    return values()[swigValue];
  }
}
