/*
 * Runs the camera for one step of an identity-verification flow, chosen by the mode string in
 * selectedModel, which onViewCreated reads from the arguments or from saved state. onViewCreated
 * picks the lens, builds the camera selector and observes a camera provider from CameraViewModel.
 * bindPreview binds a preview use case, stores the resulting camera, then calls
 * bindAnalysisUseCase, which replaces the ImageProcessor for the mode and binds an ImageAnalysis
 * whose frames go to a FrameAnalyzer. Binding failures and unexpected analysis resolutions set
 * DeviceNotSupported on the VSession singleton. The fields are public and read by the listener and
 * observer objects that receive this fragment.
 */
package com.torletor.idverify.camera;

import android.app.Application;
import android.content.pm.PackageManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.camera.camera2.impl.Camera2ImplConfigKt;
import androidx.camera.core.Camera;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableConfig;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.valrevia.enverify.R;
import com.google.android.gms.common.annotation.KeepName;
import com.torletor.idverify.GraphicOverlay;
import com.torletor.idverify.ImageProcessor;
import com.torletor.idverify.PassThroughImageProcessor;
import com.torletor.idverify.carddetector.CardDetectionProcessor;
import com.torletor.idverify.facedetector.FaceDetectionProcessor;
import com.torletor.idverify.facedetector.FaceOvalOverlay;
import com.torletor.idverify.iddetector.IdCardDetector;
import com.torletor.idverify.models.IDVerifyFailureCode;
import com.torletor.idverify.models.IDVerifyState;
import com.torletor.idverify.models.VSession;
import com.torletor.idverify.textdetector.TextRecognitionProcessor;
import com.torletor.idverify.utils.FaceDetectionPrefs;
import com.torletor.idverify.utils.Speech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import unnamed.CameraFilterSelector;
import unnamed.CameraOption;
import unnamed.CameraProviderObserver;
import unnamed.CameraReplyHandler;
import unnamed.CameraResolutionFilter;
import unnamed.ExitClickListener;
import unnamed.FaceDetectorConfig;
import unnamed.FrameAnalyzer;
import unnamed.LensFacingFilter;
import unnamed.PreviewTouchListener;
import unnamed.ProcessorChain;
import unnamed.StartClickListener;

@KeepName
public final class CameraFragment extends Fragment {

    public static final String TAG = "CameraFragment";

    public PreviewView previewView;
    public Button exitButton;
    public Button startButton;
    public GraphicOverlay graphicOverlay;
    /**
     * Mode string that selects the processor, the lens and the resolutions; this default applies
     * only when the fragment has no arguments.
     */
    public String selectedModel = "Video Call";
    /**
     * Passed to LensFacingFilter; in CameraX numbering 0 is the front lens and 1 the back.
     * onViewCreated recomputes it from selectedModel each time.
     */
    public int lensFacing = 0;
    public CameraFilterSelector cameraSelector;
    public ProcessCameraProvider cameraProvider;
    public Preview preview;
    public ImageAnalysis imageAnalysis;
    /**
     * Set true when an analyzer is attached in bindAnalysisUseCase and never reset in this class.
     */
    public boolean analyzerBound;
    public ImageProcessor imageProcessor;
    public Speech speech;
    public VSession session;

    /**
     * Assigned only from the preview binding in bindPreview, so the torch and focus calls do
     * nothing until a preview has been bound.
     */
    public Camera camera;

    /**
     * Raw and string resource ids passed as a pair to Speech.startSpeak; a speechHandle of 0 makes
     * the "Video Call Retry" mode skip speech.
     */
    public Integer speechHandle;
    public Integer soundOffHandle;

    /**
     * the current state of the state machine.
     */
    public IDVerifyState state;

    /**
     * Returns a new list of the enabled options in their original order without changing the
     * input; an empty or all-disabled input gives an empty list.
     */
    public static List<CameraOption> filterEnabled(List<CameraOption> filters) {
        List<CameraOption> result = new ArrayList<>();
        for (CameraOption filter : filters) {
            if (filter.isEnabled()) {
                result.add(filter);
            }
        }
        return result;
    }

    /**
     * The layout id goes to the Fragment constructor so the framework inflates it. The permission
     * contract is registered here because result launchers must be registered before the fragment
     * is created.
     */
    public CameraFragment() {
        super(R.layout.activity_selfservice);
        registerForActivityResult(new ActivityResultContracts.RequestPermission(), new CameraReplyHandler(this, 1));
    }

