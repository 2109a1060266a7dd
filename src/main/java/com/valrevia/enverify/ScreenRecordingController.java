/*
 * Lazily builds one controller whose isRecording queue starts false and drives screen recording
 * through EnVerifyApi. Setting it true starts recording with the API's stored intent, permission
 * and activity results, and setting it false stops recording.
 */
package com.valrevia.enverify;

import unnamed.ChangeObserver;
import unnamed.ServiceQueue;

public class ScreenRecordingController {
    public final EnVerifyApi enVerifyApi;
    public static ScreenRecordingController instance;
    public ServiceQueue<Boolean> isRecording;

    public ScreenRecordingController(){
        // The observer reads enVerifyApi only when notified, and by then the constructor has
        // assigned it.
        ChangeObserver isRecordingObserver = o->{
            boolean val = (boolean) o;
            EnVerifyApi api = ScreenRecordingController.this.enVerifyApi;
            if (val) {
                api.startScreenRecording(api.userIntentResult, api.userPermissionResult, api.userActivityResult);
            } else {
                api.stopScreenRecording();
            }
        };

        enVerifyApi = EnVerifyApi.getInstance();
        if (isRecording == null) {
            isRecording = new ServiceQueue<>(false);
            isRecording.addObserver(isRecordingObserver);
        }
    }

    public static ScreenRecordingController getInstance(){
        if( instance == null ){
            instance = new ScreenRecordingController();
        }
        return instance;
    }


}
