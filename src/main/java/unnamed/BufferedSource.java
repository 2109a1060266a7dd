/*
 * Declares a buffered reading contract that extends both okio's Source and NIO's
 * ReadableByteChannel, so one object can be read through either API. It adds reads of single
 * bytes, shorts, ints, byte arrays, strings and lines. Availability checks (request, require,
 * exhausted, bytesAvailable) and searches (indexOf, indexOfElement, rangeEquals, select against
 * Options) complete it.
 */
package unnamed;

import okio.Buffer;
import okio.ByteString;
import okio.Options;
import okio.Source;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Source, ReadableByteChannel {
    String readUtf8Line(long byteCount) throws IOException;
    
    long indexOf(ByteString byteString) throws IOException;

    long indexOfElement(ByteString byteString) throws IOException;

    long bytesAvailable() throws IOException;

    InputStream inputStream();

    boolean rangeEquals(ByteString byteString) throws IOException;

    String readString(Charset charset) throws IOException;

    String readUtf8LineStrict() throws IOException;

    boolean exhausted() throws IOException;

    ByteString readByteString(long byteCount) throws IOException;

    /**
     * Marked deprecated; getBuffer, declared right after it, is the undeprecated accessor with the
     * same return type.
     */
    @Deprecated
    Buffer buffer();

    Buffer getBuffer();

    void require(long byteCount) throws IOException;

    boolean request(long byteCount) throws IOException;

    byte readByte() throws IOException;

    int readInt() throws IOException;

    short readShort() throws IOException;

    byte[] readByteArray() throws IOException;

    long readAllTo(Buffer sink) throws IOException;

    void skip(long byteCount) throws IOException;

    int select(Options options) throws IOException;
}
