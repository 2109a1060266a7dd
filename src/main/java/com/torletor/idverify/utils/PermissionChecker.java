/*
 * Checks, for each permission the app's manifest requests whose short name is in the given list,
 * whether that permission is granted at runtime. The shared instance's context must be set first.
 */
package com.torletor.idverify.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

import unnamed.PermissionHelper;

public final class PermissionChecker {

    public static PermissionChecker instance = new PermissionChecker();
    public Context context;
    public String[] permissions;

    public PermissionChecker() {
        super();
    }


    /**
     * context and permissions must be set before this call. The loop stops at the first matching
     * permission that is not granted.
     */
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults){
        PackageInfo packageInfo = null;
        String[] permissions2;
        // Any failure reading the package info, or an empty or missing list, leaves an empty
        // array, so the loop does nothing.
        try {
            PackageManager pckManager = this.context.getPackageManager();
            packageInfo = pckManager.getPackageInfo(this.context.getPackageName(), PackageManager.GET_PERMISSIONS);
            permissions2 = packageInfo.requestedPermissions;
            if (permissions2 ==null || permissions2.length<=0) {
                permissions2=new String[0];
            }
        } catch (Exception e) {
            permissions2=new String[0];
        }
        int i = permissions2.length, j = 0;
        while (j<i){
            String pName = permissions2[j];
            List<String> filterList = Arrays.asList(permissions);
            // Matches on the text after the last dot, so "android.permission.CAMERA" is looked up
            // as "CAMERA". The lookup is in the permissions argument, which hides the field of the
            // same name.
            boolean pFound = filterList.contains(pName.substring(pName.lastIndexOf(".")+1));
            if (pFound) {
                if (PermissionHelper.checkSelfPermission(this.context, pName) == PackageManager.PERMISSION_GRANTED){
                    String msg = "Permission granted: " +pName;
                }else{
                    String msg = "Permission NOT granted: " +pName;
                    pFound=false;
                }
                if (!pFound){
                    return;
                }
            }
            j++;
        }
    }
}