    /**
     * Turns the torch on only if a camera is bound and reports a flash unit; otherwise does
     * nothing.
     */
    public void activateTorch() {
        if (camera != null && camera.getCameraInfo().hasFlashUnit()) {
            camera.getCameraControl().enableTorch(true);
        }
    }

    /**
     * Changes the session's state, not this fragment's state field.
     */
    public final void restartVerification() {
        session.setState(IDVerifyState.RESTART_VERIFICATION);
    }

    /**
     * Rebuilds analysis for the current selectedModel: unbind the old ImageAnalysis, close the old
     * processor, create the new one, build the use case at a mode-specific target resolution, then
     * bind it to this fragment's lifecycle. Returns at once when there is no provider.
     */
    public void bindAnalysisUseCase() {

        if (cameraProvider == null) {
            return;
        }
        if (imageAnalysis != null) {
            cameraProvider.unbind(imageAnalysis);
        }

        if (imageProcessor != null) {
            imageProcessor.close();
        }

        // For text recognition, asks the bound camera to focus and meter on a small region at the
        // overlay's centre; on a 1080 by 1920 overlay the point is (540, 960). Flag value 7
        // combines CameraX's AF, AE and AWB flags (1, 2 and 4).
        if (selectedModel.equals("Text Recognition") && camera != null) {
            float w = (float) graphicOverlay.getWidth();
            float h = (float) graphicOverlay.getHeight();
            MeteringPoint point = previewView.getMeteringPointFactory().createPoint(w / 2f, h / 2f, 0.15f);
            FocusMeteringAction action = new FocusMeteringAction.Builder(point, 7).build();
            camera.getCameraControl().startFocusAndMetering(action);
        }

        try {
            switch (selectedModel) {
                case "ID_DETECTION":
                    imageProcessor = new IdCardDetector(requireActivity());
                    break;
                case "Video Chat":
                    // fails early when the fragment is not attached
                    requireActivity();
                    imageProcessor = new PassThroughImageProcessor();
                    break;
                // Shows both buttons and replays the prompt held in speechHandle and
                // soundOffHandle, which come from the arguments or setUseCase.
                case "Video Call Retry":
                    setButtons(true, true);
                    if (speechHandle != 0) {
                        speech.startSpeak(speechHandle, soundOffHandle);
                    }
                    requireActivity();
                    imageProcessor = new PassThroughImageProcessor();
                    break;
                // Shows both buttons, plays the start prompt and moves the fragment state to
                // IDVERIFY_READY.
                case "Video Call":
                    setButtons(true, true);
                    speech.startSpeak(R.raw.stt_self_start, R.string.stt_self_start_off);
                    state = IDVerifyState.IDVERIFY_READY;
                    requireActivity();
                    imageProcessor = new PassThroughImageProcessor();
                    break;
                // Both face modes share one processor type. The oval overlay's static sweep angle
                // and alignment are reset to 0 and false before each run, and detector options are
                // loaded from preferences.
                case "Face Detection":
                case "Face Back Detection":
                    setButtons(false, false);
                    FaceOvalOverlay.sweepAngle = 0;
                    FaceOvalOverlay.bottomAligned = false;
                    state = IDVerifyState.FACE_DETECTED;
                    FaceDetectorConfig faceDetectorOptions =
                            FaceDetectionPrefs.loadDetectorOptions(requireActivity());
                    imageProcessor = new FaceDetectionProcessor(requireActivity(), faceDetectorOptions);
                    break;
                case "Text Recognition":
                    setButtons(false, false);
                    Objects.toString(state);
                    imageProcessor = new TextRecognitionProcessor(requireActivity(),
                            requireActivity().getSupportFragmentManager());
                    break;
                case "CARD DETECTION":
                    imageProcessor =
                            new CardDetectionProcessor(requireActivity(),
                                    requireActivity().getSupportFragmentManager());
                    break;
                // Unknown names throw here and land in the catch below, so nothing new is bound.
                default:
                    throw new IllegalStateException("Invalid model name");
            }
        } catch (Exception e) {
            Log.e(TAG, "Can not create image processor: " + selectedModel, e);
            Toast.makeText(
                            requireActivity().getApplicationContext(),
                            "Uygulama hatası " + e.getLocalizedMessage(),
                            Toast.LENGTH_LONG)
                    .show();
            return;
        }

        ImageAnalysis.Builder builder = new ImageAnalysis.Builder();
        // Face modes target 480 by 640 and force Camera2 capture options with ALWAYS_OVERRIDE:
        // CONTROL_AF_MODE 1 (CONTROL_AF_MODE_AUTO in Camera2), an auto-exposure frame-rate range
        // of 15 to 30 fps, and exposure compensation raised by one step.
        if (selectedModel.equals("Face Detection") || selectedModel.equals("Face Back Detection")) {
            Size targetResolution = new Size(480, 640);
            MutableConfig config = builder.getMutableConfig();
            config.insertOption(
                    Camera2ImplConfigKt.createCaptureRequestOption(CaptureRequest.CONTROL_AF_MODE),
                    Config.OptionPriority.ALWAYS_OVERRIDE,
                    1);

            config.insertOption(
                    Camera2ImplConfigKt.createCaptureRequestOption(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE),
                    Config.OptionPriority.ALWAYS_OVERRIDE,
                    new Range<>(15, 30));

            config.insertOption(
                    Camera2ImplConfigKt.createCaptureRequestOption(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION),
                    Config.OptionPriority.ALWAYS_OVERRIDE,
                    1);

            builder.setTargetResolution(targetResolution);
            builder.getUseCaseConfig();
        } else {
            // All other modes target 720 by 1280, the same size bindPreview uses for them.
            Size targetResolution = new Size(720, 1280);
            builder.setTargetResolution(targetResolution);
            builder.getUseCaseConfig();
        }

        imageAnalysis = builder.build();
        // The analyzer is attached only when a processor exists; ContextCompat's main executor
        // makes frame analysis run on the main thread.
        if (imageProcessor != null) {
            analyzerBound = true;
            Executor backgroundExecutor = ContextCompat.getMainExecutor(requireActivity());
            FrameAnalyzer analyzer = new FrameAnalyzer(this);
            imageAnalysis.setAnalyzer(backgroundExecutor, analyzer);
        }

        // A binding failure is not rethrown; it sets the DeviceNotSupported error and returns
        // before the resolution checks.
        try {
            cameraProvider.bindToLifecycle(this, cameraSelector.toCameraSelector(), imageAnalysis);
        } catch (Exception e) {
            Log.e(TAG, "Use case binding failed", e);
            VSession.getInstance().setErrorState(IDVerifyFailureCode.DeviceNotSupported);
            return;
        }

        // The bound resolution is checked against the target size with width and height swapped:
        // 1280 by 720 for text recognition, 640 by 480 for the face modes. A device that delivers,
        // say, 1920 by 1080 keeps its binding but sets DeviceNotSupported.
        if (selectedModel.equals("Text Recognition")) {
            if (!(imageAnalysis.getResolutionInfo().getResolution().equals(new Size(1280, 720)))) {
                Objects.toString(imageAnalysis.getResolutionInfo().getResolution());
                VSession.getInstance().setErrorState(IDVerifyFailureCode.DeviceNotSupported);
            }
        }
        if (selectedModel.equals("Face Detection") || selectedModel.equals("Face Back Detection")) {
            if (!(imageAnalysis.getResolutionInfo().getResolution().equals(new Size(640, 480)))) {
                Objects.toString(imageAnalysis.getResolutionInfo().getResolution());
                VSession.getInstance().setErrorState(IDVerifyFailureCode.DeviceNotSupported);
            }
        }
    }

