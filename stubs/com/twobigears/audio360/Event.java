package com.twobigears.audio360;

/** Stand-in for the native engine's events, handed to an EventListener's onNewEvent (see Audio360JNI). */
public enum Event {
  PLAY_STATE_CHANGED, END_OF_STREAM
}
