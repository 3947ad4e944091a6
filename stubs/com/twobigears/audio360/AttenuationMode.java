package com.twobigears.audio360;

/** Stand-in for the native engine's distance attenuation modes (see Audio360JNI): values pass as their swigValue. */
public enum AttenuationMode {
  DISABLED, LOGARITHMIC, LINEAR;

  public final int swigValue() {
    return ordinal();
  }

  public static AttenuationMode swigToEnum(int swigValue) {
    if (swigValue < 0 || swigValue >= values().length) {
      throw new IllegalArgumentException("No enum " + AttenuationMode.class + " with value " + swigValue);
    }
    return values()[swigValue];
  }
}
