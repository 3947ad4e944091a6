/*
 * Wraps a native decoder fed with sample data pushed by the caller rather than read from a file.
 * Audio goes in through enqueueDataInt16, enqueueDataFloat or enqueueSilence, each with a
 * per-channel sample count and a channel map. getFreeSpaceInQueue and getQueueSize report on the
 * queue for that same map. setEndOfStream, flushQueue and the dequeued-sample counter act on the
 * queue as a whole. Listener handling matches SpatDecoderFile: the field keeps the attached
 * listener referenced.
 */
package unnamed;

import com.twobigears.audio360.Audio360JNI;
import com.twobigears.audio360.ChannelMap;

import java.math.BigInteger;
import java.nio.ByteBuffer;

public class SpatDecoderQueue extends SpatDecoderInterface {
  private transient long cPtr;
  private EventListener eventListener;

  protected SpatDecoderQueue(long cPtr, boolean cMemoryOwn) {
    // The superclass gets the pointer converted by SpatDecoderQueue_SWIGUpcast, while cPtr keeps
    // the queue-typed pointer.
    super(Audio360JNI.SpatDecoderQueue_SWIGUpcast(cPtr), cMemoryOwn);
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SpatDecoderQueue obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  @Override
  public synchronized void delete() {
    if (this.cPtr != 0) {
      if (this.ownsCPtr) {
        this.ownsCPtr = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      this.cPtr = 0;
    }
    super.delete();
  }

  public void setEventListener(EventListener eventListener){
    EventListener previous = this.eventListener;
    // Keep the listener referenced on the Java side while it is attached natively.
    this.eventListener = eventListener;
    attachEventListener(this.eventListener);
    // Clear previous event listener if one was set, once the native side no longer holds it
    if(previous != null && previous != eventListener){
      previous.delete();
    }
  }

  public int getFreeSpaceInQueue(ChannelMap ch) {
    // The count depends on the channel map passed, so query with the same map used for enqueueing.
    return Audio360JNI.SpatDecoderQueue_getFreeSpaceInQueue(cPtr, this, ch.swigValue());
  }

  public int getQueueSize(ChannelMap ch) {
    return Audio360JNI.SpatDecoderQueue_getQueueSize(cPtr, this, ch.swigValue());
  }

  public int enqueueSilence(int numSamplesPerChannel, ChannelMap ch) {
    return Audio360JNI.SpatDecoderQueue_enqueueSilence(cPtr, this, numSamplesPerChannel, ch.swigValue());
  }

  public void flushQueue() {
    Audio360JNI.SpatDecoderQueue_flushQueue(cPtr, this);
  }

  public BigInteger getNumSamplesDequeuedPerChannel() {
    // The count arrives as a BigInteger, which can hold values beyond Long.MAX_VALUE.
    return Audio360JNI.SpatDecoderQueue_getNumSamplesDequeuedPerChannel(cPtr, this);
  }

  public void setEndOfStream(boolean value) {
    Audio360JNI.SpatDecoderQueue_setEndOfStream(cPtr, this, value);
  }

  public boolean getEndOfStreamStatus() {
    return Audio360JNI.SpatDecoderQueue_getEndOfStreamStatus(cPtr, this);
  }

  public int enqueueDataInt16(ByteBuffer data, int numSamplesPerChannel, ChannelMap ch) {
    // data goes to native code as a ByteBuffer together with numSamplesPerChannel. The int result
    // comes straight back from the native call.
    return Audio360JNI.SpatDecoderQueue_enqueueDataInt16(cPtr, this, data, numSamplesPerChannel, ch.swigValue());
  }

  public int enqueueDataFloat(ByteBuffer data, int numSamplesPerChannel, ChannelMap ch) {
    return Audio360JNI.SpatDecoderQueue_enqueueDataFloat(cPtr, this, data, numSamplesPerChannel, ch.swigValue());
  }

  private void attachEventListener(EventListener eventListener) {
    Audio360JNI.SpatDecoderQueue_setEventListenerInternal(cPtr, this, EventListener.getNativeHandle(eventListener), eventListener);
  }
}
