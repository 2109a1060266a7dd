/*
 * Value object that stands in for an annotation instance, holding a field tag and an integer
 * encoding. equals, hashCode and toString are written out by hand over these two members.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

/** Runtime instance of the protobuf field annotation. */
public final class ProtobufAnnotation implements FaceModel {

  public final int tag;
  public final IntEncoding intEncoding;

  public ProtobufAnnotation(int tag, IntEncoding intEncoding) {
    this.tag = tag;
    this.intEncoding = intEncoding;
  }

  /**
   * Reports FaceModel, the annotation type this instance stands for.
   */
  @Override
  public final Class annotationType() {
    return FaceModel.class;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The class check means other FaceModel implementations never compare equal to this one, even
    // when their tag matches.
    if (!(o instanceof ProtobufAnnotation)) {
      return false;
    }
    ProtobufAnnotation other = (ProtobufAnnotation) o;
    return (this.tag == other.tag) && (intEncoding.equals(other.intEncoding));

  }

  @Override
  public final int hashCode() {
    int h = 0;
    // Adds each member's hash XORed with a fixed constant, so objects that are equal under equals
    // hash equally.
    h += (0xde0d66 ^ this.tag);
    h += (0x79ad669e ^ intEncoding.hashCode());
    return h;
  }

  @Override
  public final String toString() {
    // Nothing separates the two members in the output, so tag 3 prints as tag=3intEncoding=
    // followed by the encoding.
    return "@com.google.firebase.encoders.proto.Protobuf(tag=" + tag
        + "intEncoding=" + intEncoding
        + ")";
  }
}
