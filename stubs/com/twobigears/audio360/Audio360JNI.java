/*
 * Plain Java takes the place of the engine's native library here. Every handle keys a Java object
 * in OBJECTS. The native engine decodes, spatialises and mixes its playing sources, but
 * getAudioMix here writes only the test tone, with the same value in every channel. Positions,
 * rotations, volumes, focus and attenuation settings are kept and read back but never heard.
 * Transport states, the clock and the loudness figures are worked out from call counts and buffer
 * sizes rather than from decoded audio.
 */
package com.twobigears.audio360;

import java.io.File;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.EventListener;

/**
 * Stand-in for the native spatial-audio engine behind the unnamed.* wrappers (its JNI library can't
 * be had here). Each handle names a Java object in one table: structs are field maps (a set value
 * reads back, setting a struct copies its fields), vectors {x,y,z} and quaternions {x,y,z,w} are
 * arrays with their maths done for real (angles in degrees; forward +z, up +y, right +x), and an
 * engine keeps its decoders, which move through play, pause and stop (scheduled and faded forms end
 * after their time in ms) as getAudioMix advances the engine's clock. Nothing sounds: the mix holds
 * the test tone when it is on, and loudness is measured from that mix. Files open only when they
 * exist and count as 16-bit PCM of their channel map; a state change calls the decoder's listener.
 */
public class Audio360JNI {

  private static final Map<Long, Object> OBJECTS = new ConcurrentHashMap<>();
  private static final AtomicLong NEXT = new AtomicLong(1);
  private static final String[] DEVICES = {"stand-in output"};
  private static final int QUEUE_SAMPLES = 32768;
  private static final int OK = EngineError.OK.swigValue();
  private static final int NOT_FOUND = EngineError.FILE_NOT_FOUND.swigValue();
  private static final int NOT_OPEN = EngineError.NOT_OPEN.swigValue();
  private static final int INVALID = EngineError.INVALID_ARGUMENT.swigValue();
  private static final int NOT_RUNNING = EngineError.NOT_RUNNING.swigValue();
  private static final int PLAYING = PlayState.PLAYING.swigValue();
  private static final int STOPPED = PlayState.STOPPED.swigValue();
  private static final double[] RIGHT = {1, 0, 0}, UP = {0, 1, 0}, FORWARD = {0, 0, 1};

  /** A native struct: its fields by name. */
  static class Fields extends HashMap<String, Object> {
    Fields with(Object... kv) {
      for (int i = 0; i < kv.length; i += 2) {
        put((String) kv[i], kv[i + 1]);
      }
      return this;
    }
  }

  static final class Engine extends Fields {
    final List<Dec> decoders = new ArrayList<>();
    float sampleRate;
    int bufferSize;
    long outputBuffers, dspTime;
    boolean running, tone, loudness;
    float toneFrequency, toneVolume;
    double[] position = new double[3], rotation = {0, 0, 0, 1};
    double sumSquares, blockSquares, peak;
    long measured;
  }

  /** An audio object, file decoder or queue decoder of an engine. */
  static final class Dec extends Fields {
    final Engine engine;
    final boolean queue;
    long handle, pendingAt, position, duration, queued, dequeued;
    int state = STOPPED, pending = -1, queuedChannels = 1;
    String file;

    Dec(Engine engine, boolean queue) {
      this.engine = engine;
      this.queue = queue;
      with("volumeL", 1f, "volumeR", 1f, "pitch", 1f, "looping", false, "spatialised", true,
          "spatializationType", 0, "attenuationMode", 0, "attenuation", new Fields(),
          "directionality", false, "directional", directional(0, 0), "syncMode", 0,
          "freewheel", 0d, "resync", 100d, "endOfStream", false, "listener", 0L);
    }
  }

  static final class Listener {
    EventListener self;
  }

  private static long put(Object o) {
    long h = NEXT.getAndIncrement();
    OBJECTS.put(h, o);
    return h;
  }

  @SuppressWarnings("unchecked")
  private static <T> T get(long h) {
    Object o = OBJECTS.get(h);
    if (o == null) {
      throw new NullPointerException("No native object for handle " + h);
    }
    return (T) o;
  }

  private static Object field(long h, String key) {
    Fields f = get(h);
    return f.get(key);
  }

  private static void set(long h, String key, Object value) {
    Fields f = get(h);
    f.put(key, value);
  }

  private static long copy(Fields f) {
    Fields c = new Fields();
    c.putAll(f);
    return put(c);
  }

  private static void assign(Object to, long from) {
    Fields source = get(from);
    ((Fields) to).putAll(source);
  }

  private static Fields directional(float effectLevel, float coneArea) {
    return new Fields().with("effectLevel", effectLevel, "coneArea", coneArea);
  }

  private static int channels(int channelMap) {
    return channelMap + 1;
  }

  private static long samples(Engine e, double ms) {
    return Math.round(ms * e.sampleRate / 1000);
  }

  private static double ms(Engine e, long samples) {
    return samples * 1000.0 / e.sampleRate;
  }

  private static float db(double power) {
    return (float) (10 * Math.log10(power));
  }

  // ---- engine ----

  private static long create(float sampleRate, int bufferSize, long outputBuffers, Fields settings) {
    if (sampleRate <= 0 || bufferSize <= 0 || outputBuffers <= 0) {
      return 0;
    }
    Engine e = new Engine();
    e.sampleRate = sampleRate;
    e.bufferSize = bufferSize;
    e.outputBuffers = outputBuffers;
    e.putAll(settings);
    return put(e);
  }

  public static long AudioEngine_create__SWIG_0(long settings, Object self, Object assets) {
    Fields all = new Fields();
    for (Object sub : ((Fields) get(settings)).values()) {
      assign(all, (Long) sub);
    }
    return create((float) all.get("sampleRate"), (int) all.get("bufferSize"), 2, all);
  }

  public static long AudioEngine_create__SWIG_1(float sampleRate, Object assets) {
    return create(sampleRate, 1024, 2, new Fields());
  }

  public static long AudioEngine_create__SWIG_2(float sampleRate, int bufferSize, Object assets) {
    return create(sampleRate, bufferSize, 2, new Fields());
  }

  public static long AudioEngine_create__SWIG_3(float sampleRate, int bufferSize, int numOutputBuffers, Object assets) {
    return create(sampleRate, bufferSize, numOutputBuffers, new Fields());
  }

  public static void delete_AudioEngine(long h) {
    Engine e = get(h);
    for (Dec d : e.decoders) {
      OBJECTS.remove(d.handle);
    }
    OBJECTS.remove(h);
  }

  /**
   * Start opens no output device here, unlike the native engine, which starts playing out its mix.
   * Running is only a flag that getAudioMix checks, and the clock moves only when getAudioMix is
   * called.
   */
  public static int AudioEngine_start(long h, Object self) {
    ((Engine) get(h)).running = true;
    return OK;
  }

  public static int AudioEngine_suspend(long h, Object self) {
    ((Engine) get(h)).running = false;
    return OK;
  }

