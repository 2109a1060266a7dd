/*
 * Stand-in for the package of the React Native library @hmscore/react-native-hms-map (shipped as npm source, served by no
 * Maven registry); it is a ReactPackageProvider so that MainReactNativeHost can list it, and adds
 * nothing.
 */
package com.huawei.hms.rn.map;

import unnamed.LibraryPackage;

public final class HMSMapPackage extends LibraryPackage {
}
