/*
 * Holds the protobuf runtime descriptors for a proto3 file. The class initializer parses an
 * embedded serialized file descriptor, links it against three dependency files, then takes five
 * top-level message descriptors by index and builds a reflection FieldAccessorTable for each.
 * Everything is built once, in the static block, the first time the class is initialized, so a
 * failure there surfaces as ExceptionInInitializerError on first access to any field.
 */
package unnamed;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

public abstract class CommunicatorProto {
  /**
   * The parsed descriptor for the whole file; every other descriptor here is taken from it.
   */
  public static final Descriptors.FileDescriptor fileDescriptor;

  public static final Descriptors.Descriptor communicateRequestDescriptor;
  public static final GeneratedMessageV3.FieldAccessorTable communicateRequestAccessor;
  public static final Descriptors.Descriptor communicateRequestItemsEntryDescriptor;
  public static final Descriptors.Descriptor communicateResponseDescriptor;
  public static final GeneratedMessageV3.FieldAccessorTable communicateResponseAccessor;
  public static final Descriptors.Descriptor communicateResponseItemsEntryDescriptor;

  static {
    // The string pieces are joined and parsed as a serialized file descriptor, and type references
    // are resolved against the dependency array; lengths are encoded inside the bytes, so hand
    // edits or a dependency list that does not match the descriptor's imports make this throw.
    fileDescriptor =
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
            new String[] {
              "\n\022Communicator.proto\022\016dzd.transec.v1\032\014De"
                  + "vice.proto\032\016RiskInfo.proto\032\022KeyValuePair"
                  + ".proto\"\225\003\n\022CommunicateRequest\022,\n\toperati"
                  + "on\030\001 \001(\0162\031.dzd.transec.v1.Operation\022+\n\tr"
                  + "isk_info\030\002 \001(\0132\030.dzd.transec.v1.RiskInfo"
                  + "\022\017\n\007user_id\030\003 \001(\t\022\025\n\ractivation_id\030\004 \001(\t"
                  + "\022\025\n\rpassword_hash\030\005 \001(\t\022=\n\022challenge_res"
                  + "ponse\030\006 \001(\0132!.dzd.transec.v1.ChallengeRe"
                  + "sponse\022&\n\006device\030\007 \001(\0132\026.dzd.transec.v1"
                  + ".Device\022<\n\005items\030\010 \003(\0132-.dzd.transec.v1."
                  + "CommunicateRequest.ItemsEntry\022\022\n\nmessage"
                  + "_id\030\t \001(\t\032,\n\nItemsEntry\022\013\n\003key\030\001 \001(\t\022\r\n"
                  + "\005value\030\002 \001(\t:\0028\001\"\275\002\n\023CommunicateResponse"
                  + "\0223\n\006status\030\001 \001(\0162#.dzd.transec.v1.Commun"
                  + "icationStatus\022\026\n\016status_message\030\002 \001(\t\022,\n"
                  + "\tchallenge\030\003 \001(\0132\031.dzd.transec.v1.Challe"
                  + "nge\022=\n\005items\030\004 \003(\0132..dzd.transec.v1.Commu"
                  + "nicateResponse.ItemsEntry\022*\n\010document\030\005 "
                  + "\001(\0132\030.dzd.transec.v1.Document\022\022\n\nmessage"
                  + "_id\030\006 \001(\t\032,\n\nItemsEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005"
                  + "value\030\002 \001(\t:\0028\001\"r\n\tChallenge\022\017\n\007content\030"
                  + "\001 \001(\t\022+\n\004type\030\002 \001(\0162\035.dzd.transec.v1.Cha"
                  + "llengeType\022\021\n\tis_signed\030\003 \001(\010\022\024\n\fis_canc"
                  + "elled\030\004 \001(\010\"7\n\021ChallengeResponse\022\017\n\007cont"
                  + "ent\030\001 \001(\t\022\021\n\tsignature\030\002 \001(\t\"K\n\010Document"
                  + "\022\021\n\tmime_type\030\001 \001(\t\022\024\n\014content_text\030\002 \001("
                  + "\t\022\026\n\016content_binary\030\003 \001(\014*\233\001\n\tOperation"
                  + "\022\031\n\025OPERATION_UNSPECIFIED\020\000\022\025\n\021OPERATION"
                  + "_CONNECT\020\001\022\023\n\017OPERATION_LOGIN\020\002\022\022\n\016OPERA"
                  + "TION_SIGN\020\003\022\030\n\024OPERATION_DEACTIVATE\020\004\022\031"
                  + "\n\025OPERATION_MESSAGE_ACK\020\005*\346\007\n\023Communicat"
                  + "ionStatus\022$\n COMMUNICATION_STATUS_UNSPEC"
                  + "IFIED\020\000\022.\n*COMMUNICATION_STATUS_CONNECTI"
                  + "ON_SUCCESSFUL\020\001\022+\n\'COMMUNICATION_STATUS_"
                  + "INVALID_ACTIVATION\020\002\022)\n%COMMUNICATION_ST"
                  + "ATUS_CLIENT_TOO_RISKY\020\003\022&\n\"COMMUNICATION"
                  + "_STATUS_INVALID_LOGIN\020\004\0223\n/COMMUNICATION"
                  + "_STATUS_INVALID_CHALLENGE_RESPONSE\020\005\022)\n%"
                  + "COMMUNICATION_STATUS_LOGIN_SUCCESSFUL\020\006\022"
                  + ",\n(COMMUNICATION_STATUS_CHALLENGE_GENERAT"
                  + "ED\020\007\022+\n\'COMMUNICATION_STATUS_SIGNING_SUCC"
                  + "ESSFUL\020\010\022/\n+COMMUNICATION_STATUS_WAITING_"
                  + "EXTERNAL_LOGIN\020\t\022*\n&COMMUNICATION_STATUS_"
                  + "INVALID_OPERATION\020\n\022/\n+COMMUNICATION_STA"
                  + "TUS_SECURITY_CHECKS_FAILED\020\013\022*\n&COMMUNIC"
                  + "ATION_STATUS_CHALLENGE_EXPIRED\020\014\0221\n-COMM"
                  + "UNICATION_STATUS_CHALLENGE_ALREADY_SOLVED"
                  + "\020\r\0221\n-COMMUNICATION_STATUS_ANOTHER_CLIEN"
                  + "T_CONNECTED\020\016\0222\n.COMMUNICATION_STATUS_IN"
                  + "ITIAL_CONNECTION_FAILED\020\017\0220\n,COMMUNICATI"
                  + "ON_STATUS_DEACTIVATION_SUCCESSFUL\020\020\0222\n.C"
                  + "OMMUNICATION_STATUS_SIGNING_REQUEST_CANCE"
                  + "LLED\020\021\022\'\n#COMMUNICATION_STATUS_DEVICE_C"
                  + "HANGED\020\022\022+\n\'COMMUNICATION_STATUS_REHASHIN"
                  + "G_REQUIRED\020\023\022.\n*COMMUNICATION_STATUS_RECO"
                  + "NNECTION_REQUIRED\020\024*\251\001\n\rChallengeType\022\036"
                  + "\n\032CHALLENGE_TYPE_UNSPECIFIED\020\000\022\030\n\024CHALLE"
                  + "NGE_TYPE_LOGIN\020\001\022\036\n\032CHALLENGE_TYPE_TRANS"
                  + "ACTION\020\002\022\033\n\027CHALLENGE_TYPE_DOCUMENT\020\003\022!\n"
                  + "\035CHALLENGE_TYPE_EXTERNAL_LOGIN\020\0042j\n\014Comm"
                  + "unicator\022Z\n\013Communicate\022\".dzd.transec.v1"
                  + ".CommunicateRequest\032#.dzd.transec.v1.Com"
                  + "municateResponse(\0010\001B\020\252\002\rTranSecServerb\006p"
                  + "roto3"
            },
            new Descriptors.FileDescriptor[] {
              DeviceProto.fileDescriptor, RiskInfoProto.fileDescriptor, KeyValuePairProto.fileDescriptor,
            });
    // Indices 0 to 4 follow the order of message types in the descriptor; changing that order
    // shifts every index used below.
    communicateRequestDescriptor = fileDescriptor.getMessageTypes().get(0);
    // Names are the camel-cased field names in field order; protobuf resolves them to accessor
    // methods only when ensureFieldAccessorsInitialized is called with the message classes.
    communicateRequestAccessor =
        new GeneratedMessageV3.FieldAccessorTable(
            communicateRequestDescriptor,
            new String[] {
              "Operation",
              "RiskInfo",
              "UserId",
              "ActivationId",
              "PasswordHash",
              "ChallengeResponse",
              "Device",
              "Items",
              "MessageId",
            });
    // Protobuf backs a map field with a nested entry type holding key and value; this is the
    // request's first nested type, the entry for Items.
    communicateRequestItemsEntryDescriptor =
        communicateRequestDescriptor.getNestedTypes().get(0);
    new GeneratedMessageV3.FieldAccessorTable(
        communicateRequestItemsEntryDescriptor, new String[] {
          "Key", "Value",
        });
    // The response message sits at index 1, directly after the request.
    communicateResponseDescriptor = fileDescriptor.getMessageTypes().get(1);
    communicateResponseAccessor =
        new GeneratedMessageV3.FieldAccessorTable(
            communicateResponseDescriptor,
            new String[] {
              "Status", "StatusMessage", "Challenge", "Items", "Document", "MessageId",
            });
    // Same pattern as the request: the first nested type of the response is the entry type for its
    // Items map.
    communicateResponseItemsEntryDescriptor =
        communicateResponseDescriptor.getNestedTypes().get(0);
    new GeneratedMessageV3.FieldAccessorTable(
        communicateResponseItemsEntryDescriptor, new String[] {
          "Key", "Value",
        });
    // These fields are declared after the static block; Java allows assigning them here by simple
    // name, while reads must use the qualified CommunicatorProto name, as in the calls below.
    challengeDescriptor = fileDescriptor.getMessageTypes().get(2);
    challengeAccessor =
        new GeneratedMessageV3.FieldAccessorTable(
            CommunicatorProto.challengeDescriptor,
            new String[] {
              "Content", "Type", "IsSigned", "IsCancelled",
            });
    // Index 3 holds the challenge response, whose table lists Content and Signature.
    challengeResponseDescriptor = fileDescriptor.getMessageTypes().get(3);
    challengeResponseAccessor =
        new GeneratedMessageV3.FieldAccessorTable(
            CommunicatorProto.challengeResponseDescriptor,
            new String[] {
              "Content", "Signature",
            });
    // Index 4, the last message type used here, holds the document with MimeType, ContentText and
    // ContentBinary.
    documentDescriptor = fileDescriptor.getMessageTypes().get(4);
    documentAccessor =
        new GeneratedMessageV3.FieldAccessorTable(
            CommunicatorProto.documentDescriptor,
            new String[] {
              "MimeType", "ContentText", "ContentBinary",
            });
  }

  /**
   * Like the fields above, these are assigned once in the static block and never changed
   * afterwards.
   */
  public static final Descriptors.Descriptor challengeDescriptor;
  public static final GeneratedMessageV3.FieldAccessorTable challengeAccessor;
  public static final Descriptors.Descriptor challengeResponseDescriptor;
  public static final GeneratedMessageV3.FieldAccessorTable challengeResponseAccessor;
  public static final Descriptors.Descriptor documentDescriptor;
  public static final GeneratedMessageV3.FieldAccessorTable documentAccessor;
}
