/*
 * Wraps the runtime-permission check for an activity or a fragment: if already granted, agree runs
 * at once; otherwise the system request is started and its answer arrives later in the caller's
 * onRequestPermissionsResult, where checkGrantResult reads it. When a rationale should be shown,
 * reject runs first and the request is still made.
 */
package com.sydedex.common;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

public class PermissionGrant {


    public static void requestPermissionForActivity(Activity activity, String permissionName,
                                                    int requestCode, GrantCallback callback) {

        int permission = ContextCompat.checkSelfPermission(activity, permissionName);

        if (permission != PackageManager.PERMISSION_GRANTED) {

            // reject is not a final denial: the request below still runs, so the caller may get
            // reject and later a granted result.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionName)) {
                if (callback != null) {
                    callback.reject();
                }
            }

            ActivityCompat.requestPermissions(activity,
                    new String[]{permissionName},
                    requestCode);

        } else {
            if (callback != null) {
                callback.agree();
            }
        }
    }

    public static void requestPermissionForFragment(Fragment fragment, String permissionName, int requestCode, GrantCallback callback){

        // Needs the fragment attached, since the check uses getActivity() as its context.
        int permission = ContextCompat.checkSelfPermission(fragment.getActivity(), permissionName);

        if (permission != PackageManager.PERMISSION_GRANTED) {

            if (fragment.shouldShowRequestPermissionRationale(permissionName)) {
                if(callback!=null){
                    callback.reject();
                }
            }

            // Requesting through the fragment sends the result to the fragment's own
            // onRequestPermissionsResult instead of the activity's.
            fragment.requestPermissions(
                    new String[]{permissionName},
                    requestCode);

        } else {
            if(callback!=null)
                callback.agree();
        }
    }

    /**
     * Reads only the first entry, so it suits single-permission requests; an empty array gives
     * false.
     */
    public static boolean checkGrantResult(int[] result){

        boolean state = false;

        // If request is cancelled, the result arrays are empty.
        if (result.length > 0
                && result[0] == PackageManager.PERMISSION_GRANTED) {
            state = true;
        }

        return state;
    }

    /**
     * Shortcut that runs the activity path for WRITE_EXTERNAL_STORAGE.
     */
    public static void requestPermissionForWrite(Activity activity,int requestCode,GrantCallback callback){
        requestPermissionForActivity(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE,requestCode,callback);
    }

    public interface GrantCallback{
        void reject();
        void agree();
    }
}
