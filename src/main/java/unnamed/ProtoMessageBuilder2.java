/*
 * Protobuf builder for CommunicateRequest with six fields: an enum kind, a name string, a
 * SettingsMessage, a string-to-string map, a DocumentContent and a text string. Parsing, typed
 * merging and map access record each field they touch as a bit in bitField. buildPartial then
 * copies only the flagged fields into a new CommunicateRequest. Each message field is held as a
 * plain value until a SingleFieldBuilderV3 is needed, and the plain value is then set to null. The
 * map is copied on write, so a built message keeps its own frozen map.
 */
package unnamed;

import com.google.protobuf.AbstractMessage;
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

import x.CommunicateRequest;
import x.DocumentContent;
import unnamed.SettingsMessage;

public final class ProtoMessageBuilder2 extends GeneratedMessageV3.Builder implements MessageOrBuilder {
    /**
     * Bits: 1 kind, 2 name, 4 messageValue, 8 map, 0x10 otherMessageValue, 0x20 text. Unflagged
     * fields keep whatever the CommunicateRequest constructor gives them.
     */
    public int bitField;
    /**
     * Null until first needed; ensureMapField creates or copies it.
     */
    public MapField mapValue;
    public String name = "";
    public SettingsMessage messageValue;
    public int kind = 0;
    /**
     * When non-null, holds the SettingsMessage being edited, and messageValue is null;
     * otherMessageValueBuilder follows the same pattern.
     */
    public SingleFieldBuilderV3 messageValueBuilder;
    public String text = "";
    public DocumentContent otherMessageValue;
    public SingleFieldBuilderV3 otherMessageValueBuilder;

    public ProtoMessageBuilder2() {}

    public ProtoMessageBuilder2(GeneratedMessageV3.BuilderParent builderParent) {
        super(builderParent);
    }