  public static void AudioEngine_setListenerRotation__SWIG_0(long h, Object self, long forward, Object f, long up, Object u) {
    ((Engine) get(h)).rotation = fromForwardUp(get(forward), get(up));
  }

  public static void AudioEngine_setListenerRotation__SWIG_1(long h, Object self, long quat, Object q) {
    ((Engine) get(h)).rotation = ((double[]) get(quat)).clone();
  }

  /** The three floats are Euler angles: azimuth, elevation and roll. */
  public static void AudioEngine_setListenerRotation__SWIG_2(long h, Object self, float w, float x, float y) {
    ((Engine) get(h)).rotation = euler(w, x, y);
  }

  public static void AudioEngine_setListenerPosition(long h, Object self, long position, Object p) {
    ((Engine) get(h)).position = ((double[]) get(position)).clone();
  }

  public static long AudioEngine_getListenerPosition(long h, Object self) {
    return put(((Engine) get(h)).position.clone());
  }

  public static long AudioEngine_getListenerRotation(long h, Object self) {
    return put(((Engine) get(h)).rotation.clone());
  }

  public static long AudioEngine_getListenerForward(long h, Object self) {
    return put(rotate(((Engine) get(h)).rotation, FORWARD));
  }

  public static long AudioEngine_getListenerUp(long h, Object self) {
    return put(rotate(((Engine) get(h)).rotation, UP));
  }

  public static int AudioEngine_enablePositionalTracking(long h, Object self, boolean enable, long bounds, Object b) {
    if (bounds == 0) {
      return INVALID;
    }
    Engine e = get(h);
    e.with("tracking", enable, "trackingBounds", ((double[]) get(bounds)).clone());
    return OK;
  }

  public static boolean AudioEngine_positionalTrackingEnabled(long h, Object self) {
    return Boolean.TRUE.equals(field(h, "tracking"));
  }

  public static int AudioEngine_getBufferSize(long h, Object self) {
    return ((Engine) get(h)).bufferSize;
  }

  public static float AudioEngine_getSampleRate(long h, Object self) {
    return ((Engine) get(h)).sampleRate;
  }

  /** Renders numSamples frames of numChannels floats (native order) and advances the clock. */
  public static int AudioEngine_getAudioMix(long h, Object self, ByteBuffer buffer, int numChannels, int numSamples) {
    Engine e = get(h);
    if (!e.running) {
      return NOT_RUNNING;
    }
    if (buffer == null || numChannels < 1 || numSamples < 0 || buffer.capacity() < 4L * numChannels * numSamples) {
      return INVALID;
    }
    FloatBuffer out = buffer.duplicate().order(ByteOrder.nativeOrder()).asFloatBuffer();
    double block = 0;
    for (int i = 0; i < numSamples; i++) {
      // Playing decoders add nothing to the mix, and neither the listener's pose nor any source's
      // volume is used, so each sample is the tone or 0. With enableTestTone(enable) defaults of
      // 1000 Hz at 0.5 and a 48000 rate, clock sample 12 is 0.5·sin(2π·1000·12/48000) =
      // 0.5·sin(π/2) = 0.5.
      double v = e.tone ? e.toneVolume * Math.sin(2 * Math.PI * e.toneFrequency * (e.dspTime + i) / e.sampleRate) : 0;
      for (int c = 0; c < numChannels; c++) {
        out.put(i * numChannels + c, (float) v);
      }
      block += v * v;
      e.peak = e.loudness ? Math.max(e.peak, Math.abs(v)) : e.peak;
    }
    if (e.loudness && numSamples > 0) {
      e.sumSquares += block;
      e.measured += numSamples;
      e.blockSquares = block / numSamples;
    }
    advance(e, numSamples);
    return OK;
  }

  private static void advance(Engine e, int n) {
    e.dspTime += n;
    for (Dec d : new ArrayList<>(e.decoders)) {
      if (d.pending >= 0 && e.dspTime >= d.pendingAt) {
        int state = d.pending;
        d.pending = -1;
        to(d, state);
      }
      if (d.state != PLAYING) {
        continue;
      }
      if (d.queue) {
        long take = Math.min(d.queued, (long) n * d.queuedChannels);
        d.queued -= take;
        d.dequeued += take / d.queuedChannels;
        if (d.queued == 0 && (boolean) d.get("endOfStream")) {
          end(d);
        }
      } else {
        // No samples are read from the file. The position only counts frames times pitch, cut to a
        // whole number for each mix, so pitch 1.5 over a 1024-frame mix adds 1536.
        d.position += (long) (n * (float) d.get("pitch"));
        if (d.position >= d.duration) {
          if ((boolean) d.get("looping") && d.duration > 0) {
            d.position %= d.duration;
          } else {
            end(d);
          }
        }
      }
    }
  }

  private static void end(Dec d) {
    emit(d, Event.END_OF_STREAM);
    to(d, STOPPED);
  }

  private static long add(Engine e, Dec d, long h) {
    d.handle = h;
    OBJECTS.put(h, d);
    e.decoders.add(d);
    return h;
  }

  private static int createInto(long h, long into, boolean queue) {
    if (into == 0) {
      return INVALID;
    }
    Object old = OBJECTS.get(into);
    if (old instanceof Dec) {
      ((Dec) old).engine.decoders.removeIf(d -> d == old);
    }
    Engine e = get(h);
    add(e, new Dec(e, queue), into);
    return OK;
  }

  private static void destroy(long h, long decoder) {
    Object d = OBJECTS.remove(decoder);
    // By identity: decoders are field maps, and two alike would be equal.
    ((Engine) get(h)).decoders.removeIf(x -> x == d);
  }

  public static long AudioEngine_createSpatDecoderQueue(long h, Object self) {
    Engine e = get(h);
    return add(e, new Dec(e, true), NEXT.getAndIncrement());
  }

  public static long AudioEngine_createSpatDecoderFile__SWIG_1(long h, Object self) {
    Engine e = get(h);
    return add(e, new Dec(e, false), NEXT.getAndIncrement());
  }

  public static long AudioEngine_createAudioObject__SWIG_1(long h, Object self) {
    return AudioEngine_createSpatDecoderFile__SWIG_1(h, self);
  }

  public static int AudioEngine_createSpatDecoderFile__SWIG_0(long h, Object self, long decoder, Object d, int options) {
    return createInto(h, decoder, false);
  }

  public static int AudioEngine_createAudioObject__SWIG_0(long h, Object self, long object, Object o, int options) {
    return createInto(h, object, false);
  }

  public static void AudioEngine_destroySpatDecoderQueue(long h, Object self, long decoder, Object d) {
    destroy(h, decoder);
  }

  public static void AudioEngine_destroySpatDecoderFile(long h, Object self, long decoder, Object d) {
    destroy(h, decoder);
  }

  public static void AudioEngine_destroyAudioObject(long h, Object self, long object, Object o) {
    destroy(h, object);
  }

  public static void AudioEngine_enableTestTone__SWIG_0(long h, Object self, boolean enable, float frequency, float volume) {
    Engine e = get(h);
    e.tone = enable;
    e.toneFrequency = frequency;
    e.toneVolume = volume;
  }

