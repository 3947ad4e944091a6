/*
 * Drives the audio engine wrapper with no real output: each test gets a started 48 kHz engine and
 * a temporary 4800-byte file of zero bytes. Playback, DSP time, scheduled and faded actions, and
 * end-of-stream all advance only when a test renders audio through getAudioMix, so state checks
 * are placed before and after mix calls. The tests cover settings round trips and latency maths,
 * play states of an audio object and of file and queue decoders, queue space accounting, vector
 * and quaternion helpers, and event listener delivery. Objects made by an engine stop working once
 * it deletes or destroys them, and the tests show this as a NullPointerException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.twobigears.audio360.AmbisonicRenderer;
import com.twobigears.audio360.AttenuationMode;
import com.twobigears.audio360.AudioDeviceType;
import com.twobigears.audio360.ChannelMap;
import com.twobigears.audio360.EngineError;
import com.twobigears.audio360.Event;
import com.twobigears.audio360.PlayState;
import com.twobigears.audio360.SpatializationType;
import com.twobigears.audio360.SyncMode;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SpatialAudioTest {

  @Rule
  public TemporaryFolder dir = new TemporaryFolder();

  private AudioEngine engine;
  private String file;
  private String missing;

  @Before
  public void setUp() throws Exception {
    // The engine is started here, because getAudioMix returns NOT_RUNNING for an engine that was
    // never started.
    engine = AudioEngine.create(48000, null);
    engine.start();
    File f = dir.newFile("a.pcm");
    // The audio object reads these 4800 bytes as 2400 samples, which is 50 ms at 48 kHz, while a
    // file decoder reads them as 1200 samples.
    Files.write(f.toPath(), new byte[4800]);
    file = f.getPath();
    // This path is never created, so opening it yields FILE_NOT_FOUND.
    missing = new File(dir.getRoot(), "none.pcm").getPath();
  }

  private EngineError mix(AudioEngine e, int samples) {
    // Each frame takes 8 bytes, two channels of 4-byte floats. The buffer is direct and in native
    // byte order because the engine writes into it as native memory.
    return e.getAudioMix(ByteBuffer.allocateDirect(8 * samples).order(ByteOrder.nativeOrder()), 2, samples);
  }

  private static void near(TBVector v, float x, float y, float z) {
    assertEquals(x, v.getX(), 1e-4);
    assertEquals(y, v.getY(), 1e-4);
    assertEquals(z, v.getZ(), 1e-4);
  }

  @Test
  public void engineFromSettingsAndSampleRate() {
    EngineInitSettings s = new EngineInitSettings();
    AudioSettings audio = new AudioSettings();
    audio.setSampleRate(44100);
    audio.setBufferSize(441);
    audio.setDeviceType(AudioDeviceType.CUSTOM);
    audio.setCustomAudioDeviceName("usb");
    s.setAudioSettings(audio);
    ThreadSettings threads = new ThreadSettings();
    threads.setUseDecoderThread(false);
    s.setThreads(threads);
    ExperimentalSettings exp = new ExperimentalSettings();
    exp.setAmbisonicRenderer(AmbisonicRenderer.LOW_CPU);
    s.setExperimental(exp);
    EngineInitSettings other = new EngineInitSettings();
    s.setMemorySettings(other.getMemorySettings());
    s.setPlatformSettings(other.getPlatformSettings());
    // Deleting the object the getter returned leaves s's own audio settings intact, as the CUSTOM
    // check below shows.
    s.getAudioSettings().delete();
    assertEquals(AudioDeviceType.CUSTOM, s.getAudioSettings().getDeviceType());
    assertFalse(s.getThreads().getUseDecoderThread());
    assertEquals(AmbisonicRenderer.LOW_CPU, s.getExperimental().getAmbisonicRenderer());
    assertTrue(MemorySettings.getNativeHandle(s.getMemorySettings()) != 0);
    assertTrue(PlatformSettings.getNativeHandle(s.getPlatformSettings()) != 0);

    AudioEngine e = AudioEngine.create(s, null);
    assertEquals(44100, e.getSampleRate(), 0);
    assertEquals(441, e.getBufferSize());
    assertEquals("usb", e.getOutputAudioDeviceName());
    assertEquals(EngineError.NOT_RUNNING, mix(e, 10));
    assertEquals(EngineError.OK, e.start());
    assertEquals(EngineError.OK, e.setNumOutputBuffers(4));
    // Four output buffers of 441 samples give 4 × 441 = 1764 samples, and 1764 / 44100 Hz = 0.04
    // s, so the latency reads 40 ms.
    assertEquals(1764, e.getOutputLatencySamples());
    assertEquals(40, e.getOutputLatencyMs(), 1e-9);
    // Zero buffers is rejected. suspend then stops mixing, just as before start.
    assertEquals(EngineError.INVALID_ARGUMENT, e.setNumOutputBuffers(0));
    assertEquals(EngineError.OK, e.suspend());
    assertEquals(EngineError.NOT_RUNNING, mix(e, 10));
    // A sample rate of 0 makes creation fail and return null.
    assertNull(AudioEngine.create(0, null));
    // an engine made with a buffer size is freed by delete, with what it made
    AudioEngine sized = AudioEngine.create(48000, 512, null);
    AudioObject left = sized.createAudioObject();
    sized.delete();
    try {
      left.open(file);
      throw new AssertionError("deleted engine's object still answers");
    } catch (NullPointerException expected) {
      // the native engine is gone
    }

    assertEquals(48000, engine.getSampleRate(), 0);
    assertEquals(AudioEngine.getAudioDeviceName(0), engine.getOutputAudioDeviceName());
    // One device is reported. Asking for an index past it gives an empty name rather than an
    // error.
    assertEquals(1, AudioEngine.getNumAudioDevices());
    assertEquals("", AudioEngine.getAudioDeviceName(1));

    engine.setListenerPosition(new TBVector(1, 2, 3));
    near(engine.getListenerPosition(), 1, 2, 3);
    engine.setListenerRotation(TBQuat.getQuatFromEulerAngles(90, 0, 0));
    near(engine.getListenerForward(), 1, 0, 0);
    // The listener ends up facing +Y with its up along -Z, so the first vector is taken as forward
    // and the second as up.
    engine.setListenerRotation(TBVector.up(), new TBVector(0, 0, -1));
    near(engine.getListenerUp(), 0, 0, -1);
    near(TBQuat.getForwardFromQuat(engine.getListenerRotation()), 0, 1, 0);
    // These three floats are Euler angles, and a 90 degree middle angle turns forward to +Y.
    engine.setListenerRotation(0, 90, 0);
    near(engine.getListenerForward(), 0, 1, 0);

    engine.enableLoudness();
    engine.enableTestTone(true, 1000, 0.5f);
    ByteBuffer out = ByteBuffer.allocateDirect(8 * 4800).order(ByteOrder.nativeOrder());
    assertEquals(EngineError.OK, engine.getAudioMix(out, 2, 4800));
    // At 1000 Hz and 48 kHz one cycle lasts 48 frames, so frame 12 (byte 8 × 12) is a quarter
    // cycle. There a sine starting at zero peaks at the 0.5 level. Byte offset +4 is the right
    // channel of the same frame, so both channels match.
    assertEquals(0.5f, out.getFloat(8 * 12), 1e-6);
    assertEquals(out.getFloat(8 * 12), out.getFloat(8 * 12 + 4), 0);
    // DSP time counts rendered frames, here one mix of 4800.
    assertEquals(4800, engine.getDSPTime());
    LoudnessStatistics loud = engine.getRenderedLoudness();
    assertTrue(loud.getTruePeak() > -100);
    engine.resetLoudness();
    // After a reset, no audio has been measured yet, so the true peak falls far below -100.
    assertTrue(engine.getRenderedLoudness().getTruePeak() < -100);
  }

  @Test
  public void audioObjectPlaysItsFile() {
    AudioObject o = engine.createAudioObject();
    assertEquals(EngineError.FILE_NOT_FOUND, o.open(missing));
    // play is refused until a file is open.
    assertEquals(EngineError.NOT_OPEN, o.play());
    assertEquals(EngineError.OK, o.open(file));
    assertTrue(o.isOpen());
    assertEquals(2400, o.getAssetDurationInSamples());
    assertEquals(50, o.getAssetDurationInMs(), 1e-4);

    assertEquals(EngineError.OK, o.play());
    mix(engine, 480);
    // Rendering 480 frames at 48 kHz moves playback 10 ms. While paused, the next mix leaves the
    // count at 480.
    assertEquals(10, o.getElapsedTimeInMs(), 1e-9);
    o.pause();
    mix(engine, 480);
    assertEquals(PlayState.PAUSED, o.getPlayState());
    assertEquals(480, o.getElapsedTimeInSamples());
    // Scheduled and faded commands take effect only during the next mix. playWithFade is the
    // exception: it reports PLAYING at once.
    o.playScheduled(10);
    assertEquals(PlayState.PAUSED, o.getPlayState());
    mix(engine, 480);
    assertEquals(PlayState.PLAYING, o.getPlayState());
    o.pauseWithFade(5);
    assertEquals(PlayState.PLAYING, o.getPlayState());
    mix(engine, 480);
    assertEquals(PlayState.PAUSED, o.getPlayState());
    o.playWithFade(20);
    assertEquals(PlayState.PLAYING, o.getPlayState());
    o.stopScheduled(10);
    mix(engine, 480);
    assertEquals(PlayState.STOPPED, o.getPlayState());
    // A stop resets the position to the start.
    assertEquals(0, o.getElapsedTimeInSamples());
    o.play();
    o.stopWithFade(10);
    mix(engine, 480);
    assertEquals(PlayState.STOPPED, o.getPlayState());

    assertEquals(EngineError.OK, o.seekToMs(25));
    // 25 ms × 48 samples per ms = 1200. One sample past the 2400-sample asset is out of range.
    assertEquals(1200, o.getElapsedTimeInSamples());
    assertEquals(EngineError.INVALID_ARGUMENT, o.seekToSample(2401));
    assertTrue(o.enableLooping(true));
    assertTrue(o.loopingEnabled());
    o.setPitch(2);
    assertEquals(2, o.getPitch(), 0);
    o.play();
    mix(engine, 960);
    // At pitch 2, 960 frames use 1920 source samples, taking 1200 to 3120. Looping wraps past 2400
    // to 720, and playback stays in PLAYING.
    assertEquals(720, o.getElapsedTimeInSamples());
    assertEquals(PlayState.PLAYING, o.getPlayState());

    o.setSpatializationType(SpatializationType.HIGH_QUALITY);
    assertEquals(SpatializationType.HIGH_QUALITY, o.getSpatializationType());
    o.shouldSpatialise(false);
    assertFalse(o.isSpatialised());
    o.setAttenuationMode(AttenuationMode.LINEAR);
    assertEquals(AttenuationMode.LINEAR, o.getAttenuationMode());
    o.setAttenuationProperties(o.getAttenuationProperties());
    o.setDirectionalityEnabled(true);
    assertTrue(o.isDirectionalityEnabled());
    DirectionalProps props = new DirectionalProps(0.5f, 90);
    o.setDirectionalProperties(props);
    // The properties are copied when set, so changing props afterwards leaves the object's effect
    // level and cone area unchanged.
    props.set(1, 180);
    assertEquals(0.5f, o.getDirectionalProperties().getEffectLevel(), 0);
    assertEquals(90, o.getDirectionalProperties().getConeArea(), 0);
    // -6.0206 dB is 20·log10(0.5), so the linear volume reads 0.5.
    o.setVolumeDecibels(-6.0206f, -6.0206f);
    assertEquals(0.5f, o.getVolume(), 1e-4);
    o.setVolume(1, 0, true);
    assertEquals(-6.02f, o.getVolumeDecibels(), 0.01);
    o.enableFocus(true, false);
    o.setFocusProperties(60, -12);
    o.setFocusOrientationQuat(TBQuat.identity());
    o.close();
    assertFalse(o.isOpen());
  }

  @Test
  public void fileAndQueueDecodersFromTheEngine() {
    SpatDecoderFile f = engine.createSpatDecoderFile();
    // A missing file fails the same way when a channel map is given explicitly.
    assertEquals(EngineError.FILE_NOT_FOUND, f.open(missing, ChannelMap.MONO));
    assertEquals(EngineError.OK, f.open(file));
    assertEquals(1200, f.getAssetDurationInSamples());
    assertEquals(EngineError.OK, f.seekToMs(10));
    assertEquals(10, f.getElapsedTimeInMs(), 1e-9);
    f.enableLooping(true);
    assertTrue(f.loopingEnabled());
    f.setSyncMode(SyncMode.EXTERNAL);
    assertEquals(SyncMode.EXTERNAL, f.getSyncMode());
    f.setResyncThresholdMs(5);
    f.setExternalClockInMs(20);
    // In external sync, a 20 ms clock places the decoder at 20 × 48 = 960 samples. Moving it to 24
    // ms is a 4 ms drift, under the 5 ms resync threshold, so the position stays put.
    assertEquals(960, f.getElapsedTimeInSamples());
    f.setExternalClockInMs(24);
    assertEquals(960, f.getElapsedTimeInSamples());
    f.setFreewheelTimeInMs(30);
    assertEquals(30, f.getFreewheelTimeInMs(), 0);
    f.applyVolumeFade(1, 0.25f, 100);
    // The fade's target volume is reported at once, before any audio is rendered.
    assertEquals(0.25f, f.getVolume(), 0);
    f.play();
    f.stop();
    assertEquals(PlayState.STOPPED, f.getPlayState());
    engine.destroySpatDecoderFile(f);

    SpatDecoderQueue q = engine.createSpatDecoderQueue();
    int free = q.getFreeSpaceInQueue(ChannelMap.STEREO);
    // 800 bytes of floats hold 100 stereo frames, so all 100 are taken. 40 bytes of 16-bit data
    // hold only 10 stereo frames, so just 10 of the 100 asked for are taken.
    assertEquals(100, q.enqueueDataFloat(ByteBuffer.allocateDirect(800), 100, ChannelMap.STEREO));
    assertEquals(10, q.enqueueDataInt16(ByteBuffer.allocateDirect(40), 100, ChannelMap.STEREO));
    assertEquals(50, q.enqueueSilence(50, ChannelMap.STEREO));
    assertEquals(160, q.getQueueSize(ChannelMap.STEREO));
    // The 160 stereo frames count as 320 when measured as mono, two samples each.
    assertEquals(320, q.getQueueSize(ChannelMap.MONO));
    assertEquals(free - 160, q.getFreeSpaceInQueue(ChannelMap.STEREO));
    q.play();
    mix(engine, 100);
    // One mix of 100 frames takes 100 from the queue, leaving 60.
    assertEquals(100, q.getNumSamplesDequeuedPerChannel().intValue());
    assertEquals(60, q.getQueueSize(ChannelMap.STEREO));
    q.setEndOfStream(true);
    assertTrue(q.getEndOfStreamStatus());
    mix(engine, 100);
    // With end of stream set, the queue stops once it drains during the next mix.
    assertEquals(PlayState.STOPPED, q.getPlayState());
    // Asking for twice the free space enqueues only what fits, leaving the queue full.
    assertEquals(free, q.enqueueSilence(free * 2, ChannelMap.STEREO));
    assertEquals(0, q.getFreeSpaceInQueue(ChannelMap.STEREO));
    q.flushQueue();
    assertEquals(0, q.getQueueSize(ChannelMap.STEREO));
    engine.destroySpatDecoderQueue(q);
    try {
      q.getQueueSize(ChannelMap.STEREO);
      throw new AssertionError("destroyed queue still answers");
    } catch (NullPointerException expected) {
      // the native queue is gone
    }
  }

  @Test
  public void vectorAndQuaternionMaths() {
    TBQuat turn = TBQuat.getQuatFromEulerAngles(90, 0, 0);
    // A 90 degree first Euler angle turns forward (+Z) into +X. Anti-rotating, or rotating by the
    // inverse, brings it back to +Z.
    TBVector right = TBQuat.rotateVectorByQuat(turn, TBVector.forward());
    near(right, 1, 0, 0);
    near(TBQuat.antiRotateVectorByQuat(turn, right), 0, 0, 1);
    near(TBQuat.rotateVectorByQuat(turn.invert(), right), 0, 0, 1);
    near(TBQuat.getRightFromQuat(turn), 0, 0, -1);
    near(TBQuat.getUpFromQuat(turn), 0, 1, 0);
    near(TBVector.CrossProduct(TBVector.up(), TBVector.forward()), 1, 0, 0);
    assertEquals(0, TBVector.DotProduct(right, TBVector.forward()), 1e-6);
    // Angle returns degrees, 90 here for perpendicular vectors.
    assertEquals(90, TBVector.Angle(right, TBVector.forward()), 1e-4);

    near(TBQuat.getEulerAnglesFromQuat(TBQuat.getQuatFromEulerAngles(30, 20, 10)), 30, 20, 10);

    TBVector v = new TBVector(-3, 0, 4);
    // The magnitude of (-3, 0, 4) is sqrt(9 + 16) = 5. normalise changes v in place, giving (-0.6,
    // 0, 0.8).
    assertEquals(5, TBVector.magnitude(v), 1e-6);
    TBVector.normalise(v);
    near(v, -0.6f, 0, 0.8f);
  }

  @Test
  public void eventListenerHearsStateChanges() {
    AudioObject o = engine.createAudioObject();
    o.open(file);
    List<String> heard = new ArrayList<>();
    EventListener first = new EventListener() {
      @Override
      public void onNewEvent(Event ev) {
        heard.add("first " + ev + " " + o.getPlayState());
      }
    };
    o.setEventListener(first);
    o.play();
    // A second play while already playing raises no extra event.
    o.play();
    // Rendering all 2400 samples reaches the end. END_OF_STREAM arrives while the state is still
    // PLAYING, and the change to STOPPED follows.
    mix(engine, 2400);
    assertEquals(List.of("first PLAY_STATE_CHANGED PLAYING", "first END_OF_STREAM PLAYING",
        "first PLAY_STATE_CHANGED STOPPED"), heard);

    EventListener second = new EventListener() {
      @Override
      public void onNewEvent(Event ev) {
        heard.add("second " + ev);
      }
    };
    // the same listener set again stays attached, on the object and on both decoders
    SpatDecoderFile f = engine.createSpatDecoderFile();
    f.open(file);
    SpatDecoderQueue q = engine.createSpatDecoderQueue();
    for (int i = 0; i < 2; i++) {
      o.setEventListener(second);
      f.setEventListener(second);
      q.setEventListener(second);
    }
    heard.clear();
    o.play();
    f.play();
    q.play();
    // Each play produced exactly one event during the play call itself, with no mix. So setting
    // the same listener twice neither duplicates nor detaches it.
    assertEquals(Collections.nCopies(3, "second PLAY_STATE_CHANGED"), heard);
  }
}
