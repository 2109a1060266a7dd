/*
 * Stand-in for the package of the React Native library react-native-svg (shipped as npm source, served by no
 * Maven registry); it is a ReactPackageProvider so that MainReactNativeHost can list it, and adds
 * nothing.
 */
package com.horcrux.svg;

import unnamed.LibraryPackage;

public final class SvgPackage extends LibraryPackage {
}