  /** The tone defaults to 1 kHz at half scale. */
  public static void AudioEngine_enableTestTone__SWIG_1(long h, Object self, boolean enable, float frequency) {
    AudioEngine_enableTestTone__SWIG_0(h, self, enable, frequency, 0.5f);
  }

  public static void AudioEngine_enableTestTone__SWIG_2(long h, Object self, boolean enable) {
    AudioEngine_enableTestTone__SWIG_0(h, self, enable, 1000f, 0.5f);
  }

  /**
   * The version here is a fixed 1.0.0 with a fixed hash string, where the native library reports
   * those of its own build.
   */
  public static int AudioEngine_getVersionMajor(long h, Object self) {
    return 1;
  }

  public static int AudioEngine_getVersionMinor(long h, Object self) {
    return 0;
  }

  public static int AudioEngine_getVersionPatch(long h, Object self) {
    return 0;
  }

  public static String AudioEngine_getVersionHash(long h, Object self) {
    return "stand-in";
  }

  /** Integrated over all rendered since the reset, momentary and short-term over the last mix. */
  public static long AudioEngine_getRenderedLoudness(long h, Object self) {
    Engine e = get(h);
    return put(new Fields().with("integrated", db(e.measured == 0 ? 0 : e.sumSquares / e.measured),
        "shortTerm", db(e.blockSquares), "momentary", db(e.blockSquares), "truePeak", db(e.peak * e.peak)));
  }

  public static void AudioEngine_resetLoudness(long h, Object self) {
    Engine e = get(h);
    e.sumSquares = e.blockSquares = e.peak = 0;
    e.measured = 0;
  }

  public static void AudioEngine_enableLoudness__SWIG_0(long h, Object self, boolean enable) {
    ((Engine) get(h)).loudness = enable;
  }

  public static void AudioEngine_enableLoudness__SWIG_1(long h, Object self) {
    AudioEngine_enableLoudness__SWIG_0(h, self, true);
  }

  public static long AudioEngine_getDSPTime(long h, Object self) {
    return ((Engine) get(h)).dspTime;
  }

  public static int AudioEngine_setNumOutputBuffers(long h, Object self, long num) {
    if (num < 1) {
      return INVALID;
    }
    ((Engine) get(h)).outputBuffers = num;
    return OK;
  }

  public static long AudioEngine_getNumOutputBuffers(long h, Object self) {
    return ((Engine) get(h)).outputBuffers;
  }

  public static int AudioEngine_getOutputLatencySamples(long h, Object self) {
    Engine e = get(h);
    return (int) (e.bufferSize * e.outputBuffers);
  }

  public static double AudioEngine_getOutputLatencyMs(long h, Object self) {
    return ms(get(h), AudioEngine_getOutputLatencySamples(h, self));
  }

  public static String AudioEngine_getOutputAudioDeviceName(long h, Object self) {
    boolean custom = Integer.valueOf(AudioDeviceType.CUSTOM.swigValue()).equals(field(h, "deviceType"));
    return custom ? (String) field(h, "customAudioDeviceName") : DEVICES[0];
  }

  public static int AudioEngine_getNumAudioDevices() {
    return DEVICES.length;
  }

  public static String AudioEngine_getAudioDeviceName(int index) {
    return (index >= 0 && index < DEVICES.length) ? DEVICES[index] : "";
  }

  public static void AudioEngine_setEventListenerInternal(long h, Object self, long listener, Object l) {
    set(h, "listener", listener);
  }

  // ---- transport, shared by audio objects and decoders ----

  private static void to(Dec d, int state) {
    if (state == STOPPED) {
      d.position = 0;
    }
    if (d.state != state) {
      d.state = state;
      emit(d, Event.PLAY_STATE_CHANGED);
    }
  }

  private static void emit(Dec d, Event event) {
    Object l = OBJECTS.get((Long) d.get("listener"));
    if (l instanceof Listener && ((Listener) l).self != null) {
      ((Listener) l).self.onNewEvent(event);
    }
  }

  /** A faded play starts at once; a faded pause or stop, like a scheduled form, lands after ms. */
  private static int transport(long h, int state, float ms, boolean fade) {
    Dec d = get(h);
    if (!d.queue && d.file == null && state != STOPPED) {
      return NOT_OPEN;
    }
    // A fade here has no level ramp. A faded play starts at full level at once, and a faded pause
    // or stop keeps full level until it lands ms later, where the native engine ramps the level
    // over ms.
    if (ms <= 0 || (fade && state == PLAYING)) {
      d.pending = -1;
      to(d, state);
    } else {
      d.pending = state;
      d.pendingAt = d.engine.dspTime + samples(d.engine, ms);
    }
    return OK;
  }

  public static long SpatDecoderBase_SWIGUpcast(long h) {
    return h;
  }

  public static int TransportControl_play(long h, Object self) {
    return transport(h, PLAYING, 0, false);
  }

  public static int TransportControl_playScheduled(long h, Object self, float ms) {
    return transport(h, PLAYING, ms, false);
  }

  public static int TransportControl_playWithFade(long h, Object self, float ms) {
    return transport(h, PLAYING, ms, true);
  }

  public static int TransportControl_pause(long h, Object self) {
    return transport(h, PlayState.PAUSED.swigValue(), 0, false);
  }

  public static int TransportControl_pauseScheduled(long h, Object self, float ms) {
    return transport(h, PlayState.PAUSED.swigValue(), ms, false);
  }

  public static int TransportControl_pauseWithFade(long h, Object self, float ms) {
    return transport(h, PlayState.PAUSED.swigValue(), ms, true);
  }

  public static int TransportControl_stop(long h, Object self) {
    return transport(h, STOPPED, 0, false);
  }

  public static int TransportControl_stopScheduled(long h, Object self, float ms) {
    return transport(h, STOPPED, ms, false);
  }

  public static int TransportControl_stopWithFade(long h, Object self, float ms) {
    return transport(h, STOPPED, ms, true);
  }

  public static int TransportControl_getPlayState(long h, Object self) {
    return ((Dec) get(h)).state;
  }

  // ---- SpatDecoderInterface ----

  public static long SpatDecoderInterface_SWIGUpcast(long h) {
    return h;
  }

  public static int SpatDecoderInterface_play(long h, Object self) {
    return TransportControl_play(h, self);
  }

  public static int SpatDecoderInterface_playScheduled(long h, Object self, float ms) {
    return TransportControl_playScheduled(h, self, ms);
  }

  public static int SpatDecoderInterface_playWithFade(long h, Object self, float ms) {
    return TransportControl_playWithFade(h, self, ms);
  }

  public static int SpatDecoderInterface_pause(long h, Object self) {
    return TransportControl_pause(h, self);
  }

  public static int SpatDecoderInterface_pauseScheduled(long h, Object self, float ms) {
    return TransportControl_pauseScheduled(h, self, ms);
  }

  public static int SpatDecoderInterface_pauseWithFade(long h, Object self, float ms) {
    return TransportControl_pauseWithFade(h, self, ms);
  }

