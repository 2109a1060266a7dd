package com.dratelix.odeabank.start;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import unnamed.ReactApplicationHost;
import unnamed.ReactNativeHostBase;

/**
 * The start's Application while MainApplication and MainReactNativeHost are left out of the build
 * (MainApplication waits for MainReactNativeHost, and that for the package classes of modules of
 * other issues): it owns a React host whose packages are MainReactNativeHost's list, less the
 * package classes not built yet. Once both are built, the start boots MainApplication instead.
 */
public class StartApplication extends Application implements ReactApplicationHost {
    /** MainReactNativeHost.getPackages(), in its order. */
    private static final String[] PACKAGES = {
            "FirstPackage", "SecondPackage", "ThirdPackage:0", "com.horcrux.svg.SvgPackage", "FifthPackage", "SixthPackage",
            "SeventhPackage", "EighthPackage", "NinthPackage:0", "ReactPackageImpl:0", "EleventhPackage", "TwelfthPackage",
            "ThirteenthPackage", "FourteenthPackage:1", "FifteenthPackage:0", "FourteenthPackage:0", "SeventeenthPackage",
            "EighteenthPackage", "NineteenthPackage:1", "TwentiethPackage", "ReactPackageImpl:1", "CalendarEventsPackage",
            "TwentyThirdPackage", "TwentyFourthPackage", "TwentyFifthPackage", "TwentySixthPackage", "TwentySeventhPackage",
            "TwentyEighthPackage", "com.huawei.hms.rn.map.HMSMapPackage", "AdjustNativePackage", "ThirtyFirstPackage",
            "com.reactnative.ivpusic.imagepicker.PickerPackage", "FifteenthPackage:1", "ThirtyFourthPackage:0",
            "ThirtyFifthPackage:1", "ThirtyFourthPackage:1", "ThirtySeventhPackage", "ThirtyEighthPackage",
            "NativeModulePackage:0", "FortiethPackage:1", "FortyFirstPackage", "NineteenthPackage:0", "ThirdPackage:1",
            "FortiethPackage:0", "ThirtyFifthPackage:0", "FortySixthPackage", "FortySeventhPackage:0", "FortyEighthPackage",
            "FortyNinthPackage", "NinthPackage:1", "NativeModulePackage:1", "FortySeventhPackage:1", "FiftyThirdPackage"};

    private final ReactNativeHostBase host = createHost();

    private ReactNativeHostBase createHost() {
        try {
            return (ReactNativeHostBase) Class.forName("com.dratelix.odeabank.MainReactNativeHost")
                    .getConstructor(Application.class).newInstance(this);
        } catch (ReflectiveOperationException notBuilt) {
            return new ReactNativeHostBase(this) {
                @Override
                public String getJSMainModuleName() {
                    return "apps/mobile/src/main";
                }

                @Override
                public List getPackages() {
                    List<Object> packages = new ArrayList<>();
                    for (String entry : PACKAGES) {
                        String[] parts = entry.split(":");
                        String name = parts[0].contains(".") ? parts[0] : "unnamed." + parts[0];
                        try {
                            Class<?> type = Class.forName(name);
                            packages.add(parts.length == 1 ? type.getConstructor().newInstance()
                                    : type.getConstructor(int.class).newInstance(Integer.parseInt(parts[1])));
                        } catch (ClassNotFoundException e) {
                            System.out.println("package not built yet: " + entry);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                    return packages;
                }

                @Override
                public void onReactContextInitialized() {
                }
            };
        }
    }

    @Override
    public ReactNativeHostBase getReactNativeHost() {
        return host;
    }
}
