package com.dratelix.odeabank.start;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;

import java.nio.ByteBuffer;

/**
 * One CameraX analysis frame (YUV_420_888, three planes of one byte a sample) of a camera that sees an image held
 * upright in the middle of its view, the rest of the view in the colour of the image's corner; the sensor is turned
 * by the rotation the frame tells (the degrees that turn the frame upright), as a phone's back camera is by 90.
 */
final class CameraXFrame implements ImageProxy {
    private final int width, height, rotation;
    private final ByteBuffer[] planes;
    private Rect crop;
    volatile boolean closed;

    /** A frame of width×height (as the sensor gives it) showing the image, to be turned by rotation degrees. */
    CameraXFrame(Bitmap image, int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        crop = new Rect(0, 0, width, height);
        // the view upright, then each sensor pixel taken from where the rotation brings it
        boolean turned = rotation % 180 != 0;
        int viewWidth = turned ? height : width, viewHeight = turned ? width : height;
        int left = (viewWidth - image.getWidth()) / 2, top = (viewHeight - image.getHeight()) / 2;
        int background = image.getPixel(0, 0);
        byte[] y = new byte[width * height], u = new byte[width * height / 4], v = new byte[width * height / 4];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int vx, vy;
                switch (rotation) {
                    case 90: vx = height - 1 - row; vy = col; break;
                    case 180: vx = width - 1 - col; vy = height - 1 - row; break;
                    case 270: vx = row; vy = width - 1 - col; break;
                    default: vx = col; vy = row;
                }
                int ix = vx - left, iy = vy - top;
                int c = ix >= 0 && iy >= 0 && ix < image.getWidth() && iy < image.getHeight() ? image.getPixel(ix, iy) : background;
                int r = Color.red(c), g = Color.green(c), b = Color.blue(c);
                y[row * width + col] = (byte) clamp((66 * r + 129 * g + 25 * b + 128 >> 8) + 16);
                if (row % 2 == 0 && col % 2 == 0) {
                    u[row / 2 * (width / 2) + col / 2] = (byte) clamp((-38 * r - 74 * g + 112 * b + 128 >> 8) + 128);
                    v[row / 2 * (width / 2) + col / 2] = (byte) clamp((112 * r - 94 * g - 18 * b + 128 >> 8) + 128);
                }
            }
        }
        planes = new ByteBuffer[]{ByteBuffer.wrap(y), ByteBuffer.wrap(u), ByteBuffer.wrap(v)};
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }

    private int rowStride(int plane) {
        return plane == 0 ? width : width / 2;
    }

    @Override
    public void close() {
        closed = true;
    }

    @Override
    public Rect getCropRect() {
        return crop;
    }

    @Override
    public void setCropRect(Rect rect) {
        crop = rect == null ? new Rect(0, 0, width, height) : rect;
    }

    @Override
    public int getFormat() {
        return ImageFormat.YUV_420_888;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public PlaneProxy[] getPlanes() {
        PlaneProxy[] proxies = new PlaneProxy[3];
        for (int i = 0; i < 3; i++) {
            int plane = i;
            proxies[i] = new PlaneProxy() {
                @Override
                public int getRowStride() {
                    return rowStride(plane);
                }

                @Override
                public int getPixelStride() {
                    return 1;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return planes[plane].duplicate();
                }
            };
        }
        return proxies;
    }

    @Override
    public ImageInfo getImageInfo() {
        return new ImageInfo() {
            @Override
            public TagBundle getTagBundle() {
                return TagBundle.emptyBundle();
            }

            @Override
            public long getTimestamp() {
                return 0;
            }

            @Override
            public int getRotationDegrees() {
                return rotation;
            }

            @Override
            public void populateExifData(ExifData.Builder builder) {
                builder.setOrientationDegrees(rotation);
            }
        };
    }

    /** The same frame as a media Image (the camera's own image behind the proxy). */
    @Override
    public Image getImage() {
        return new Image() {
            @Override
            public int getFormat() {
                return ImageFormat.YUV_420_888;
            }

            @Override
            public int getWidth() {
                return width;
            }

            @Override
            public int getHeight() {
                return height;
            }

            @Override
            public long getTimestamp() {
                return 0;
            }

            @Override
            public int getTransform() {
                return 0;
            }

            @Override
            public int getScalingMode() {
                return 0;
            }

            @Override
            public Plane[] getPlanes() {
                Plane[] result = new Plane[3];
                for (int i = 0; i < 3; i++) {
                    int plane = i;
                    result[i] = new Plane() {
                        @Override
                        public int getRowStride() {
                            return rowStride(plane);
                        }

                        @Override
                        public int getPixelStride() {
                            return 1;
                        }

                        @Override
                        public ByteBuffer getBuffer() {
                            return planes[plane].duplicate();
                        }
                    };
                }
                return result;
            }

            @Override
            public void close() {
                CameraXFrame.this.close();
            }
        };
    }
}