    /**
     * Turns the torch off under the same camera and flash checks as activateTorch.
     */
    public void deactivateTorch() {
        if (camera != null && camera.getCameraInfo().hasFlashUnit()) {
            camera.getCameraControl().enableTorch(false);
        }
    }

    /**
     * Releases everything tied to the view. The surface provider is detached before the preview
     * reference is dropped, all use cases are unbound and the processor is closed, so nothing
     * keeps using the destroyed PreviewView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        exitButton = null;
        startButton = null;
        graphicOverlay = null;

        if (preview != null) {
            preview.setSurfaceProvider(null);
            preview = null;
        }

        previewView = null;
        imageAnalysis = null;
        camera = null;
        cameraSelector = null;
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
            cameraProvider = null;
        }
        if (imageProcessor != null) {
            imageProcessor.close();
            imageProcessor = null;
        }
    }

    /**
     * Only selectedModel is read back in onViewCreated; lensFacing is recomputed there from the
     * mode.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("selected_model", selectedModel);
        outState.putInt("lens_facing", lensFacing);
        super.onSaveInstanceState(outState);
    }

    /**
     * Sets up in order: read state, mode and prompts from the arguments, with a saved mode taking
     * precedence; initialise speech and session; wire the views and buttons; pick the lens and
     * selector; observe the camera provider; then request any missing permissions.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            state = (IDVerifyState) getArguments().getSerializable("nextState");
            selectedModel = getArguments().getString("selected_model");
            // getInt returns 0 when a key is absent, which the retry mode treats as no prompt.
            speechHandle = getArguments().getInt("speechHandle");
            soundOffHandle = getArguments().getInt("soundOffHandle");
            getArguments().getInt("messageHandle");
            Objects.toString(state);
        }
        // After recreation, a saved mode overrides the mode from the arguments.
        if (savedInstanceState != null) {
            selectedModel = savedInstanceState.getString("selected_model", selectedModel);
        }
        speech = Speech.getInstance();
        session = VSession.getInstance();
        session.init(getActivity());

        previewView = (PreviewView) AppConnectInternal.findViewById(view, R.id.preview_view);
        startButton = (Button) AppConnectInternal.findViewById(view, R.id.start_button);
        startButton.setOnClickListener(new StartClickListener(this, 0));
        exitButton = (Button) AppConnectInternal.findViewById(view, R.id.exit_button);
        exitButton.setOnClickListener(new ExitClickListener(this));
        // Both buttons start hidden; the video-call modes show them again in bindAnalysisUseCase.
        setButtons(false, false);

        graphicOverlay = (GraphicOverlay) AppConnectInternal.findViewById(view, R.id.graphic_overlay);

        // The document modes, "Video Call" and "Face Back Detection" use lens 1; "Face Detection",
        // "Video Chat" and "Video Call Retry" fall to 0.
        switch (selectedModel) {
            case "ID_DETECTION":
            case "CARD DETECTION":
            case "Text Recognition":
            case "Video Call":
            case "Face Back Detection":
                lensFacing = 1;
                break;
            default:
                lensFacing = 0;
                break;
        }

        // The back lens gets a CameraResolutionFilter after the lens filter; the LinkedHashSet
        // keeps that insertion order when the selector is built.
        CameraResolutionFilter selectHighestResolution = new CameraResolutionFilter();
        if (lensFacing == 0) {
            LinkedHashSet<ProcessorChain> filters = new LinkedHashSet();
            filters.add(new LensFacingFilter(lensFacing));
            cameraSelector = new CameraFilterSelector(filters);
        } else {
            LinkedHashSet<ProcessorChain> filters = new LinkedHashSet();
            filters.add(new LensFacingFilter(lensFacing));
            filters.add(selectHighestResolution);
            cameraSelector = new CameraFilterSelector(filters);
        }

        previewView.setOnTouchListener(new PreviewTouchListener(this));

        // shared view model factory, created on first use
        Application application = requireActivity().getApplication();
        ViewModelProvider.AndroidViewModelFactory factory =
                ViewModelProvider.AndroidViewModelFactory.getInstance(application);
        // The provider is observed with this view's lifecycle: one that arrives after the view is
        // gone (the fragment replaced, the activity closing) binds nothing.
        new ViewModelProvider(this, factory)
                .get(CameraViewModel.class)
                .getCameraProvider()
                .observe(getViewLifecycleOwner(), new CameraProviderObserver(this));

        // permissions declared in the manifest
        String[] requestedPermissions;
        // Reads the permissions declared in the manifest; a lookup failure or an empty list yields
        // an empty array, so no request is made.
        try {
            requestedPermissions = requireActivity().getPackageManager()
                    .getPackageInfo(requireActivity().getPackageName(), PackageManager.GET_PERMISSIONS)
                    .requestedPermissions;
            if (requestedPermissions == null || requestedPermissions.length <= 0) {
                requestedPermissions = new String[0];
            }
        } catch (Exception e) {
            requestedPermissions = new String[0];
        }

        // A declared permission counts only if its name after the last dot is in
        // requiredPermissions, so "android.permission.CAMERA" matches "CAMERA". The first loop
        // stops at the first ungranted permission; the second collects every one.
        boolean allGranted = true;
        for (String permission : requestedPermissions) {
            if (Arrays.asList(requiredPermissions).contains(permission.substring(permission.lastIndexOf(".") + 1))
                    && ContextCompat.checkSelfPermission(requireActivity(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }

        if (!allGranted) {
            List<String> missingPermissions = new ArrayList<>();
            for (String permission : requestedPermissions) {
                if (Arrays.asList(requiredPermissions).contains(permission.substring(permission.lastIndexOf(".") + 1))
                        && ContextCompat.checkSelfPermission(requireActivity(), permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    missingPermissions.add(permission);
                }
            }
            if (!missingPermissions.isEmpty()) {
                // Requests the missing permissions through the activity with request code 1.
                ActivityCompat.requestPermissions(requireActivity(),
                        missingPermissions.toArray(new String[0]), 1);
            }
        }
    }

    /**
     * Sets selectedModel and, only for text recognition, ID detection and card detection, closes
     * the current processor and creates a new one; any other name keeps the existing processor.
     * Nothing is rebound here.
     */
    public void setAnalyzer(String name) {
        selectedModel = name;

        if (imageProcessor != null && (name.equals("Text Recognition") || name.equals("ID_DETECTION") || name.equals("CARD DETECTION"))) {
            imageProcessor.close();
        }
        switch (name) {
            case "Text Recognition":
                imageProcessor = new TextRecognitionProcessor(
                        requireActivity(), requireActivity().getSupportFragmentManager());
                break;
            case "ID_DETECTION":
                imageProcessor = new IdCardDetector(requireActivity());
                break;
            case "CARD DETECTION":
                imageProcessor = new CardDetectionProcessor(
                        requireActivity(), requireActivity().getSupportFragmentManager());
                break;
            default:
                break;
        }
    }

