package unnamed;

import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.stub.AbstractAsyncStub;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.StreamObserver;

import proto.ActivationRequest;
import proto.PersistentResponse;

/**
 * Async stub of the Communicator service (dzd.transec.v1.Communicator/Communicate, a bidirectional
 * stream) and of the Activator service (dzd.transec.v1.Activator/Activate); messages go on the
 * wire in the protobuf encoding of their descriptors.
 */
public final class StreamStub extends AbstractAsyncStub<StreamStub> {
    public static final MethodDescriptor<ActivationRequest, PersistentResponse> COMMUNICATE =
            MethodDescriptor.<ActivationRequest, PersistentResponse>newBuilder()
                    .setType(MethodDescriptor.MethodType.BIDI_STREAMING)
                    .setFullMethodName(MethodDescriptor.generateFullMethodName("dzd.transec.v1.Communicator", "Communicate"))
                    .setRequestMarshaller(new Marshaller<>(CommunicatorProto.communicateRequestDescriptor) {
                        @Override
                        public InputStream stream(ActivationRequest value) {
                            return new ByteArrayInputStream(value.toMessage().toByteArray());
                        }

                        @Override
                        ActivationRequest read(DynamicMessage message) {
                            return ActivationRequest.from(message);
                        }
                    })
                    .setResponseMarshaller(new Marshaller<>(CommunicatorProto.communicateResponseDescriptor) {
                        @Override
                        public InputStream stream(PersistentResponse value) {
                            throw new UnsupportedOperationException("responses are written by the server");
                        }

                        @Override
                        PersistentResponse read(DynamicMessage message) {
                            return PersistentResponse.from(message);
                        }
                    })
                    .build();

    public static final MethodDescriptor<DynamicMessage, DynamicMessage> ACTIVATE = dynamic(
            "dzd.transec.v1.Activator", "Activate", ActivatorProto.requestDescriptor, ActivatorProto.responseDescriptor);

    /** A bidirectional method whose messages are dynamic messages of the given descriptors (the server's view). */
    public static MethodDescriptor<DynamicMessage, DynamicMessage> dynamic(String service, String method,
            Descriptors.Descriptor request, Descriptors.Descriptor response) {
        return MethodDescriptor.<DynamicMessage, DynamicMessage>newBuilder()
                .setType(MethodDescriptor.MethodType.BIDI_STREAMING)
                .setFullMethodName(MethodDescriptor.generateFullMethodName(service, method))
                .setRequestMarshaller(new DynamicMarshaller(request))
                .setResponseMarshaller(new DynamicMarshaller(response))
                .build();
    }

    StreamStub(Channel channel, CallOptions callOptions) {
        super(channel, callOptions);
    }

    @Override
    protected StreamStub build(Channel channel, CallOptions callOptions) {
        return new StreamStub(channel, callOptions);
    }

    /** Opens the Communicator stream; the returned observer sends requests on it. */
    public StreamObserver<ActivationRequest> openStream(StreamObserver<PersistentResponse> responses) {
        return ClientCalls.asyncBidiStreamingCall(getChannel().newCall(COMMUNICATE, getCallOptions()), responses);
    }

    /** Opens the Activator stream. */
    public StreamObserver<DynamicMessage> openActivation(StreamObserver<DynamicMessage> responses) {
        return ClientCalls.asyncBidiStreamingCall(getChannel().newCall(ACTIVATE, getCallOptions()), responses);
    }

    /** Makes the stub on a channel (AbstractAsyncStub.newStub). */
    public static final class Factory implements AbstractStub.StubFactory<StreamStub> {
        @Override
        public StreamStub newStub(Channel channel, CallOptions callOptions) {
            return new StreamStub(channel, callOptions);
        }
    }

    abstract static class Marshaller<T> implements MethodDescriptor.Marshaller<T> {
        private final Descriptors.Descriptor descriptor;

        Marshaller(Descriptors.Descriptor descriptor) {
            this.descriptor = descriptor;
        }

        abstract T read(DynamicMessage message);

        @Override
        public T parse(InputStream stream) {
            try {
                return read(DynamicMessage.parseFrom(descriptor, stream));
            } catch (IOException e) {
                throw io.grpc.Status.INTERNAL.withDescription("bad message").withCause(e).asRuntimeException();
            }
        }
    }

    static final class DynamicMarshaller extends Marshaller<DynamicMessage> {
        DynamicMarshaller(Descriptors.Descriptor descriptor) {
            super(descriptor);
        }

        @Override
        DynamicMessage read(DynamicMessage message) {
            return message;
        }

        @Override
        public InputStream stream(DynamicMessage value) {
            return new ByteArrayInputStream(value.toByteArray());
        }
    }
}
