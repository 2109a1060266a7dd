/*
 * Stand-in for react-native-camera's view manager (npm source, served by no Maven registry): only
 * the names of the events its camera view sends to JS.
 */
package org.reactnative.camera;

public class CameraViewManager {
    public enum Events {
        EVENT_ON_BARCODES_DETECTED("onGoogleVisionBarcodesDetected"),
        EVENT_ON_BARCODE_DETECTION_ERROR("onGoogleVisionBarcodeDetectionError");

        private final String name;

        Events(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