  public static int SpatDecoderInterface_getPlayState(long h, Object self) {
    return TransportControl_getPlayState(h, self);
  }

  public static void SpatDecoderInterface_enableFocus(long h, Object self, boolean enable, boolean invert) {
    ((Dec) get(h)).with("focus", enable, "invertFocus", invert);
  }

  public static void SpatDecoderInterface_setFocusProperties(long h, Object self, float width, float offFocusLeveldB) {
    ((Dec) get(h)).with("focusWidth", width, "offFocusLeveldB", offFocusLeveldB);
  }

  public static void SpatDecoderInterface_setOffFocusLeveldB(long h, Object self, float offFocusLeveldB) {
    set(h, "offFocusLeveldB", offFocusLeveldB);
  }

  public static void SpatDecoderInterface_setFocusWidthDegrees(long h, Object self, float width) {
    set(h, "focusWidth", width);
  }

  public static void SpatDecoderInterface_setFocusOrientationQuat(long h, Object self, long quat, Object q) {
    set(h, "focusOrientation", ((double[]) get(quat)).clone());
  }

  /**
   * The ramp argument is ignored here: the new gains apply at once, where the native engine ramps
   * to them.
   */
  public static void SpatDecoderInterface_setVolume__SWIG_0(long h, Object self, float left, float right, boolean ramp) {
    ((Dec) get(h)).with("volumeL", left, "volumeR", right);
  }

  public static void SpatDecoderInterface_setVolume__SWIG_1(long h, Object self, float left, float right) {
    SpatDecoderInterface_setVolume__SWIG_0(h, self, left, right, false);
  }

  public static void SpatDecoderInterface_setVolumeDecibels__SWIG_0(long h, Object self, float left, float right, boolean ramp) {
    SpatDecoderInterface_setVolume__SWIG_0(h, self, (float) Math.pow(10, left / 20), (float) Math.pow(10, right / 20), ramp);
  }

  public static void SpatDecoderInterface_setVolumeDecibels__SWIG_1(long h, Object self, float left, float right) {
    SpatDecoderInterface_setVolumeDecibels__SWIG_0(h, self, left, right, false);
  }

  /** The mean of the left and right gains. */
  public static float SpatDecoderInterface_getVolume(long h, Object self) {
    return ((float) field(h, "volumeL") + (float) field(h, "volumeR")) / 2;
  }

  public static float SpatDecoderInterface_getVolumeDecibels(long h, Object self) {
    float v = SpatDecoderInterface_getVolume(h, self);
    return db(v * v);
  }

  // ---- files: audio objects and file decoders ----

  private static int open(long h, String name, int channelMap) {
    Dec d = get(h);
    File f = new File(name == null ? "" : name);
    // Any path that is a regular file opens here, whatever its content, where the native decoder
    // reads and checks the file's own audio format.
    if (!f.isFile()) {
      return NOT_FOUND;
    }
    to(d, STOPPED);
    d.file = name;
    // The whole file, header included, counts as raw 16-bit PCM of channelMap + 1 channels. A
    // 96,000-byte file read as 2 channels gives 24,000 frames, which is 500 ms at 48000 Hz.
    d.duration = f.length() / (2L * channels(channelMap));
    return OK;
  }

  private static void close(long h) {
    Dec d = get(h);
    to(d, STOPPED);
    d.file = null;
    d.duration = 0;
  }

  private static int seek(long h, long sample) {
    Dec d = get(h);
    if (d.file == null) {
      return NOT_OPEN;
    }
    if (sample < 0 || sample > d.duration) {
      return INVALID;
    }
    d.position = sample;
    return OK;
  }

  public static long AudioObject_SWIGUpcast(long h) {
    return h;
  }

  public static int AudioObject_open__SWIG_0(long h, Object self, String name) {
    return open(h, name, ChannelMap.MONO.swigValue());
  }

  public static int AudioObject_open__SWIG_1(long h, Object self, String name, long options, Object o) {
    return open(h, name, ChannelMap.MONO.swigValue());
  }

  public static void AudioObject_close(long h, Object self) {
    close(h);
  }

  public static boolean AudioObject_isOpen(long h, Object self) {
    return ((Dec) get(h)).file != null;
  }

  public static int AudioObject_seekToSample(long h, Object self, long sample) {
    return seek(h, sample);
  }

  public static int AudioObject_seekToMs(long h, Object self, float ms) {
    return seek(h, samples(((Dec) get(h)).engine, ms));
  }

  public static long AudioObject_getElapsedTimeInSamples(long h, Object self) {
    return ((Dec) get(h)).position;
  }

  public static double AudioObject_getElapsedTimeInMs(long h, Object self) {
    Dec d = get(h);
    return ms(d.engine, d.position);
  }

  public static long AudioObject_getAssetDurationInSamples(long h, Object self) {
    return ((Dec) get(h)).duration;
  }

  public static float AudioObject_getAssetDurationInMs(long h, Object self) {
    Dec d = get(h);
    return (float) ms(d.engine, d.duration);
  }

  public static void AudioObject_shouldSpatialise(long h, Object self, boolean spatialise) {
    set(h, "spatialised", spatialise);
  }

  public static boolean AudioObject_isSpatialised(long h, Object self) {
    return (boolean) field(h, "spatialised");
  }

  public static int AudioObject_setSpatializationType(long h, Object self, int type) {
    set(h, "spatializationType", type);
    return OK;
  }

  public static int AudioObject_getSpatializationType(long h, Object self) {
    return (int) field(h, "spatializationType");
  }

  /** Looping applies to an open file only; the answer says whether it was applied. */
  public static boolean AudioObject_enableLooping(long h, Object self, boolean loop) {
    if (((Dec) get(h)).file == null) {
      return false;
    }
    set(h, "looping", loop);
    return true;
  }

  public static boolean AudioObject_loopingEnabled(long h, Object self) {
    return (boolean) field(h, "looping");
  }

  public static void AudioObject_setAttenuationMode(long h, Object self, int mode) {
    set(h, "attenuationMode", mode);
  }

  public static int AudioObject_getAttenuationMode(long h, Object self) {
    return (int) field(h, "attenuationMode");
  }

  public static void AudioObject_setAttenuationProperties(long h, Object self, long props, Object p) {
    assign(field(h, "attenuation"), props);
  }

  public static long AudioObject_getAttenuationProperties(long h, Object self) {
    return copy((Fields) field(h, "attenuation"));
  }

  public static void AudioObject_setDirectionalityEnabled(long h, Object self, boolean enable) {
    set(h, "directionality", enable);
  }

  public static boolean AudioObject_isDirectionalityEnabled(long h, Object self) {
    return (boolean) field(h, "directionality");
  }

  public static void AudioObject_setDirectionalProperties(long h, Object self, long props, Object p) {
    assign(field(h, "directional"), props);
  }

  public static long AudioObject_getDirectionalProperties(long h, Object self) {
    return copy((Fields) field(h, "directional"));
  }

  public static void AudioObject_setPitch(long h, Object self, float pitch) {
    set(h, "pitch", pitch);
  }

  public static float AudioObject_getPitch(long h, Object self) {
    return (float) field(h, "pitch");
  }

