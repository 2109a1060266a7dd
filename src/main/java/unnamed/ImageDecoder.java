/*
 * Contract for an image transcoder: it reports which formats it accepts and its name, checks
 * whether it can handle an image under the given rotation and resize options, and writes the
 * result to an output stream.
 */
package unnamed;

import com.facebook.imageformat.ImageFormat;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.transcoder.ImageTranscodeResult;
import java.io.OutputStream;

import java.io.IOException;

public
interface ImageDecoder {
  boolean acceptsFormat(ImageFormat format);

  String getName();

  /**
   * Can throw IOException when reading or writing fails.
   */
  ImageTranscodeResult decodeImage(
      EncodedImage encodedImage,
      OutputStream safeOutputStream,
      ResizeOptions opts,
      RotationOptions rotation,
      Integer qualityInfo) throws IOException;

  boolean canDecodeImage(RotationOptions rotation, ResizeOptions config, EncodedImage encodedImage);
}
