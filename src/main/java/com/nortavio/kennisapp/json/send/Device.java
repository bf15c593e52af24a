/*
 * Gathers device details for a device request: a fixed deviceType of Android, the app versionName
 * from the PackageManager, and the model and OS release from Build. uniqueIdentifier and pushToken
 * are left null, so Gson by default leaves them out.
 */
package com.nortavio.kennisapp.json.send;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// Device - Contains device information
public class Device implements Serializable {

    private static final long serialVersionUID = 5426797219160636693L;

    @SerializedName("deviceType")
    public String deviceType = "Android";

    @SerializedName("uniqueIdentifier")
    public String uniqueIdentifier = null;

    @SerializedName("appVersion")
    public String appVersion;

    @SerializedName("deviceName")
    public String deviceName;

    @SerializedName("pushToken")
    public String pushToken;

    @SerializedName("deviceVersion")
    public String deviceVersion;

    public Device(Context context) {
        // context must not be null, since getPackageName is called on it.
        try {
            String packageName = context.getPackageName();
            appVersion = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, appVersion becomes "?" so the field still has a value.
            appVersion = "?";
        }

        deviceName = Build.MODEL;
        pushToken = null;
        deviceVersion = Build.VERSION.RELEASE;
    }

}
