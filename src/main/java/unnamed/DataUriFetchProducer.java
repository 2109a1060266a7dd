/*
 * Turns a data: URI from an image request into an encoded image using string decoding only,
 * running on the calling thread. Everything after the first comma is the payload, and everything
 * before it is metadata. The payload is base64-decoded when the last semicolon-separated metadata
 * token is exactly base64. Otherwise it is percent-decoded and converted to bytes in the platform
 * charset.
 */
package unnamed;

import android.net.Uri;
import android.util.Base64;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.memory.PooledByteBufferFactory;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Produces images embedded in data: URIs, base64 or URL-encoded.
 */
public final class DataUriFetchProducer extends LocalFetchProducer {

  public DataUriFetchProducer(PooledByteBufferFactory pooledByteBufferFactory) {
    super(CallerThreadExecutor.getInstance(), pooledByteBufferFactory);
  }

  @Override
  public final EncodedImage doFetch(ImageRequest imageRequest) throws IOException {
    byte[] dataByte;
    String strBuffer = imageRequest.getSourceUri().toString();
    // A URI shorter than five characters makes substring throw before the check runs.
    Checks.checkArgument(strBuffer.substring(0, 5).equals("data:"));
    String uri = strBuffer;
    // 0x2c is the comma. If there is no comma, indexOf returns -1 and the metadata substring below
    // throws.
    int commaIndex = uri.indexOf(0x2c);
    String dataStr = uri.substring(commaIndex + 1, uri.length());
    String metaStr = uri.substring(0, commaIndex);
    // For data:image/png;base64,AAAA the metadata's last token is base64, so the payload is
    // decoded as base64. data:text/plain,a%20b has no semicolon and decodes to "a b".
    boolean isBase64 = metaStr.contains(";")
        && metaStr
        .split(";")[metaStr.split(";").length - 1].equals("base64");

    if (isBase64) {
      dataByte = Base64.decode(dataStr, Base64.DEFAULT);
    } else {
      dataStr = Uri.decode(dataStr);
      dataByte = dataStr.getBytes();
    }

    ByteArrayInputStream bis = new ByteArrayInputStream(dataByte);
    int len = dataByte.length;
    return decodeEncodedImage(len, bis);
  }

  @Override
  public final String getProducerName() {
    return "DataFetchProducer";
  }
}
