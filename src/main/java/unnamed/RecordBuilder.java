/*
 * Protobuf builder for ActivationRequest2 messages that keeps each field in its own member and
 * records which were set in bitField, one bit per field. Values arrive by merging another message,
 * by parsing the wire format in readFrom, or through the inherited reflection setters.
 * buildPartial then copies only the flagged fields into a new message. The certificate and device
 * submessages live either as a plain message or, once they must be edited in place, inside a
 * SingleFieldBuilderV3. Labels form a string map that is copied before it is changed and frozen
 * when built.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

import proto.ActivationCertificate;
import proto.ActivationDevice;
import proto.ActivationRequest2;

public final class RecordBuilder extends GeneratedMessageV3.Builder<RecordBuilder>
    implements MessageOrBuilder {

  /**
   * Presence bits: 0x1 id, 0x2 name, 0x4 code, 0x8 certificate, 0x10 device, 0x20 labels, 0x40
   * version, 0x80 type, 0x100 note; buildPartial0 copies a field only if its bit is set.
   */
  public int bitField;
  /**
   * Null until first needed; internalGetLabels then falls back to an empty map field, and
   * internalGetMutableLabels creates it.
   */
  public MapField<String, String> labels;

  public String id = "";
  public String name = "";
  public String code = "";
  /**
   * Holds the certificate only while certificateBuilder is null; each place that creates the
   * builder sets this to null, so the builder becomes the value's single holder.
   */
  public ActivationCertificate certificate;
  public SingleFieldBuilderV3 certificateBuilder;
  /**
   * Same split as the certificate: once deviceBuilder is created, this is set to null.
   */
  public ActivationDevice device;
  public SingleFieldBuilderV3 deviceBuilder;
  public String version = "";
  /**
   * Raw enum number; 0 is the default and is not carried over by mergeFrom.
   */
  public int type = 0;
  public String note = "";

  public RecordBuilder() {

  }

  /**
   * Used when this builder is nested inside a parent builder, so its changes are reported to that
   * parent.
   */
  public RecordBuilder(GeneratedMessageV3.BuilderParent builderParent) {
    super(builderParent);
  }

  @Override
  public final ActivationRequest2 build() {
    // Same as buildPartial, except that a result failing its initialization check is thrown
    // instead of returned.
    ActivationRequest2 result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public final ActivationRequest2 buildPartial() {
    ActivationRequest2 result = new ActivationRequest2(this);
    // With no bits set, the new message keeps all its defaults and the copy step is skipped.
    int from_bitField = bitField;
    if (from_bitField != 0) {
      buildPartial0(result);
    }
    // Tells the base builder a message was built, so the next change is reported to any parent
    // again.
    onBuilt();
    return result;
  }

  /**
   * This and the following pass-through overrides only narrow the return type to RecordBuilder,
   * for chaining.
   */
  @Override
  public final RecordBuilder addRepeatedField(
      final Descriptors.FieldDescriptor field, final Object value) {
    return super.addRepeatedField(field, value);
  }

  @Override
  public final RecordBuilder clearField(
      final Descriptors.FieldDescriptor field) {
    return super.clearField(field);
  }

  /**
   * Copies only non-default values from other: non-empty strings, a nonzero type, present
   * submessages and every label entry. Each copy sets the matching presence bit, and merging the
   * default instance does nothing.
   */
  public final void mergeFrom(ActivationRequest2 other) {
    if (other == ActivationRequest2.DEFAULT_INSTANCE) {
      return;
    }
    // String fields of the message may still hold a ByteString; convert and cache it first.
    String otherId = other.id_;
    if (!(otherId instanceof String)) {
      otherId = ((ByteString) (Object) otherId).toStringUtf8();
      other.id_ = otherId;
    }
    // An empty id in other leaves ours unchanged; for example, merging id "" over "abc" keeps
    // "abc".
    if (!otherId.isEmpty()) {
      id = other.id_;
      bitField |= 0x00000001;
      onChanged();
    }
    String otherName = other.name_;
    if (!(otherName instanceof String)) {
      otherName = ((ByteString) (Object) otherName).toStringUtf8();
      other.name_ = otherName;
    }
    if (!otherName.isEmpty()) {
      name = other.name_;
      bitField |= 0x00000002;
      onChanged();
    }
    String otherCode = other.code_;
    if (!(otherCode instanceof String)) {
      otherCode = ((ByteString) (Object) otherCode).toStringUtf8();
      other.code_ = otherCode;
    }
    if (!otherCode.isEmpty()) {
      code = other.code_;
      bitField |= 0x00000004;
      onChanged();
    }
    // A certificate present in other is merged field by field into one we already hold; otherwise
    // it simply replaces ours.
    if (other.certificate_ != null) {
      ActivationCertificate otherCertificate = other.getCertificate();
      if (certificateBuilder == null) {
        // A field-level merge is only needed when we hold a real certificate; with none, or only
        // the default instance, taking other's message gives the same result.
        if ((bitField & 0x00000008) != 0 && certificate != null
            && certificate != ActivationCertificate.DEFAULT_INSTANCE) {
          bitField |= 0x00000008;
          onChanged();
          if (certificateBuilder == null) {
            // Moves the current certificate into a new builder and clears the plain field, so the
            // merge below edits that copy.
            certificateBuilder = new SingleFieldBuilderV3<>(
                certificate, getParentForChildren(), isClean());
            certificate = null;
          }
          ((ActivationCertificateBuilder) certificateBuilder.getBuilder()).mergeFrom(otherCertificate);
        } else {
          certificate = otherCertificate;
        }
      } else {
        // With a builder already present, other's certificate is merged straight into it.
        certificateBuilder.mergeFrom(otherCertificate);
      }
      bitField |= 0x00000008;
      onChanged();
    }
    // The device follows the same merge rules as the certificate, using bit 0x10.
    if (other.device_ != null) {
      ActivationDevice otherDevice = other.getDevice();
      if (deviceBuilder == null) {
        if ((bitField & 0x00000010) != 0 && device != null
            && device != ActivationDevice.DEFAULT_INSTANCE) {
          bitField |= 0x00000010;
          onChanged();
          if (deviceBuilder == null) {
            deviceBuilder = new SingleFieldBuilderV3<>(
                device, getParentForChildren(), isClean());
            device = null;
          }
          ((ActivationDeviceBuilder) deviceBuilder.getBuilder()).mergeFrom(otherDevice);
        } else {
          device = otherDevice;
        }
      } else {
        deviceBuilder.mergeFrom(otherDevice);
      }
      bitField |= 0x00000010;
      onChanged();
    }
    // Entries from other are added over ours, so a key present in both takes other's value; the
    // labels bit is set even when other has no labels.
    internalGetMutableLabels().mergeFrom(other.internalGetLabels());
    bitField |= 0x00000020;
    String otherVersion = other.version_;
    if (!(otherVersion instanceof String)) {
      otherVersion = ((ByteString) (Object) otherVersion).toStringUtf8();
      other.version_ = otherVersion;
    }
    if (!otherVersion.isEmpty()) {
      version = other.version_;
      bitField |= 0x00000040;
      onChanged();
    }
    // A type of 0 counts as unset, so merging type 0 over our type 3 keeps 3.
    int otherType = other.type_;
    if (otherType != 0) {
      type = otherType;
      bitField |= 0x00000080;
      onChanged();
    }
    String otherNote = other.note_;
    if (!(otherNote instanceof String)) {
      otherNote = ((ByteString) (Object) otherNote).toStringUtf8();
      other.note_ = otherNote;
    }
    if (!otherNote.isEmpty()) {
      note = other.note_;
      bitField |= 0x00000100;
      onChanged();
    }
    // Unknown fields from other are kept as well, and one final onChanged covers the whole merge.
    super.mergeUnknownFields(other.getUnknownFields());
    onChanged();
  }

  /**
   * Copies each flagged field into result. For the submessages, a live builder is built first, so
   * edits made through it are included.
   */
  private void buildPartial0(ActivationRequest2 result) {
    int from_bitField = bitField;
    if (((from_bitField & 0x00000001) != 0)) {
      result.id_ = id;
    }
    if (((from_bitField & 0x00000002) != 0)) {
      result.name_ = name;
    }
    if (((from_bitField & 0x00000004) != 0)) {
      result.code_ = code;
    }
    if (((from_bitField & 0x00000008) != 0)) {
      result.certificate_ = certificateBuilder == null
          ? certificate
          : (ActivationCertificate) certificateBuilder.build();
    }
    if (((from_bitField & 0x00000010) != 0)) {
      result.device_ = deviceBuilder == null
          ? device
          : (ActivationDevice) deviceBuilder.build();
    }
    if (((from_bitField & 0x00000020) != 0)) {
      // The same map object is handed to the message and frozen, so the builder's next
      // internalGetMutableLabels call copies it before writing and the built message does not see
      // later edits.
      result.labels_ = internalGetLabels();
      result.labels_.makeImmutable();
    }
    if (((from_bitField & 0x00000040) != 0)) {
      result.version_ = version;
    }
    if (((from_bitField & 0x00000080) != 0)) {
      result.type_ = type;
    }
    if (((from_bitField & 0x00000100) != 0)) {
      result.note_ = note;
    }
  }

  /**
   * Read path: returns an empty map field when labels is null, leaving the member itself null.
   */
  private MapField<String, String> internalGetLabels() {
    if (labels == null) {
      return MapField.emptyMapField(
          LabelsDefaultEntryHolder.defaultEntry);
    }
    return labels;
  }

  /**
   * Creates the map on first use and copies it if an earlier build froze it, then marks labels as
   * present; every caller sets bit 0x20, even one that only clears.
   */
  public final MapField<String, String>
  internalGetMutableLabels() {
    if (labels == null) {
      labels = MapField.newMapField(
          LabelsDefaultEntryHolder.defaultEntry);
    }
    if (!labels.isMutable()) {
      labels = labels.copy();
    }
    bitField |= 0x00000020;
    onChanged();
    return labels;
  }

  /**
   * Returns every field to its default and drops both submessage builders; dispose detaches them,
   * so their later changes no longer reach this builder.
   */
  public final void resetFields() {
    super.clear();
    bitField = 0;
    id = "";
    name = "";
    code = "";
    certificate = null;
    if (certificateBuilder != null) {
      certificateBuilder.dispose();
      certificateBuilder = null;
    }
    device = null;
    if (deviceBuilder != null) {
      deviceBuilder.dispose();
      deviceBuilder = null;
    }
    // Goes through internalGetMutableLabels, so the labels bit is set again right after bitField
    // was zeroed.
    internalGetMutableLabels().clear();
    version = "";
    type = 0;
    note = "";
  }

  /**
   * Reads wire-format fields until tag 0 or an end-group tag. Each tag is the field number times 8
   * plus the wire type; for example, 10 is field 1 length-delimited and 64 is field 8 varint.
   */
  public final void readFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    // A registry is required even though no case here reads an extension.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    boolean done = false;
    try {
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10:
            id = input.readStringRequireUtf8();
            bitField |= 0x00000001;
            break;
          case 18:
            name = input.readStringRequireUtf8();
            bitField |= 0x00000002;
            break;
          case 26:
            code = input.readStringRequireUtf8();
            bitField |= 0x00000004;
            break;
          case 34: {
            // Submessages are read straight into a builder seeded from the current value or the
            // default instance, so a repeated tag merges into what was read before.
            if (certificateBuilder == null) {
              ActivationCertificate current = certificate;
              if (current == null) {
                current = ActivationCertificate.DEFAULT_INSTANCE;
              }
              certificateBuilder = new SingleFieldBuilderV3<>(
                  current, getParentForChildren(), isClean());
              certificate = null;
            }
            input.readMessage(certificateBuilder.getBuilder(), extensionRegistry);
            bitField |= 0x00000008;
            break;
          }
          case 42: {
            if (deviceBuilder == null) {
              ActivationDevice current = device;
              if (current == null) {
                current = ActivationDevice.DEFAULT_INSTANCE;
              }
              deviceBuilder = new SingleFieldBuilderV3<>(
                  current, getParentForChildren(), isClean());
              device = null;
            }
            input.readMessage(deviceBuilder.getBuilder(), extensionRegistry);
            bitField |= 0x00000010;
            break;
          }
          // Each map entry arrives as its own key/value message; a repeated key overwrites the
          // earlier value.
          case 50: {
            MapEntry entry = (MapEntry) input.readMessage(
                LabelsDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
            internalGetMutableLabels().getMutableMap().put(
                (String) entry.getKey(), (String) entry.getValue());
            bitField |= 0x00000020;
            break;
          }
          case 58:
            version = input.readStringRequireUtf8();
            bitField |= 0x00000040;
            break;
          case 64:
            // The raw number is stored as is, including values outside the enum.
            type = input.readEnum();
            bitField |= 0x00000080;
            break;
          case 74:
            note = input.readStringRequireUtf8();
            bitField |= 0x00000100;
            break;
          default:
            // Unrecognized fields are kept as unknown fields; a false return marks an end-group
            // tag, which ends this message.
            if (!parseUnknownField(input, extensionRegistry, tag)) {
              done = true;
            }
            break;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Errors that wrap an IOException are rethrown as that IOException.
      throw e.unwrapIOException();
    } finally {
      // Runs even when parsing fails, so a parent learns of the fields read before the error.
      onChanged();
    }
  }

  @Override
  public final GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Reflection table linking descriptor fields to this builder's accessors, set up on first use.
    return ActivationProto.activationRequestFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            ActivationRequest2.class, RecordBuilder.class);
  }

  @Override
  public final MapField internalGetMapField(int number) {
    // Field 6 is the labels map and the only number accepted; any other number throws.
    if (number != 6) {
      throw new RuntimeException(StringConcat.concat("Invalid map field number: ", number));
    }
    return internalGetLabels();
  }

  @Override
  public final MapField internalGetMutableMapField(int number) {
    if (number != 6) {
      throw new RuntimeException(StringConcat.concat("Invalid map field number: ", number));
    }
    return internalGetMutableLabels();
  }

  @Override
  public final boolean isInitialized() {
    // Always true, so initialization checks made against this builder never fail.
    return true;
  }

  @Override
  public final RecordBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    readFrom(input, extensionRegistry);
    return this;
  }

  @Override
  public final RecordBuilder setField(
      final Descriptors.FieldDescriptor field, final Object value) {
    return super.setField(field, value);
  }

  @Override
  public final RecordBuilder setRepeatedField(
      final Descriptors.FieldDescriptor field, int index, final Object value) {
    return super.setRepeatedField(field, index, value);
  }

  @Override
  public final RecordBuilder setUnknownFields(UnknownFieldSet unknownFields) {
    return super.setUnknownFields(unknownFields);
  }

  @Override
  public final RecordBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
    return super.clearOneof(oneof);
  }

  @Override
  public final RecordBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
    return super.mergeUnknownFields(unknownFields);
  }

  @Override
  public final RecordBuilder clone() {
    return super.clone();
  }

  @Override
  public final RecordBuilder clear() {
    // Clearing goes through resetFields, which leaves the labels bit set as noted there.
    resetFields();
    return this;
  }

  @Override
  public final RecordBuilder mergeFrom(Message message) {
    // A message of this exact type takes the typed merge above; anything else goes through the
    // base class's reflection-based merge.
    if (message instanceof ActivationRequest2) {
      mergeFrom((ActivationRequest2) message);
    } else {
      super.mergeFrom(message);
    }
    return this;
  }

  @Override
  public final Descriptors.Descriptor
      getDescriptorForType() {
    return ActivationProto.activationRequestDescriptor;
  }

  @Override
  public final Message
      getDefaultInstanceForType() {
    return ActivationRequest2.DEFAULT_INSTANCE;
  }

}