    @Override
    public final GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor,
                                                             Object obj) {
        // Delegates to the base and only narrows the result to this builder type, as do the other
        // one-line overrides below.
        return (ProtoMessageBuilder2) super.addRepeatedField(fieldDescriptor, obj);
    }

    @Override
    public final Message build() {
        // The check runs on the built message, not on this builder, whose isInitialized returns
        // true. A failure raises the base class's uninitialized-message exception.
        final CommunicateRequest request = buildPartial();
        if (!request.isInitialized()) {
            throw newUninitializedMessageException((Message) request);
        }
        return request;
    }

    @Override
    public final CommunicateRequest buildPartial() {
        CommunicateRequest req = new CommunicateRequest(this);
        int bits = this.bitField;
        // With no bit set, nothing is copied, so an untouched builder yields a message with only
        // constructor values.
        if (bits != 0) {
            if ((bits & 1) != 0) {
                req.kind = this.kind;
            }
            if ((bits & 2) != 0) {
                req.name = this.name;
            }
            if ((bits & 4) != 0) {
                SingleFieldBuilderV3 fieldBuilder = this.messageValueBuilder;
                // A live nested builder wins over the plain value, since only one of the two is in
                // use.
                req.messageValue = fieldBuilder == null ? this.messageValue : (SettingsMessage) fieldBuilder.build();
            }
            if ((bits & 8) != 0) {
                MapField map = this.mapValue;
                // A flagged map that was never created becomes an empty map field, so the message
                // does not receive null.
                if (map == null) {
                    map = MapField.emptyMapField(
                            VhMapEntryDefaults.DEFAULT_ENTRY);
                }
                req.mapValue = map;
                // The builder still references this same MapField. Its next edit goes through
                // ensureMapField, which finds it immutable and copies it, so later builder changes
                // leave the built message untouched.
                req.mapValue.makeImmutable();
            }
            if ((bits & 0x10) != 0) {
                SingleFieldBuilderV3 fieldBuilder = this.otherMessageValueBuilder;
                req.otherMessageValue = fieldBuilder == null ? this.otherMessageValue : (DocumentContent) fieldBuilder.build();
            }
            if ((bits & 0x20) != 0) {
                req.text = this.text;
            }
        }
        onBuilt();
        return req;
    }

    @Override
    public final GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
        return (ProtoMessageBuilder2) super.clearField(fieldDescriptor);
    }

    /**
     * Merges another CommunicateRequest by proto3 rules. kind and the strings overwrite only when
     * the source value is non-default, message fields merge or replace, map entries are added with
     * source keys winning, and unknown fields are appended. For example, merging kind 0 and name
     * "a" into a builder holding kind 2 keeps kind 2 and sets name to "a".
     */
    public final void mergeFromMessage(CommunicateRequest communicateRequest) {
        SettingsMessage settingsMessage;
        if (communicateRequest == CommunicateRequest.DEFAULT_INSTANCE) {
            return;
        }
        if (communicateRequest.kind != 0) {
            int kind = communicateRequest.kind;
            this.kind = kind;
            this.bitField |= 1;
            onChanged();
        }
        if (!communicateRequest.getName().isEmpty()) {
            this.name = communicateRequest.name;
            this.bitField |= 2;
            onChanged();
        }
        if (communicateRequest.messageValue != null) {
            SettingsMessage incomingSettings = communicateRequest.getMessageValue();
            SingleFieldBuilderV3 fieldBuilder = this.messageValueBuilder;
            if (fieldBuilder == null) {
                // Merges into the current SettingsMessage only when it is already flagged and is a
                // non-null, non-default value. It wraps that value in a new builder, drops the
                // plain value and applies ConfigMessageBuilder.mergeFields. Otherwise the incoming
                // message simply replaces it.
                if ((this.bitField & 4) != 0 && this.messageValue != null && this.messageValue != (settingsMessage = SettingsMessage.DEFAULT_INSTANCE)) {
                    this.bitField = 4 | this.bitField;
                    onChanged();
                    SingleFieldBuilderV3 currentBuilder = this.messageValueBuilder;
                    if (currentBuilder == null) {
                        if (currentBuilder == null) {
                            SettingsMessage current = this.messageValue;
                            if (current != null) {
                                settingsMessage = current;
                            }
                        } else {
                            settingsMessage = (SettingsMessage) currentBuilder.getMessage();
                        }
                        this.messageValueBuilder = new SingleFieldBuilderV3<>(settingsMessage, this.getParentForChildren(), this.isClean());
                        this.messageValue = null;
                    }
                    ((ConfigMessageBuilder) this.messageValueBuilder.getBuilder()).mergeFields(incomingSettings);
                } else {
                    this.messageValue = incomingSettings;
                }
            } else {
                // An existing nested builder absorbs the incoming message directly.
                fieldBuilder.mergeFrom(incomingSettings);
            }
            this.bitField = 4 | this.bitField;
            onChanged();
        }
        // The map is merged and flagged even when the source map is empty, since ensureMapField
        // sets bit 8 regardless.
        this.ensureMapField().mergeFrom(communicateRequest.getMapValue());
        this.bitField = 8 | this.bitField;
        if (communicateRequest.otherMessageValue != null) {
            DocumentContent incomingContent = communicateRequest.getOtherMessageValue();
            SingleFieldBuilderV3 fieldBuilder = this.otherMessageValueBuilder;
            if (fieldBuilder == null) {
                DocumentContent documentContent;
                // Same merge-or-replace choice as for messageValue, merging through
                // DocumentContentBuilder.mergeFrom.
                if ((this.bitField & 0x10) != 0 && this.otherMessageValue != null && this.otherMessageValue != (documentContent = DocumentContent.DEFAULT_INSTANCE)) {
                    this.bitField = 0x10 | this.bitField;
                    onChanged();
                    SingleFieldBuilderV3 currentBuilder = this.otherMessageValueBuilder;
                    if (currentBuilder == null) {
                        if (currentBuilder == null) {
                            DocumentContent current = this.otherMessageValue;
                            if (current != null) {
                                documentContent = current;
                            }
                        } else {
                            documentContent = (DocumentContent) currentBuilder.getMessage();
                        }
                        this.otherMessageValueBuilder = new SingleFieldBuilderV3<>(documentContent, this.getParentForChildren(), this.isClean());
                        this.otherMessageValue = null;
                    }
                    ((DocumentContentBuilder) this.otherMessageValueBuilder.getBuilder()).mergeFrom(incomingContent);
                } else {
                    this.otherMessageValue = incomingContent;
                }
            } else {
                fieldBuilder.mergeFrom(incomingContent);
            }
            this.bitField = 0x10 | this.bitField;
            onChanged();
        }
        if (!communicateRequest.getText().isEmpty()) {
            this.text = communicateRequest.text;
            this.bitField = 0x20 | this.bitField;
            onChanged();
        }
        super.mergeUnknownFields(communicateRequest.getUnknownFields());
        onChanged();
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(Message message) {
        // A CommunicateRequest takes the typed field-by-field merge; any other message goes to the
        // base class's reflective merge, which needs a matching descriptor.
        if (message instanceof CommunicateRequest) {
            mergeFromMessage((CommunicateRequest) message);
            return this;
        }
        super.mergeFrom(message);
        return this;
    }

    /**
     * Returns a mutable map field. It is created from the default entry when null, or copied when
     * buildPartial has made it immutable, and in every case bit 8 is set and onChanged called.
     * Read-only callers use internalGetMapField, which neither stores nor flags.
     */
    public final MapField ensureMapField() {
        if (this.mapValue == null) {
            this.mapValue = MapField.newMapField(
                    VhMapEntryDefaults.DEFAULT_ENTRY);
        }
        if (!this.mapValue.isMutable()) {
            this.mapValue = this.mapValue.copy();
        }
        this.bitField = 8 | this.bitField;
        onChanged();
        return this.mapValue;
    }

    @Override
    public final GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
        return (ProtoMessageBuilder2) super.setField(fieldDescriptor, obj);
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        this.mergeFromStream(codedInputStream, extensionRegistryLite);
        return this;
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return CommunicatorProto.communicateResponseDescriptor;
    }

    @Override
    public final GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int n, Object obj) {
        return (ProtoMessageBuilder2) super.setRepeatedField(fieldDescriptor, n, obj);
    }

    @Override
    public final GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
        return (ProtoMessageBuilder2) super.setUnknownFields(unknownFieldSet);
    }

    /**
     * Returns every field to its default and disposes the nested builders so they stop reporting
     * to this one. The map is cleared through ensureMapField, which sets bit 8 again after
     * bitField is zeroed, so a build right after clearing still copies an empty map.
     */
    public final void resetState() {
        super.clear();
        this.bitField = 0;
        this.kind = 0;
        this.name = "";
        this.messageValue = null;
        if (this.messageValueBuilder != null) {
            this.messageValueBuilder.dispose();
            this.messageValueBuilder = null;
        }
        this.ensureMapField().clear();
        this.otherMessageValue = null;
        if (this.otherMessageValueBuilder != null) {
            this.otherMessageValueBuilder.dispose();
            this.otherMessageValueBuilder = null;
        }
        this.text = "";
    }

    @Override
    public final MapField internalGetMutableMapField(int n) {
        // Field number 4, the map, is the only map field; any other number raises a
        // RuntimeException.
        if (n == 4) {
            return ensureMapField();
        }
        throw new RuntimeException(StringSlicer.format("Invalid map field number: ", n));
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return CommunicatorProto.communicateResponseAccessor.ensureFieldAccessorsInitialized(CommunicateRequest.class,
                ProtoMessageBuilder2.class);
    }

    @Override
    public final GeneratedMessageV3.Builder clear() {
        this.resetState();
        return this;
    }

    @Override
    public final GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
        return (ProtoMessageBuilder2) super.clearOneof(oneofDescriptor);
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return CommunicateRequest.DEFAULT_INSTANCE;
    }

    @Override
    public final GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
        return (ProtoMessageBuilder2) super.mergeUnknownFields(unknownFieldSet);
    }

    @Override
    public final MapField internalGetMapField(int n) {
        // Reports a missing map as an empty map field without storing it or setting bit 8.
        if (n == 4) {
            MapField mapField = this.mapValue;
            if (mapField == null) {
                mapField = MapField.emptyMapField(
                        VhMapEntryDefaults.DEFAULT_ENTRY);
            }
            return mapField;
        }
        throw new RuntimeException(StringSlicer.format("Invalid map field number: ", n));
    }

    /**
     * Reads tag/value pairs until tag 0 (end of input) or until parseUnknownField declines a tag.
     * A tag is the field number shifted left by three, OR'd with the wire type: 8 = 1<<3|0 is
     * field 1 as a varint, and 26 = 3<<3|2 is field 3, length-delimited. Repeated scalars keep the
     * last value read, nested messages merge into their builders, and a repeated map key
     * overwrites the earlier entry.
     */
    public final void mergeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        // getClass() throws NullPointerException up front for a null registry.
        extensionRegistryLite.getClass();
        boolean done = false;
        while (!done) {
            try {
                try {
                    int tag = codedInputStream.readTag();
                    if (tag != 0) {
                        if (tag == 8) {
                            // The raw enum number is stored unchecked, so numbers unknown to the
                            // enum are kept.
                            this.kind = codedInputStream.readEnum();
                            this.bitField |= 1;
                            continue;
                        }
                        if (tag == 18) {
                            // readStringRequireUtf8 rejects malformed UTF-8 with
                            // InvalidProtocolBufferException.
                            this.name = codedInputStream.readStringRequireUtf8();
                            this.bitField |= 2;
                            continue;
                        }
                        if (tag == 26) {
                            // The nested builder is created lazily around the current value, or
                            // the default instance when there is none, so readMessage merges bytes
                            // into existing content instead of replacing it.
                            SingleFieldBuilderV3 fieldBuilder = this.messageValueBuilder;
                            if (fieldBuilder == null) {
                                SettingsMessage settingsMessage;
                                if (fieldBuilder == null) {
                                    settingsMessage = this.messageValue;
                                    if (settingsMessage == null) {
                                        settingsMessage = SettingsMessage.DEFAULT_INSTANCE;
                                    }
                                } else {
                                    settingsMessage = (SettingsMessage) fieldBuilder.getMessage();
                                }
                                this.messageValueBuilder = new SingleFieldBuilderV3<>(settingsMessage, this.getParentForChildren(), this.isClean());
                                this.messageValue = null;
                            }
                            codedInputStream.readMessage(this.messageValueBuilder.getBuilder(), extensionRegistryLite);
                            this.bitField |= 4;
                            continue;
                        }
                        if (tag == 34) {
                            // Each entry arrives as its own length-delimited MapEntry; its key and
                            // value are cast to String.
                            final MapEntry mapEntry = (MapEntry) codedInputStream.readMessage(VhMapEntryDefaults.DEFAULT_ENTRY.getParserForType(), extensionRegistryLite);
                            this.ensureMapField()
                                    .getMutableMap()
                                    .put((String) mapEntry.getKey(), (String) mapEntry.getValue());
                            this.bitField |= 8;
                            continue;
                        }
                        if (tag == 42) {
                            SingleFieldBuilderV3 fieldBuilder = this.otherMessageValueBuilder;
                            if (fieldBuilder == null) {
                                DocumentContent documentContent;
                                if (fieldBuilder == null) {
                                    documentContent = this.otherMessageValue;
                                    if (documentContent == null) {
                                        documentContent = DocumentContent.DEFAULT_INSTANCE;
                                    }
                                } else {
                                    documentContent = (DocumentContent) fieldBuilder.getMessage();
                                }
                                this.otherMessageValueBuilder = new SingleFieldBuilderV3<>(documentContent, this.getParentForChildren(), this.isClean());
                                this.otherMessageValue = null;
                            }
                            codedInputStream.readMessage(this.otherMessageValueBuilder.getBuilder(), extensionRegistryLite);
                            this.bitField |= 0x10;
                            continue;
                        }
                        if (tag == 50) {
                            this.text = codedInputStream.readStringRequireUtf8();
                            this.bitField |= 0x20;
                            continue;
                        }
                        if (this.parseUnknownField(codedInputStream, extensionRegistryLite, tag)) continue;
                    }
                    done = true;
                    continue;
                } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
                    // The underlying IOException is rethrown when one caused the parse failure;
                    // otherwise the protocol exception itself is thrown.
                    throw invalidProtocolBufferException.unwrapIOException();
                }
            } catch (Throwable throwable) {
                // onChanged runs on failure as well as success, so fields read before an error
                // stay in the builder and the parent is still notified.
                onChanged();
                throw throwable;
            }
        }
        onChanged();
    }

    @Override
    public final GeneratedMessageV3.Builder clone() {
        return (ProtoMessageBuilder2) super.clone();
    }
}
