package unnamed;

import com.facebook.imagepipeline.image.EncodedImage;

import java.io.IOException;

public
interface ImageDecoder {
  /**
   * acceptsFormat and canDecodeImage let callers choose a decoder before decodeImage, which can
   * throw IOException.
   */
  boolean acceptsFormat(ImageFormatId format);

  String getName();

  TranscodeResult decodeImage(
      EncodedImage encodedImage,
      SafeOutputStream safeOutputStream,
      ImageResize opts,
      ImageRotation rotation,
      Integer qualityInfo) throws IOException;

  boolean canDecodeImage(ImageRotation rotation, ImageResize config, EncodedImage encodedImage);
}