  public static int AudioObject_stop(long h, Object self) {
    return TransportControl_stop(h, self);
  }

  public static int AudioObject_stopScheduled(long h, Object self, float delay) {
    return TransportControl_stopScheduled(h, self, delay);
  }

  public static int AudioObject_stopWithFade(long h, Object self, float duration) {
    return TransportControl_stopWithFade(h, self, duration);
  }

  public static void AudioObject_setEventListenerInternal(long h, Object self, long listener, Object l) {
    set(h, "listener", listener);
  }

  public static long SpatDecoderFile_SWIGUpcast(long h) {
    return h;
  }

  public static int SpatDecoderFile_open__SWIG_0(long h, Object self, String name, int channelMap) {
    return open(h, name, channelMap);
  }

  public static int SpatDecoderFile_open__SWIG_1(long h, Object self, String name) {
    return open(h, name, ChannelMap.STEREO.swigValue());
  }

  public static int SpatDecoderFile_open__SWIG_2(long h, Object self, String name, long options, Object o, int channelMap) {
    return open(h, name, channelMap);
  }

  public static int SpatDecoderFile_open__SWIG_3(long h, Object self, String name, long options, Object o) {
    return open(h, name, ChannelMap.STEREO.swigValue());
  }

  public static void SpatDecoderFile_close(long h, Object self) {
    close(h);
  }

  public static boolean SpatDecoderFile_isOpen(long h, Object self) {
    return AudioObject_isOpen(h, self);
  }

  public static int SpatDecoderFile_seekToSample(long h, Object self, long sample) {
    return seek(h, sample);
  }

  public static int SpatDecoderFile_seekToMs(long h, Object self, float ms) {
    return AudioObject_seekToMs(h, self, ms);
  }

  public static long SpatDecoderFile_getElapsedTimeInSamples(long h, Object self) {
    return AudioObject_getElapsedTimeInSamples(h, self);
  }

  public static double SpatDecoderFile_getElapsedTimeInMs(long h, Object self) {
    return AudioObject_getElapsedTimeInMs(h, self);
  }

  public static long SpatDecoderFile_getAssetDurationInSamples(long h, Object self) {
    return AudioObject_getAssetDurationInSamples(h, self);
  }

  public static float SpatDecoderFile_getAssetDurationInMs(long h, Object self) {
    return AudioObject_getAssetDurationInMs(h, self);
  }

  public static void SpatDecoderFile_setSyncMode(long h, Object self, int mode) {
    set(h, "syncMode", mode);
  }

  public static int SpatDecoderFile_getSyncMode(long h, Object self) {
    return (int) field(h, "syncMode");
  }

  /** In external sync the position follows the clock once it drifts past the resync threshold. */
  public static void SpatDecoderFile_setExternalClockInMs(long h, Object self, double ms) {
    Dec d = get(h);
    if ((int) d.get("syncMode") == SyncMode.EXTERNAL.swigValue() && d.file != null
        && Math.abs(ms - ms(d.engine, d.position)) > (double) d.get("resync")) {
      d.position = Math.max(0, Math.min(d.duration, samples(d.engine, ms)));
    }
  }

  public static void SpatDecoderFile_setFreewheelTimeInMs(long h, Object self, double ms) {
    set(h, "freewheel", ms);
  }

  public static double SpatDecoderFile_getFreewheelTimeInMs(long h, Object self) {
    return (double) field(h, "freewheel");
  }

  public static void SpatDecoderFile_setResyncThresholdMs(long h, Object self, double ms) {
    set(h, "resync", ms);
  }

  public static double SpatDecoderFile_getResyncThresholdMs(long h, Object self) {
    return (double) field(h, "resync");
  }

  /** The fade ends on toGain, which both channels then keep. */
  public static void SpatDecoderFile_applyVolumeFade(long h, Object self, float fromGain, float toGain, float ms) {
    // Here fromGain and ms are ignored, and both gains jump to toGain at once, where the native
    // call fades between them over ms.
    SpatDecoderInterface_setVolume__SWIG_0(h, self, toGain, toGain, true);
  }

  public static void SpatDecoderFile_enableLooping(long h, Object self, boolean loop) {
    AudioObject_enableLooping(h, self, loop);
  }

  public static boolean SpatDecoderFile_loopingEnabled(long h, Object self) {
    return AudioObject_loopingEnabled(h, self);
  }

  public static void SpatDecoderFile_setEventListenerInternal(long h, Object self, long listener, Object l) {
    set(h, "listener", listener);
  }

  // ---- queue decoders ----

  /** Enqueues up to the free space and what the data holds; answers the samples per channel taken. */
  private static int enqueue(long h, int numSamples, int channelMap, long available) {
    Dec d = get(h);
    int ch = channels(channelMap);
    // The data's bytes are never read, only its capacity, which limits how many frames count as
    // taken. The queue holds just a sample count, where the native queue keeps the audio for
    // playback. With 32768 free and 2 channels, enqueuing 20000 frames takes 16384.
    int take = (int) Math.max(0, Math.min(Math.min(numSamples, available), (QUEUE_SAMPLES - d.queued) / ch));
    if (take > 0) {
      d.queued += (long) take * ch;
      d.queuedChannels = ch;
    }
    return take;
  }

  public static long SpatDecoderQueue_SWIGUpcast(long h) {
    return h;
  }

  public static int SpatDecoderQueue_getFreeSpaceInQueue(long h, Object self, int channelMap) {
    return (int) ((QUEUE_SAMPLES - ((Dec) get(h)).queued) / channels(channelMap));
  }

  public static int SpatDecoderQueue_getQueueSize(long h, Object self, int channelMap) {
    return (int) (((Dec) get(h)).queued / channels(channelMap));
  }

  public static int SpatDecoderQueue_enqueueSilence(long h, Object self, int numSamples, int channelMap) {
    return enqueue(h, numSamples, channelMap, numSamples);
  }

  public static int SpatDecoderQueue_enqueueDataInt16(long h, Object self, ByteBuffer data, int numSamples, int channelMap) {
    return enqueue(h, numSamples, channelMap, data == null ? 0 : data.capacity() / (2 * channels(channelMap)));
  }

  public static int SpatDecoderQueue_enqueueDataFloat(long h, Object self, ByteBuffer data, int numSamples, int channelMap) {
    return enqueue(h, numSamples, channelMap, data == null ? 0 : data.capacity() / (4 * channels(channelMap)));
  }

  public static void SpatDecoderQueue_flushQueue(long h, Object self) {
    ((Dec) get(h)).queued = 0;
  }

  public static BigInteger SpatDecoderQueue_getNumSamplesDequeuedPerChannel(long h, Object self) {
    return BigInteger.valueOf(((Dec) get(h)).dequeued);
  }

  public static void SpatDecoderQueue_setEndOfStream(long h, Object self, boolean value) {
    set(h, "endOfStream", value);
  }

  public static boolean SpatDecoderQueue_getEndOfStreamStatus(long h, Object self) {
    return (boolean) field(h, "endOfStream");
  }

