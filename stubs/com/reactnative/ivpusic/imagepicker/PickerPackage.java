/*
 * Stand-in for the package of the React Native library react-native-image-crop-picker (shipped as npm source, served by no
 * Maven registry); it is a ReactPackageProvider so that MainReactNativeHost can list it, and adds
 * nothing.
 */
package com.reactnative.ivpusic.imagepicker;

import unnamed.LibraryPackage;

public final class PickerPackage extends LibraryPackage {
}
