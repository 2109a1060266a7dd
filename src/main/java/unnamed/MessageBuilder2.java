/*
 * Builds ActivationResponse protobuf messages from eight fields: an enum kind, six strings and a
 * string-to-string map. Each field is held in this builder, and bitField0 records which ones were
 * set, from bit 1 for kind to bit 128 for the footer. Values arrive in three ways: a direct merge
 * from another message, parsing wire data in mergeFromStream, or the reflective setters inherited
 * from GeneratedMessageV3.Builder. buildPartial copies only the flagged fields into a new message
 * and hands the map over after freezing it. Because of that freeze, ensureMutableMapField copies
 * the map before the builder edits it again.
 */
package unnamed;

import com.google.protobuf.AbstractMessage;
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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

import unnamed.ProtoMessages.ActivationResponse;

public final class MessageBuilder2 extends GeneratedMessageV3.Builder implements MessageOrBuilder
{
    /**
     * Presence mask: 1 kind, 2 primaryText, 4 secondaryText, 8 tertiaryText, 16 quaternaryText, 32
     * quinaryText, 64 mapEntries, 128 footer.
     */
    public int bitField0;
    public int kind = 0;
    public String primaryText = "";
    public String secondaryText = "";
    public String tertiaryText = "";
    public String quaternaryText = "";
    public String quinaryText = "";
    /**
     * Null until first needed; holds map field 7 and, after buildPartial, is shared with the built
     * message in frozen form.
     */
    public MapField mapEntries;
    public String footer = "";