  public static void SpatDecoderQueue_setEventListenerInternal(long h, Object self, long listener, Object l) {
    set(h, "listener", listener);
  }

  // ---- structs ----

  private static Fields audioSettings() {
    return new Fields().with("sampleRate", 48000f, "bufferSize", 1024, "deviceType", 0, "customAudioDeviceName", "");
  }

  public static long new_AudioSettings() {
    return put(audioSettings());
  }

  public static void delete_AudioSettings(long h) {
    OBJECTS.remove(h);
  }

  public static void AudioSettings_sampleRate_set(long h, Object self, float value) {
    set(h, "sampleRate", value);
  }

  public static float AudioSettings_sampleRate_get(long h, Object self) {
    return (float) field(h, "sampleRate");
  }

  public static void AudioSettings_bufferSize_set(long h, Object self, int value) {
    set(h, "bufferSize", value);
  }

  public static int AudioSettings_bufferSize_get(long h, Object self) {
    return (int) field(h, "bufferSize");
  }

  public static void AudioSettings_deviceType_set(long h, Object self, int value) {
    set(h, "deviceType", value);
  }

  public static int AudioSettings_deviceType_get(long h, Object self) {
    return (int) field(h, "deviceType");
  }

  public static void AudioSettings_customAudioDeviceName_set(long h, Object self, String value) {
    set(h, "customAudioDeviceName", value);
  }

  public static String AudioSettings_customAudioDeviceName_get(long h, Object self) {
    return (String) field(h, "customAudioDeviceName");
  }

  private static final String[] SUB_SETTINGS = {"audio", "memory", "platform", "threads", "experimental"};

  public static long new_EngineInitSettings() {
    Fields[] subs = {audioSettings(), new Fields(), new Fields(), threadSettings(), experimental()};
    Fields s = new Fields();
    for (int i = 0; i < subs.length; i++) {
      s.put(SUB_SETTINGS[i], put(subs[i]));
    }
    return put(s);
  }

  public static void delete_EngineInitSettings(long h) {
    for (Object sub : ((Fields) get(h)).values()) {
      OBJECTS.remove((Long) sub);
    }
    OBJECTS.remove(h);
  }

  public static void EngineInitSettings_audioSettings_set(long h, Object self, long value, Object v) {
    assign(get((Long) field(h, "audio")), value);
  }

  public static long EngineInitSettings_audioSettings_get(long h, Object self) {
    return (Long) field(h, "audio");
  }

  public static void EngineInitSettings_memorySettings_set(long h, Object self, long value, Object v) {
    assign(get((Long) field(h, "memory")), value);
  }

  public static long EngineInitSettings_memorySettings_get(long h, Object self) {
    return (Long) field(h, "memory");
  }

  public static void EngineInitSettings_platformSettings_set(long h, Object self, long value, Object v) {
    assign(get((Long) field(h, "platform")), value);
  }

  public static long EngineInitSettings_platformSettings_get(long h, Object self) {
    return (Long) field(h, "platform");
  }

  public static void EngineInitSettings_threads_set(long h, Object self, long value, Object v) {
    assign(get((Long) field(h, "threads")), value);
  }

  public static long EngineInitSettings_threads_get(long h, Object self) {
    return (Long) field(h, "threads");
  }

  public static void EngineInitSettings_experimental_set(long h, Object self, long value, Object v) {
    assign(get((Long) field(h, "experimental")), value);
  }

  public static long EngineInitSettings_experimental_get(long h, Object self) {
    return (Long) field(h, "experimental");
  }

  private static Fields threadSettings() {
    return new Fields().with("useDecoderThread", true);
  }

  public static long new_ThreadSettings() {
    return put(threadSettings());
  }

  public static void delete_ThreadSettings(long h) {
    OBJECTS.remove(h);
  }

  public static void ThreadSettings_useDecoderThread_set(long h, Object self, boolean value) {
    set(h, "useDecoderThread", value);
  }

  public static boolean ThreadSettings_useDecoderThread_get(long h, Object self) {
    return (boolean) field(h, "useDecoderThread");
  }

  private static Fields experimental() {
    return new Fields().with("ambisonicRenderer", 0);
  }

  public static long new_Experimental() {
    return put(experimental());
  }

  public static void delete_Experimental(long h) {
    OBJECTS.remove(h);
  }

  public static void Experimental_ambisonicRenderer_set(long h, Object self, int value) {
    set(h, "ambisonicRenderer", value);
  }

  public static int Experimental_ambisonicRenderer_get(long h, Object self) {
    return (int) field(h, "ambisonicRenderer");
  }

  public static long new_LoudnessStatistics() {
    return put(new Fields().with("integrated", 0f, "shortTerm", 0f, "momentary", 0f, "truePeak", 0f));
  }

  public static void delete_LoudnessStatistics(long h) {
    OBJECTS.remove(h);
  }

  public static void LoudnessStatistics_integrated_set(long h, Object self, float value) {
    set(h, "integrated", value);
  }

  public static float LoudnessStatistics_integrated_get(long h, Object self) {
    return (float) field(h, "integrated");
  }

  public static void LoudnessStatistics_shortTerm_set(long h, Object self, float value) {
    set(h, "shortTerm", value);
  }

  public static float LoudnessStatistics_shortTerm_get(long h, Object self) {
    return (float) field(h, "shortTerm");
  }

  public static void LoudnessStatistics_momentary_set(long h, Object self, float value) {
    set(h, "momentary", value);
  }

  public static float LoudnessStatistics_momentary_get(long h, Object self) {
    return (float) field(h, "momentary");
  }

  public static void LoudnessStatistics_truePeak_set(long h, Object self, float value) {
    set(h, "truePeak", value);
  }

  public static float LoudnessStatistics_truePeak_get(long h, Object self) {
    return (float) field(h, "truePeak");
  }

  public static long new_DirectionalProps__SWIG_0() {
    return put(directional(0, 0));
  }

  public static long new_DirectionalProps__SWIG_1(float effectLevel, float coneArea) {
    return put(directional(effectLevel, coneArea));
  }

  public static void delete_DirectionalProps(long h) {
    OBJECTS.remove(h);
  }

  public static void DirectionalProps_effectLevel_set(long h, Object self, float value) {
    set(h, "effectLevel", value);
  }

  public static float DirectionalProps_effectLevel_get(long h, Object self) {
    return (float) field(h, "effectLevel");
  }

  public static void DirectionalProps_coneArea_set(long h, Object self, float value) {
    set(h, "coneArea", value);
  }

  public static float DirectionalProps_coneArea_get(long h, Object self) {
    return (float) field(h, "coneArea");
  }

  public static void DirectionalProps_set(long h, Object self, float effectLevel, float coneArea) {
    ((Fields) get(h)).putAll(directional(effectLevel, coneArea));
  }

  public static void delete_AttenuationProperties(long h) {
    OBJECTS.remove(h);
  }

  // ---- event listener (director) ----

  public static long new_EventListener() {
    return put(new Listener());
  }

  public static void delete_EventListener(long h) {
    OBJECTS.remove(h);
  }

