// Stand-in for react-native-blob-util's request (a React Native library no registry the build
// reaches serves): only the members the project calls, under the names it calls them; the table of
// the progress settings of the running tasks, by task id.
package com.ReactNativeBlobUtil;

import java.util.HashMap;

public class ReactNativeBlobUtilReq {
    public static final HashMap<String, ReactNativeBlobUtilProgressConfig> u = new HashMap<>();
}
