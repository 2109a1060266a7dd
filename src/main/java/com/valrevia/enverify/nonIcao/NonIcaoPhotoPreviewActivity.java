/*
 * Shows a captured photo, given as a file path and a phase in the launching intent, so the user
 * can use it, retake it or go back. The image is decoded once for its size only, decoded again at
 * a reduced sample size, then turned to match its EXIF orientation before it is shown and kept in
 * previewBitmap. The button listeners get this activity.
 */
package com.valrevia.enverify.nonIcao;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevia.enverify.R;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import unnamed.BaseActivity;
import unnamed.PreviewBackListener;
import unnamed.PreviewRepeatListener;
import unnamed.PreviewUseListener;

public class NonIcaoPhotoPreviewActivity extends BaseActivity {

    public ImageView previewImage;
    public ImageView backButton;
    public TextView useButton;
    public TextView repeatButton;
    public Bitmap previewBitmap;
    public static String photoPath;
    public static NonIcaoPhotoPreviewActivity activityInstance;
    public CurrentPhase phase;

    /**
     * Create contains all process in related with on create event
     **/
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_icao_photo_preview);
        // On API 33 and above the typed getSerializableExtra overload is used; older versions call
        // the untyped one and cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            photoPath = getIntent().getStringExtra("EXT1");
            phase = getIntent().getSerializableExtra("EXT2", CurrentPhase.class);
        } else {
            photoPath = getIntent().getStringExtra("EXT1");
            phase = (CurrentPhase) getIntent().getSerializableExtra("EXT2");
        }
        Objects.toString(phase);
        previewImage = findViewById(R.id.imgPreview);
        backButton = findViewById(R.id.imgBack);
        useButton = findViewById(R.id.txtUse);
        repeatButton = findViewById(R.id.txtRepeat);
        activityInstance = this;

        // init needs photoPath and previewImage set above before it runs.
        init();

        backButton.setOnClickListener(new PreviewBackListener(this));
        useButton.setOnClickListener(new PreviewUseListener(this));
        repeatButton.setOnClickListener(new PreviewRepeatListener(this));
    }

    //prevent back button
    @SuppressWarnings("deprecation")
    @Override
    public final void onBackPressed() {
        // disable back button
    }

    public final void init() {
        File file = new File(photoPath);
        long fileSize = file.length();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and allocates
        // no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoPath, options);
        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;
        int reqHeight = 800;
        int reqWidth = 480;
        // Calculate inSampleSize
        int inSampleSize = 1;
        // Example: a photo 3000 wide and 4000 high gives heightRatio round(5.0) = 5 and widthRatio
        // round(6.25) = 6, so 5 is requested; an image within 480 by 800 keeps 1.
        if (imageHeight > reqHeight || imageWidth > reqWidth) {
            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) imageHeight / (float) reqHeight);
            final int widthRatio = Math.round((float) imageWidth / (float) reqWidth);
            // Choose the smallest ratio as inSampleSize value
            inSampleSize = Math.min(heightRatio, widthRatio);
        }
        // When only one side is over its limit, the smaller ratio can round to 0: 900 high by 200
        // wide gives min(1, 0) = 0, which the decoder treats like 1.
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(photoPath, options);
        // If opening or reading the EXIF data throws IOException, the trace is printed and neither
        // previewBitmap nor the ImageView is set.
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(photoPath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            // Orientations other than the three plain rotations, such as mirrored ones, leave the
            // bitmap as decoded.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    bitmap = rotateBitmap(bitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    bitmap = rotateBitmap(bitmap, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    bitmap = rotateBitmap(bitmap, 270);
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    break;
            }
            previewBitmap = bitmap;
            previewImage.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new bitmap turned by angle degrees. createBitmap sizes it to the rotated bounds,
     * so 90 on a 480 by 640 source gives 640 by 480, with filtering on.
     */
    public static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
}
