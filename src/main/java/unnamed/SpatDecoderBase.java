package unnamed;

import com.twobigears.audio360.Audio360JNI;

/**
 * Base of the decoder wrappers. Play, pause, stop (scheduled and faded forms), the play state and
 * delete() come from TransportControl; AudioObject reads the owned flag kept here.
 */
public class SpatDecoderBase extends TransportControl {

  /**
   * Transient, so Java serialization leaves out this flag about native memory ownership.
   */
  protected transient boolean owned;

  protected SpatDecoderBase(long cPtr, boolean cMemoryOwn) {
    // Converts the pointer on to the TransportControl type, as the subclasses do for this one.
    super(Audio360JNI.SpatDecoderBase_SWIGUpcast(cPtr), cMemoryOwn);
    // Keeps the ownership as given here, beside the copy that TransportControl gets.
    owned = cMemoryOwn;
  }

}