    @Override
    public final GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object value)
    {
        // This and the other overrides that only cast do nothing but narrow the superclass result
        // to this builder type.
        return (MessageBuilder2) super.addRepeatedField(fieldDescriptor, value);
    }

    @Override
    public final Message build()
    {
        // build differs from buildPartial only by the following check, which throws an
        // uninitialized-message exception if the message reports itself incomplete.
        ActivationResponse result = buildPartial();
        
        if (result.isInitialized())
        {
            return result;
        }
        
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
    }

    @Override
    public final ActivationResponse buildPartial()
    {
        ActivationResponse message = new ActivationResponse(this);
        int bitField = bitField0;
        
        // With no bits set, the message keeps the defaults its constructor gave it.
        if (bitField != 0)
        {
            if ((bitField & 1) != 0)
            {
                message.kind = kind;
            }
            if ((bitField & 2) != 0)
            {
                message.primaryText = primaryText;
            }
            if ((bitField & 4) != 0)
            {
                message.secondaryText = secondaryText;
            }
            if ((bitField & 8) != 0)
            {
                message.tertiaryText = tertiaryText;
            }
            if ((bitField & 16) != 0)
            {
                message.quaternaryText = quaternaryText;
            }
            if ((bitField & 32) != 0)
            {
                message.quinaryText = quinaryText;
            }
            if ((bitField & 64) != 0)
            {
                MapField mapField = mapEntries;
                
                // Bit 64 can be set with no map allocated, in which case an empty map field is
                // handed over instead.
                if (mapField == null)
                {
                    mapField = MapField.emptyMapField(MapEntryDefaults.defaultEntry);
                }
                
                // The builder keeps a reference to this same MapField, so freezing it here makes
                // ensureMutableMapField copy it before any later edit rather than change the built
                // message's map.
                message.mapEntries = mapField;
                mapField.makeImmutable();
            }
            if ((bitField & 128) != 0)
            {
                message.footer = footer;
            }
        }
        
        onBuilt();                
        return message;
    }

    @Override
    public final GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor fieldDescriptor)
    {
        return (MessageBuilder2) super.clearField(fieldDescriptor);
    }

    public final void mergeFields(ActivationResponse other)
    {
        // Merging the default instance would change nothing, so it returns before touching bits or
        // firing onChanged.
        if (other == ActivationResponse.DEFAULT_INSTANCE)
        {
            return;
        }
        
        // Only non-default values overwrite. For example, other.kind 3 sets kind to 3 and bit 1,
        // while other.kind 0 or an empty string leaves this builder's value and bit unchanged.
        if (other.kind != 0)
        {
            kind = other.kind;
            bitField0 |= 1;
            onChanged();
        }
        
        if (!other.getPrimaryText().isEmpty())
        {
            primaryText = other.primaryText;
            bitField0 |= 2;
            onChanged();
        }
        
        // secondaryText may be stored as a ByteString; it is decoded as UTF-8 and the String is
        // written back into other so later reads reuse it.
        Object obj = other.secondaryText;
        
        if (!(obj instanceof String))
        {
            ByteString byteString = (ByteString) obj;
            String obj1 = byteString.toStringUtf8();
            other.secondaryText = obj1;
            obj = obj1;
        }
        
        if (!((String) obj).isEmpty())
        {
            secondaryText = other.secondaryText;
            bitField0 |= 4;
            onChanged();
        }
        
        // Same decode-and-cache step for tertiaryText before its emptiness test.
        Object obj1 = other.tertiaryText;
        
        if (!(obj1 instanceof String))
        {
            ByteString byteString = (ByteString) obj1;
            String obj2 = byteString.toStringUtf8();
            other.tertiaryText = obj2;
            obj1 = obj2;
        }
        
        if (!((String) obj1).isEmpty())
        {
            tertiaryText = other.tertiaryText;
            bitField0 |= 8;
            onChanged();
        }
        if (!other.getQuaternaryText().isEmpty())
        {
            quaternaryText = other.quaternaryText;
            bitField0 |= 16;
            onChanged();
        }
        if (!other.getQuinaryText().isEmpty())
        {
            quinaryText = other.quinaryText;
            bitField0 |= 32;
            onChanged();
        }
        // The map is merged unconditionally, so bit 64 ends up set even when other's map is empty.
        ensureMutableMapField().mergeFrom(other.internalGetMapEntries());
        bitField0 |= 64;
        if (!other.getFooter().isEmpty())
        {
            footer = other.footer;
            bitField0 |= 128;
            onChanged();
        }
        // Unknown fields from other are merged as well, and one last onChanged covers the whole
        // merge.
        super.mergeUnknownFields(other.getUnknownFields());
        onChanged();
    }

    /**
     * Returns the builder's writable map. It allocates an empty one on first use and copies it
     * when it was frozen, for example after buildPartial passed it to a message. It sets bit 64 in
     * every case.
     */
    public final MapField ensureMutableMapField()
    {
        if (mapEntries == null)
        {
            mapEntries = MapField.newMapField(MapEntryDefaults.defaultEntry);
        }
        if (!mapEntries.isMutable())
        {
            mapEntries = mapEntries.copy();
        }
        bitField0 |= 64;
        onChanged();
        return mapEntries;
    }

    public final void resetFields()
    {
        // super.clear() resets inherited builder state such as the unknown field set.
        super.clear();
        bitField0 = 0;
        kind = 0;
        primaryText = "";
        secondaryText = "";
        tertiaryText = "";
        quaternaryText = "";
        quinaryText = "";
        // bitField0 was just zeroed, but ensureMutableMapField sets bit 64 again, so after a reset
        // the empty map still counts as present.
        ensureMutableMapField().clear();
        footer = "";
    }

    public final void mergeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException
    {
        // getClass() only forces a NullPointerException when no registry is passed, before any
        // input is consumed.
        extensionRegistryLite.getClass();
        boolean endOfArray = false;
        
        while (!endOfArray)
        {
            try
            {
                try
                {
                    int readTag = codedInputStream.readTag();
                    
                    // A tag of 0 marks the end of the input or of the current limit and ends
                    // parsing normally.
                    if (readTag == 0)
                    {
                        break;
                    }
                    
                    // Each tag is the field number shifted left by three, or-ed with the wire
                    // type. So 8 is field 1 as a varint, 18 is (2 << 3) | 2 for field 2
                    // length-delimited, and so on up to 66 for field 8. A matched field sets its
                    // value and bit, then continue skips the unknown-field path.
                    switch (readTag)
                    {
                        case 8:
                            kind = codedInputStream.readEnum();
                            bitField0 |= 1;
                            continue;
                        case 18:
                            // readStringRequireUtf8 throws on invalid UTF-8 instead of
                            // substituting characters.
                            primaryText = codedInputStream.readStringRequireUtf8();
                            bitField0 |= 2;
                            continue;
                        case 26:
                            secondaryText = codedInputStream.readStringRequireUtf8();
                            bitField0 |= 4;
                            continue;
                        case 34:
                            tertiaryText = codedInputStream.readStringRequireUtf8();
                            bitField0 |= 8;
                            continue;
                        case 42:
                            quaternaryText = codedInputStream.readStringRequireUtf8();
                            bitField0 |= 16;
                            continue;
                        case 50:
                            quinaryText = codedInputStream.readStringRequireUtf8();
                            bitField0 |= 32;
                            continue;
                        case 58:
                        {
                            // Each map entry arrives as its own length-delimited submessage of key
                            // and value; a repeated key replaces the earlier value.
                            MapEntry mapEntry = (MapEntry) codedInputStream.readMessage(MapEntryDefaults.defaultEntry.getParserForType(), extensionRegistryLite);
                            ensureMutableMapField().getMutableMap().put((String) mapEntry.getKey(), (String) mapEntry.getValue());
                            bitField0 |= 64;
                            continue;
                        }
                        case 66:
                        {
                            this.footer = codedInputStream.readStringRequireUtf8();
                            bitField0 |= 128;
                            continue;
                        }
                    }
                    
                    // Any other tag is kept as an unknown field; parseUnknownField returns false
                    // on an end-group tag, which stops the loop.
                    if (!parseUnknownField(codedInputStream, extensionRegistryLite, readTag))
                    {
                        endOfArray = true;					
                    }
                }
                
                catch (InvalidProtocolBufferException e)
                {
                    // An IOException wrapped inside an InvalidProtocolBufferException is rethrown
                    // as the underlying IOException.
                    throw e.unwrapIOException();
                }
            }
            
            catch (Throwable t)
            {
                // onChanged still runs when parsing fails, so fields already set before the
                // failure are reported before the exception propagates.
                super.onChanged();
                throw t;
            }
        }
        
        super.onChanged();
    }

    @Override
    public final Message getDefaultInstanceForType()
    {
        return ActivationResponse.DEFAULT_INSTANCE;
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType()
    {
        return ProtoDescriptors.activationResponseDescriptor;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
    {
        // The accessor table ties the descriptor's fields to ActivationResponse and this builder
        // for reflective get and set calls.
        return ProtoDescriptors.activationResponseAccessorTable.ensureFieldAccessorsInitialized(ActivationResponse.class, MessageBuilder2.class);
    }

    @Override
    public final MapField internalGetMapField(int fieldNumber)
    {
        // Field 7 is the only map field; any other number throws.
        if (fieldNumber != 7)
        {
            throw new RuntimeException(StringSlicer.format("Invalid map field number: ", fieldNumber));
        }
        else
        {
            MapField mapField = mapEntries;
            // Reading does not allocate: an unset map is reported as an empty map field and
            // mapEntries stays null.
            return mapField == null ? MapField.emptyMapField(MapEntryDefaults.defaultEntry) : mapField;
        }
    }

    @Override
    public final MapField internalGetMutableMapField(int fieldNumber)
    {
        if (fieldNumber != 7)
        {
            throw new RuntimeException(StringSlicer.format("Invalid map field number: ", fieldNumber));
        }
        else
        {
            return ensureMutableMapField();
        }
    }

    @Override
    public final boolean isInitialized()
    {
        // No field is required, so the builder always reports itself initialized.
        return true;
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException
    {
        mergeFromStream(codedInputStream, extensionRegistryLite);
        return this;
    }

    @Override
    public final GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object value)
    {
        return (MessageBuilder2) super.setField(fieldDescriptor, value);
    }

    @Override
    public final GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object value)
    {
        return (MessageBuilder2) super.setRepeatedField(fieldDescriptor, i, value);
    }

    @Override
    public final GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFields)
    {
        return (MessageBuilder2) super.setUnknownFields(unknownFields);
    }

    @Override
    public final GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor)
    {
        return (MessageBuilder2) super.clearOneof(oneofDescriptor);
    }

    @Override
    public final GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFields)
    {
        return (MessageBuilder2) super.mergeUnknownFields(unknownFields);
    }

    @Override
    public final GeneratedMessageV3.Builder clone()
    {
        return (MessageBuilder2) super.clone();
    }

    @Override
    public final GeneratedMessageV3.Builder clear()
    {
        resetFields();
        return this;
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(Message message)
    {
        // An ActivationResponse takes the direct field merge; any other message goes through the
        // superclass's reflective merge.
        if (message instanceof ActivationResponse)
        {
            mergeFields((ActivationResponse) message);
            return this;
        }
        else
        {
            super.mergeFrom(message);
            return this;
        }
    }

    /**
     * Used when this builder is nested inside a parent builder.
     */
    public MessageBuilder2(GeneratedMessageV3.BuilderParent builderParent)
    {
        super(builderParent);
    }

    public MessageBuilder2() {}
}
