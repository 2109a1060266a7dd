package unnamed;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.DescriptorProtos.MessageOptions;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.Message;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the descriptors of the DokaTrust .proto files that the build no longer carries in
 * serialized form (Device, RiskInfo, KeyValuePair, Activator), and reads and writes the fields of
 * their dynamic messages by name.
 */
public final class ProtoDescriptors {
    private ProtoDescriptors() {
    }

    public static final String PACKAGE = "dzd.transec.v1";

    public static Descriptors.FileDescriptor file(String name, DescriptorProto[] messages,
            com.google.protobuf.DescriptorProtos.EnumDescriptorProto[] enums, Descriptors.FileDescriptor... deps) {
        FileDescriptorProto.Builder file = FileDescriptorProto.newBuilder().setName(name).setPackage(PACKAGE).setSyntax("proto3");
        for (Descriptors.FileDescriptor dep : deps) {
            file.addDependency(dep.getName());
        }
        for (DescriptorProto message : messages) {
            file.addMessageType(message);
        }
        for (com.google.protobuf.DescriptorProtos.EnumDescriptorProto e : enums) {
            file.addEnumType(e);
        }
        try {
            return Descriptors.FileDescriptor.buildFrom(file.build(), deps);
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static DescriptorProto message(String name, FieldDescriptorProto... fields) {
        DescriptorProto.Builder message = DescriptorProto.newBuilder().setName(name);
        for (FieldDescriptorProto field : fields) {
            if (field.getLabel() == FieldDescriptorProto.Label.LABEL_REPEATED && field.getTypeName().endsWith("Entry")) {
                // a map<string, string> field: its entry type is nested in the message
                String entry = field.getTypeName().substring(field.getTypeName().lastIndexOf('.') + 1);
                message.addNestedType(DescriptorProto.newBuilder().setName(entry)
                        .addField(field("key", 1, FieldDescriptorProto.Type.TYPE_STRING))
                        .addField(field("value", 2, FieldDescriptorProto.Type.TYPE_STRING))
                        .setOptions(MessageOptions.newBuilder().setMapEntry(true)));
            }
            message.addField(field);
        }
        return message.build();
    }

    public static FieldDescriptorProto field(String name, int number, FieldDescriptorProto.Type type) {
        return FieldDescriptorProto.newBuilder().setName(name).setNumber(number).setType(type)
                .setLabel(FieldDescriptorProto.Label.LABEL_OPTIONAL).build();
    }

    /** A field of a message or enum type, named with its full name (".dzd.transec.v1.Device"). */
    public static FieldDescriptorProto field(String name, int number, FieldDescriptorProto.Type type, String typeName) {
        return FieldDescriptorProto.newBuilder(field(name, number, type)).setTypeName(typeName).build();
    }

    /** A map<string, string> field; its entry type is named after the message that holds it. */
    public static FieldDescriptorProto map(String message, String name, int number) {
        String entry = Character.toUpperCase(name.charAt(0)) + name.substring(1) + "Entry";
        return FieldDescriptorProto.newBuilder().setName(name).setNumber(number)
                .setType(FieldDescriptorProto.Type.TYPE_MESSAGE).setLabel(FieldDescriptorProto.Label.LABEL_REPEATED)
                .setTypeName("." + PACKAGE + "." + message + "." + entry).build();
    }

    public static void set(DynamicMessage.Builder builder, String name, Object value) {
        Descriptors.FieldDescriptor field = builder.getDescriptorForType().findFieldByName(name);
        if (value == null) {
            return;
        }
        if (field.getJavaType() == Descriptors.FieldDescriptor.JavaType.ENUM) {
            value = field.getEnumType().findValueByNumberCreatingIfUnknown((Integer) value);
        }
        builder.setField(field, value);
    }

    public static void putMap(DynamicMessage.Builder builder, String name, Map<String, String> map) {
        Descriptors.FieldDescriptor field = builder.getDescriptorForType().findFieldByName(name);
        for (Map.Entry<String, String> e : map.entrySet()) {
            DynamicMessage.Builder entry = DynamicMessage.newBuilder(field.getMessageType());
            entry.setField(field.getMessageType().findFieldByName("key"), e.getKey());
            entry.setField(field.getMessageType().findFieldByName("value"), e.getValue() == null ? "" : e.getValue());
            builder.addRepeatedField(field, entry.build());
        }
    }

    public static Object get(Message message, String name) {
        Descriptors.FieldDescriptor field = message.getDescriptorForType().findFieldByName(name);
        Object value = message.getField(field);
        if (value instanceof Descriptors.EnumValueDescriptor) {
            return ((Descriptors.EnumValueDescriptor) value).getNumber();
        }
        return value;
    }

    public static String string(Message message, String name) {
        return (String) get(message, name);
    }

    public static Map<String, String> getMap(Message message, String name) {
        Descriptors.FieldDescriptor field = message.getDescriptorForType().findFieldByName(name);
        Map<String, String> map = new LinkedHashMap<>();
        for (Object o : (List<?>) message.getField(field)) {
            Message entry = (Message) o;
            map.put(string(entry, "key"), string(entry, "value"));
        }
        return map;
    }
}