  /** Links the native listener to its Java object, whose onNewEvent the engine then calls. */
  public static void EventListener_director_connect(EventListener self, long h, boolean owned, boolean weak) {
    ((Listener) get(h)).self = self;
  }

  /** Ownership is the wrapper's flag only: the stand-in frees a listener on delete_EventListener. */
  public static void EventListener_change_ownership(EventListener self, long h, boolean take) {
  }

  // ---- vectors {x, y, z} ----

  private static double dot(double[] a, double[] b) {
    return a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
  }

  private static double[] cross(double[] a, double[] b) {
    return new double[] {a[1] * b[2] - a[2] * b[1], a[2] * b[0] - a[0] * b[2], a[0] * b[1] - a[1] * b[0]};
  }

  private static double[] scale(double[] a, double s) {
    return new double[] {a[0] * s, a[1] * s, a[2] * s};
  }

  private static double[] unit(double[] a) {
    double m = Math.sqrt(dot(a, a));
    return m == 0 ? a.clone() : scale(a, 1 / m);
  }

  private static void setAll(long h, double[] v) {
    double[] to = get(h);
    System.arraycopy(v, 0, to, 0, to.length);
  }

  private static String format(long h, int places) {
    StringBuilder b = new StringBuilder("(");
    for (double v : (double[]) get(h)) {
      b.append(b.length() > 1 ? ", " : "").append(String.format(Locale.US, "%." + places + "f", v));
    }
    return b.append(')').toString();
  }

  public static long new_TBVector__SWIG_0() {
    return put(new double[3]);
  }

  public static long new_TBVector__SWIG_1(float x, float y, float z) {
    return put(new double[] {x, y, z});
  }

  public static long new_TBVector__SWIG_2(float xyz) {
    return put(new double[] {xyz, xyz, xyz});
  }

  public static void delete_TBVector(long h) {
    OBJECTS.remove(h);
  }

  public static void TBVector_x_set(long h, Object self, float value) {
    ((double[]) get(h))[0] = value;
  }

  public static float TBVector_x_get(long h, Object self) {
    return (float) ((double[]) get(h))[0];
  }

  public static void TBVector_y_set(long h, Object self, float value) {
    ((double[]) get(h))[1] = value;
  }

  public static float TBVector_y_get(long h, Object self) {
    return (float) ((double[]) get(h))[1];
  }

  public static void TBVector_z_set(long h, Object self, float value) {
    ((double[]) get(h))[2] = value;
  }

  public static float TBVector_z_get(long h, Object self) {
    return (float) ((double[]) get(h))[2];
  }

  public static void TBVector_set(long h, Object self, float x, float y, float z) {
    setAll(h, new double[] {x, y, z});
  }

  public static long TBVector_CrossProduct(long a, Object l, long b, Object r) {
    return put(cross(get(a), get(b)));
  }

  public static float TBVector_DotProduct(long a, Object l, long b, Object r) {
    return (float) dot(get(a), get(b));
  }