    /**
     * View.GONE also removes a button from the layout, unlike INVISIBLE.
     */
    public void setButtons(boolean start, boolean exit) {
        if (start) {
            startButton.setVisibility(View.VISIBLE);
        } else {
            startButton.setVisibility(View.GONE);
        }

        if (exit) {
            exitButton.setVisibility(View.VISIBLE);
        } else {
            exitButton.setVisibility(View.GONE);
        }
    }

    /**
     * The new state and mode take effect when bindAnalysisUseCase next runs, and the front-text
     * prompt becomes the pair that the retry mode plays.
     */
    public void setUseCase(IDVerifyState state, String checkName) {
        this.state = state;
        selectedModel = checkName;
        speechHandle = R.raw.stt_txt_front;
        soundOffHandle = R.string.stt_txt_front_started_off;
    }

    /**
     * Binds a preview at the mode's portrait size when the live-viewport preference is on (default
     * true) and a provider exists, keeping the returned camera. Analysis is rebound afterwards
     * either way.
     */
    public final void bindPreview() {

        boolean previewEnabled = PreferenceManager.getDefaultSharedPreferences(requireActivity()).getBoolean(
                requireActivity().getString(R.string.pref_key_camera_live_viewport), true);
        if (previewEnabled && cameraProvider != null) {
            if (preview != null) {
                cameraProvider.unbind(preview);
            }

            Preview.Builder previewBuilder = new Preview.Builder();
            Size previewSize;
            if (selectedModel.equals("Face Detection") || selectedModel.equals("Face Back Detection")) {
                previewSize = new Size(480, 640);
            } else {
                previewSize = new Size(720, 1280);
            }
            previewBuilder.setTargetResolution(previewSize);
            preview = previewBuilder.build();
            preview.setSurfaceProvider(previewView.getSurfaceProvider());
            try {
                // A failed binding is logged and reported as DeviceNotSupported but not rethrown,
                // and analysis binding still follows.
                camera = cameraProvider.bindToLifecycle(
                        this, cameraSelector.toCameraSelector(), preview);
            } catch (Exception e) {
                Log.e(TAG, "Use case binding failed", e);
                VSession.getInstance().setErrorState(IDVerifyFailureCode.DeviceNotSupported);
            }
        }
        bindAnalysisUseCase();
    }

    /**
     * Short names matched against the part after the last dot of each manifest permission in
     * onViewCreated.
     */
    public final String[] requiredPermissions = new String[]{"NFC", "ACCESS_NETWORK_STATE", "CAMERA",
            "INTERNET", "RECORD_AUDIO", "MODIFY_AUDIO_SETTINGS", "ACCESS_WIFI_STATE"};

}
