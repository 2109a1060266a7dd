/*
 * Configures React Native for the app: the JavaScript entry module and the ordered list of native
 * packages to register. getPackages builds a new list on each call, starting with 35 providers
 * from a fixed array and appending 18 more, for 53 in total. onReactContextInitialized does
 * nothing.
 */
package com.dratelix.odeabank;

import android.app.Application;

import com.horcrux.svg.SvgPackage;
import com.huawei.hms.rn.map.HMSMapPackage;
import com.reactnative.ivpusic.imagepicker.PickerPackage;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.ReactNativeHostBase;
import unnamed.ReactPackageImpl;
import unnamed.ReactPackageProvider;
import unnamed.CalendarEventsPackage;
import unnamed.AdjustNativePackage;
import unnamed.NativeModulePackage;
import unnamed.FifteenthPackage;
import unnamed.ThirtyEighthPackage;
import unnamed.ThirdPackage;
import unnamed.TwentyFifthPackage;
import unnamed.TwentyEighthPackage;
import unnamed.ThirtySeventhPackage;
import unnamed.ThirteenthPackage;
import unnamed.SeventeenthPackage;
import unnamed.FortySixthPackage;
import unnamed.FourteenthPackage;
import unnamed.ThirtyFifthPackage;
import unnamed.NinthPackage;
import unnamed.SecondPackage;
import unnamed.EighteenthPackage;
import unnamed.NineteenthPackage;
import unnamed.TwelfthPackage;
import unnamed.TwentySeventhPackage;
import unnamed.FortiethPackage;
import unnamed.ThirtyFirstPackage;
import unnamed.FortyNinthPackage;
import unnamed.EighthPackage;
import unnamed.TwentiethPackage;
import unnamed.FortySeventhPackage;
import unnamed.TwentySixthPackage;
import unnamed.SeventhPackage;
import unnamed.TwentyThirdPackage;
import unnamed.ThirtyFourthPackage;
import unnamed.EleventhPackage;
import unnamed.FiftyThirdPackage;
import unnamed.FortyFirstPackage;
import unnamed.TwentyFourthPackage;
import unnamed.FortyEighthPackage;
import unnamed.SixthPackage;
import unnamed.FifthPackage;
import unnamed.FirstPackage;

public final class MainReactNativeHost extends ReactNativeHostBase {
    public MainReactNativeHost(Application application) {
        super(application);
    }

    @Override
    public final String getJSMainModuleName() {
        // The entry module the bundler loads first, given as a path without a file extension.
        return "apps/mobile/src/main";
    }

    @Override
    public final ArrayList getPackages() {
        // Several classes are added twice, each time with a different int argument, such as
        // ThirdPackage(0) here and ThirdPackage(1) appended below, and the list keeps both. The
        // Arrays.asList view has a fixed size, so it is copied into an ArrayList to allow the
        // additions that follow.
        ArrayList<ReactPackageProvider> packageProviders = new ArrayList<>(Arrays.asList(new ReactPackageProvider[]{new FirstPackage(), new SecondPackage(), new ThirdPackage(0), new SvgPackage(), new FifthPackage(), new SixthPackage(), new SeventhPackage(), new EighthPackage(), new NinthPackage(0), new ReactPackageImpl(0), new EleventhPackage(), new TwelfthPackage(), new ThirteenthPackage(), new FourteenthPackage(1), new FifteenthPackage(0), new FourteenthPackage(0), new SeventeenthPackage(), new EighteenthPackage(), new NineteenthPackage(1), new TwentiethPackage(), new ReactPackageImpl(1), new CalendarEventsPackage(), new TwentyThirdPackage(), new TwentyFourthPackage(), new TwentyFifthPackage(), new TwentySixthPackage(), new TwentySeventhPackage(), new TwentyEighthPackage(), new HMSMapPackage(), new AdjustNativePackage(), new ThirtyFirstPackage(), new PickerPackage(), new FifteenthPackage(1), new ThirtyFourthPackage(0), new ThirtyFifthPackage(1)}));
        packageProviders.add(new ThirtyFourthPackage(1));
        packageProviders.add(new ThirtySeventhPackage());
        packageProviders.add(new ThirtyEighthPackage());
        packageProviders.add(new NativeModulePackage(0));
        packageProviders.add(new FortiethPackage(1));
        packageProviders.add(new FortyFirstPackage());
        packageProviders.add(new NineteenthPackage(0));
        packageProviders.add(new ThirdPackage(1));
        packageProviders.add(new FortiethPackage(0));
        packageProviders.add(new ThirtyFifthPackage(0));
        packageProviders.add(new FortySixthPackage());
        packageProviders.add(new FortySeventhPackage(0));
        packageProviders.add(new FortyEighthPackage());
        packageProviders.add(new FortyNinthPackage());
        packageProviders.add(new NinthPackage(1));
        packageProviders.add(new NativeModulePackage(1));
        packageProviders.add(new FortySeventhPackage(1));
        packageProviders.add(new FiftyThirdPackage());
        // Each call returns a new list, so a caller that changes it does not affect later calls.
        // The order of additions is the order returned.
        return packageProviders;
    }

    @Override
    public final void onReactContextInitialized() {
    }

}