  /** The angle between the two vectors in degrees; 0 when either has no length. */
  public static float TBVector_Angle(long a, Object l, long b, Object r) {
    double[] u = get(a), v = get(b);
    double m = Math.sqrt(dot(u, u) * dot(v, v));
    return m == 0 ? 0 : (float) Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, dot(u, v) / m))));
  }

  public static long TBVector_zero() {
    return put(new double[3]);
  }

  public static long TBVector_forward() {
    return put(FORWARD.clone());
  }

  public static long TBVector_up() {
    return put(UP.clone());
  }

  public static float TBVector_magnitude(long h, Object v) {
    return (float) Math.sqrt(dot(get(h), get(h)));
  }

  public static float TBVector_magSquared(long h, Object v) {
    return (float) dot(get(h), get(h));
  }

  public static void TBVector_clampMagnitude(long h, Object v, float maxLength) {
    double m = Math.sqrt(dot(get(h), get(h)));
    if (m > maxLength) {
      setAll(h, scale(get(h), maxLength / m));
    }
  }

  public static void TBVector_normalise(long h, Object v) {
    setAll(h, unit(get(h)));
  }

  public static void TBVector_abs__SWIG_0(long h, Object self) {
    double[] v = get(h);
    setAll(h, new double[] {Math.abs(v[0]), Math.abs(v[1]), Math.abs(v[2])});
  }

  /** Turns a by the rotation whose forward is bx and whose up is ay. */
  public static void TBVector_rotateByVectors(long a, Object av, long bx, Object b, long ay, Object c) {
    setAll(a, rotate(fromForwardUp(get(bx), get(ay)), get(a)));
  }

  public static float TBVector_min_val(long h, Object self) {
    double[] v = get(h);
    return (float) Math.min(v[0], Math.min(v[1], v[2]));
  }

  public static float TBVector_max_val(long h, Object self) {
    double[] v = get(h);
    return (float) Math.max(v[0], Math.max(v[1], v[2]));
  }

  public static String TBVector_toString__SWIG_0(long h, Object self, int places) {
    return format(h, places);
  }

  public static String TBVector_toString__SWIG_1(long h, Object self) {
    return format(h, 2);
  }

  public static long TBVector_getVectorFromAziEle(float azimuth, float elevation) {
    return put(rotate(euler(azimuth, elevation, 0), FORWARD));
  }

  public static long TBVector_getVectorFromAziEleDist(float azimuth, float elevation, float distance) {
    return put(scale(rotate(euler(azimuth, elevation, 0), FORWARD), distance));
  }

  public static long TBVector_getVectorFromEuler(long h, Object e) {
    double[] a = get(h);
    return put(rotate(euler(a[0], a[1], a[2]), FORWARD));
  }

  // ---- quaternions {x, y, z, w} ----

  private static double[] mul(double[] a, double[] b) {
    return new double[] {
        a[3] * b[0] + a[0] * b[3] + a[1] * b[2] - a[2] * b[1],
        a[3] * b[1] - a[0] * b[2] + a[1] * b[3] + a[2] * b[0],
        a[3] * b[2] + a[0] * b[1] - a[1] * b[0] + a[2] * b[3],
        a[3] * b[3] - a[0] * b[0] - a[1] * b[1] - a[2] * b[2]};
  }

  private static double[] inverse(double[] q) {
    double n = q[0] * q[0] + q[1] * q[1] + q[2] * q[2] + q[3] * q[3];
    return new double[] {-q[0] / n, -q[1] / n, -q[2] / n, q[3] / n};
  }

  private static double[] normalised(double[] q) {
    double n = Math.sqrt(q[0] * q[0] + q[1] * q[1] + q[2] * q[2] + q[3] * q[3]);
    return new double[] {q[0] / n, q[1] / n, q[2] / n, q[3] / n};
  }

  private static double[] rotate(double[] q, double[] v) {
    double[] r = mul(mul(q, new double[] {v[0], v[1], v[2], 0}), inverse(q));
    return new double[] {r[0], r[1], r[2]};
  }

  private static double[] axisAngle(double[] axis, double degrees) {
    double s = Math.sin(Math.toRadians(degrees) / 2);
    return new double[] {axis[0] * s, axis[1] * s, axis[2] * s, Math.cos(Math.toRadians(degrees) / 2)};
  }

  /** Azimuth turns about up (towards right), elevation lifts forward towards up, roll turns about forward. */
  private static double[] euler(double azimuth, double elevation, double roll) {
    return mul(mul(axisAngle(UP, azimuth), axisAngle(RIGHT, -elevation)), axisAngle(FORWARD, roll));
  }

  private static double[] eulerOf(double[] q) {
    double[] f = unit(rotate(q, FORWARD));
    double azimuth = Math.toDegrees(Math.atan2(f[0], f[2]));
    double elevation = Math.toDegrees(Math.asin(Math.max(-1, Math.min(1, f[1]))));
    double[] u = rotate(inverse(euler(azimuth, elevation, 0)), rotate(q, UP));
    return new double[] {azimuth, elevation, Math.toDegrees(Math.atan2(-u[0], u[1]))};
  }

  /** matRC is row R, column C of a rotation matrix. */
  private static double[] fromMatrix(double m00, double m10, double m20, double m01, double m11, double m21, double m02, double m12, double m22) {
    double t = m00 + m11 + m22, s;
    if (t > 0) {
      s = 2 * Math.sqrt(t + 1);
      return new double[] {(m21 - m12) / s, (m02 - m20) / s, (m10 - m01) / s, s / 4};
    } else if (m00 > m11 && m00 > m22) {
      s = 2 * Math.sqrt(1 + m00 - m11 - m22);
      return new double[] {s / 4, (m01 + m10) / s, (m02 + m20) / s, (m21 - m12) / s};
    } else if (m11 > m22) {
      s = 2 * Math.sqrt(1 + m11 - m00 - m22);
      return new double[] {(m01 + m10) / s, s / 4, (m12 + m21) / s, (m02 - m20) / s};
    }
    s = 2 * Math.sqrt(1 + m22 - m00 - m11);
    return new double[] {(m02 + m20) / s, (m12 + m21) / s, s / 4, (m10 - m01) / s};
  }

  private static double[] fromForwardUp(double[] forward, double[] up) {
    double[] f = unit(forward), r = unit(cross(up, f)), u = cross(f, r);
    return fromMatrix(r[0], r[1], r[2], u[0], u[1], u[2], f[0], f[1], f[2]);
  }

  public static long new_TBQuat__SWIG_0() {
    return TBQuat_identity();
  }

  public static long new_TBQuat__SWIG_1(float x, float y, float z, float w) {
    return put(new double[] {x, y, z, w});
  }

  public static long new_TBQuat__SWIG_2(long q, Object o) {
    return put(((double[]) get(q)).clone());
  }

  public static void delete_TBQuat(long h) {
    OBJECTS.remove(h);
  }

  public static void TBQuat_x_set(long h, Object self, float value) {
    ((double[]) get(h))[0] = value;
  }

  public static float TBQuat_x_get(long h, Object self) {
    return (float) ((double[]) get(h))[0];
  }

  public static void TBQuat_y_set(long h, Object self, float value) {
    ((double[]) get(h))[1] = value;
  }

  public static float TBQuat_y_get(long h, Object self) {
    return (float) ((double[]) get(h))[1];
  }

  public static void TBQuat_z_set(long h, Object self, float value) {
    ((double[]) get(h))[2] = value;
  }

  public static float TBQuat_z_get(long h, Object self) {
    return (float) ((double[]) get(h))[2];
  }

  public static void TBQuat_w_set(long h, Object self, float value) {
    ((double[]) get(h))[3] = value;
  }

  public static float TBQuat_w_get(long h, Object self) {
    return (float) ((double[]) get(h))[3];
  }

  public static String TBQuat_toString__SWIG_0(long h, Object self, int places) {
    return format(h, places);
  }

  public static String TBQuat_toString__SWIG_1(long h, Object self) {
    return format(h, 2);
  }

  public static long TBQuat_invert(long h, Object self) {
    return put(inverse(get(h)));
  }

  /** OpenGL looks down -z where forward here is +z: mirroring z negates the x and y parts. */
  public static long TBQuat_convertFromOpenGLQuaternion(float x, float y, float z, float w) {
    return put(new double[] {-x, -y, z, w});
  }

  public static long TBQuat_getQuatFromEulerAngles(float azimuth, float elevation, float roll) {
    return put(euler(azimuth, elevation, roll));
  }

  public static long TBQuat_getEulerAnglesFromQuat(long q, Object o) {
    return put(eulerOf(get(q)));
  }

  public static long TBQuat_quatProductUnNormalised(long a, Object q1, long b, Object q2) {
    return put(mul(get(a), get(b)));
  }

  public static long TBQuat_rotateVectorByQuat(long q, Object o, long v, Object vec) {
    return put(rotate(get(q), get(v)));
  }

  public static long TBQuat_antiRotateVectorByQuat(long q, Object o, long v, Object vec) {
    return put(rotate(inverse(get(q)), get(v)));
  }

  /** The shortest turn from one direction to the other; half a turn about a perpendicular when opposite. */
  public static long TBQuat_getFromToQuatRotation(long from, Object f, long to, Object t) {
    double[] a = unit(get(from)), b = unit(get(to)), c = cross(a, b);
    double d = dot(a, b);
    if (d < -1 + 1e-9) {
      c = cross(RIGHT, a);
      c = unit(dot(c, c) < 1e-12 ? cross(UP, a) : c);
      return put(new double[] {c[0], c[1], c[2], 0});
    }
    return put(normalised(new double[] {c[0], c[1], c[2], 1 + d}));
  }

  public static long TBQuat_getForwardFromQuat(long q, Object o) {
    return put(rotate(get(q), FORWARD));
  }

  public static long TBQuat_getUpFromQuat(long q, Object o) {
    return put(rotate(get(q), UP));
  }

  public static long TBQuat_getRightFromQuat(long q, Object o) {
    return put(rotate(get(q), RIGHT));
  }

  public static long TBQuat_getQuatFromForwardAndUpVectors(long forward, Object f, long up, Object u) {
    return put(fromForwardUp(get(forward), get(up)));
  }

  public static long TBQuat_getQuatFromMatrix(float m00, float m10, float m20, float m01, float m11, float m21, float m02, float m12, float m22) {
    return put(fromMatrix(m00, m10, m20, m01, m11, m21, m02, m12, m22));
  }

  public static long TBQuat_identity() {
    return put(new double[] {0, 0, 0, 1});
  }

  public static void TBQuat_normalise(long h, Object self) {
    setAll(h, normalised(get(h)));
  }

  /** A rotation drawn uniformly over all orientations. */
  public static long TBQuat_generateRandomQuat() {
    Random r = new Random();
    double u1 = r.nextDouble(), a = 2 * Math.PI * r.nextDouble(), b = 2 * Math.PI * r.nextDouble();
    double s = Math.sqrt(1 - u1), t = Math.sqrt(u1);
    return put(new double[] {s * Math.sin(a), s * Math.cos(a), t * Math.sin(b), t * Math.cos(b)});
  }

}
