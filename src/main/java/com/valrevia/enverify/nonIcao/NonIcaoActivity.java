package com.valrevia.enverify.nonIcao;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.core.ImageCapture;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;

import com.google.common.util.concurrent.ListenableFuture;
import com.valrevia.enverify.EnVerifyApi;
import com.valrevia.enverify.PhotoInfo;
import com.valrevia.enverify.R;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ActivityBackListener;
import unnamed.BaseActivity;
import unnamed.CameraProviderListener;
import unnamed.CaptureClickListener;
import unnamed.MainExecutors;

/**
 * Camera screen that asks for the front of a document, then the back; which one is asked for
 * follows the static frontPhoto.
 */
public class NonIcaoActivity extends BaseActivity {

    //region variables
    public FrameLayout loadingLayout;
    public ExecutorService cameraExecutor;
    public Button cameraButton;
    public ImageView backButton;
    public PreviewView previewView;
    public ImageCapture imageCapture;
    public long lastClickTime = 0L;
    public String language;
    public TextView infoText;
    public PhotoInfo photoInfo;
    public NonIcaoActivity activity;
    /**
     * Static fields outlive this instance: activityInstance is overwritten on every onCreate, and
     * frontPhoto and backPhoto keep captured images across recreations.
     */
    public static NonIcaoActivity activityInstance;
    public static Bitmap frontPhoto;
    public static Bitmap backPhoto;

    //endregion variables
    public final EnVerifyApi api = EnVerifyApi.getInstance();

    //region methods

    /**
     * Create contains all process in related with on create event
     **/
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_icao);

        // get language
        language = Locale.getDefault().getLanguage();

        // initialize variables by assigning related ids

        infoText = findViewById(R.id.txtInfo);
        backButton = findViewById(R.id.imgBack);
        cameraButton = findViewById(R.id.btnCamera);
        previewView = findViewById(R.id.prevCamera);
        loadingLayout = findViewById(R.id.loading_dialog_layout);
        activityInstance = this;
        activity = this;

        // open and view camera preview
        init();

        // add on click event to camera button
        cameraButton.setOnClickListener(new CaptureClickListener(this));

        //add on click listener to back button
        backButton.setOnClickListener(new ActivityBackListener(this));

        // initialize PhotoInfo object
        photoInfo = new PhotoInfo();
    }//End Create

    /**
     * init contains all process for open camera and view image on preview
     * <p>
     * Note: Uses the {@link ProcessCameraProvider} to manage lifecycle
     * <p>
     * Note: The camera provider listener runs on the Main Thread.
     * <p>
     * After that a single thread Executor is created for camera work
     */
    public final void init() {
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
                ProcessCameraProvider.getInstance(this);
        cameraProviderFuture.addListener(new CameraProviderListener(3, this, cameraProviderFuture), MainExecutors.getMainExecutor(this));
        // Single worker thread for camera work; it is shut down in onDestroy.
        cameraExecutor = Executors.newSingleThreadExecutor();
    }//End init

    //prevent pressing back button
    @SuppressWarnings("deprecation")
    @Override
    public final void onBackPressed() {
        // disable back button
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Shutdown lets queued camera tasks finish but accepts no new ones; init in onCreate
        // created this executor.
        cameraExecutor.shutdown();
    }//End onDestroy()

    @Override
    public final void onResume() {
        super.onResume();
        // Phase rule: no phase yet becomes FIRST; FIRST moves to SECOND once frontPhoto is set;
        // any other phase is left as is. photoInfo is assigned in onCreate, which always runs
        // first.
        if (photoInfo.getCurrentPhase() != null) {
            if (photoInfo.getCurrentPhase() == CurrentPhase.FIRST && frontPhoto != null) {
                photoInfo.setCurrentPhase(CurrentPhase.SECOND);
            }
        } else {
            photoInfo.setCurrentPhase(CurrentPhase.FIRST);
        }

        Objects.toString(photoInfo.getCurrentPhase());
        // Prompt text and sound follow frontPhoto, not the phase: a stored front photo means the
        // back is asked for next.
        if (frontPhoto != null) {
            infoText.setText(getLocalizedString(R.string.stt_text_back_photo, language));
            // The sound plays only when the speaker is enabled in the API.
            if (api.isSpeakerEnabled()) {
                api.playSound(R.raw.stt_txt_back_photo);
            }
        } else {
            infoText.setText(getLocalizedString(R.string.stt_text_front_photo, language));
            if (api.isSpeakerEnabled()) {
                api.playSound(R.raw.stt_txt_front_photo);
            }
        }
    }//End onResume()

    //endregion methods

    public final String getLocalizedString(int id, String language) {
        // Builds a separate Resources with the requested language so the string follows it rather
        // than the device locale; missing translations fall back to default resources. E.g. "en"
        // yields the English text.
        Configuration conf = getResources().getConfiguration();
        conf.locale = new Locale(language);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Resources res = new Resources(getAssets(), metrics, conf);
        return res.getString(id);
    }
}
