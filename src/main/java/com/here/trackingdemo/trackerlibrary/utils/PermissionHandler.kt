/*
 * Helper functions for runtime permissions and battery optimisation: they request the camera
 * permission, check whether location, Bluetooth and camera permissions are granted, and open
 * system settings screens. hasAllRequiredPermissions combines the API-level-dependent checks.
 * checkPermissionsConstantly polls it on the main thread and calls a caller-supplied action on
 * each tick until the returned Job is cancelled. showPermissionDialog shows a dialog whose only
 * button leads to the app's settings page through openAppSettings.
 */
package com.here.trackingdemo.trackerlibrary.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.here.trackingdemo.trackerlibrary.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Request code 0 is what the activity's onRequestPermissionsResult receives for this request; the
 * call returns at once and the outcome arrives only there.
 */
fun askCameraPermission(activity: Activity) {
    val requiredPermissions = arrayOf(Manifest.permission.CAMERA)
    ActivityCompat.requestPermissions(activity, requiredPermissions, 0)
}

// Background location is a separate permission only from API 29; below that it counts as granted.
fun backgroundLocationPermissionsGranted(context: Context): Boolean {
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION
    ) == PackageManager.PERMISSION_GRANTED
}

// Runs the action on every interval tick while any required permission is missing.
fun checkPermissionsConstantly(
    context: Context,
    action: () -> Unit,
    permissionIntervalCheckInMillis: Long?
): Job = CoroutineScope(Dispatchers.Main).launch {
    // A null interval falls back to 100 ms, and the first check waits one interval, so nothing
    // runs right after launch.
    val interval = permissionIntervalCheckInMillis ?: 100L
    delay(interval)
    // The loop never exits on its own and stops only when the returned Job or its scope is
    // cancelled; because it runs on Dispatchers.Main, action runs on the main thread.
    while (true) {
        if (!context.hasAllRequiredPermissions()) {
            action()
        } else {
            Log.d("AllPermissions:", "Granted")
        }
        delay(interval)
    }
}

fun Context.hasAllRequiredPermissions(): Boolean {
    // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions only from API 31 (S), so on
    // older devices this part counts as granted.
    val btPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.BLUETOOTH_SCAN
        ) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.BLUETOOTH_CONNECT
        ) == PackageManager.PERMISSION_GRANTED
    } else true

    // All five conditions must hold: fine location, BLUETOOTH and BLUETOOTH_ADMIN on every API
    // level, plus the API-gated Bluetooth and background-location checks; any single denial makes
    // the result false.
    return ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.BLUETOOTH
    ) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.BLUETOOTH_ADMIN
    ) == PackageManager.PERMISSION_GRANTED
            && btPermissions && backgroundLocationPermissionsGranted(this)
}

fun Context.hasCameraPermission(): Boolean {
    return ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.CAMERA
    ) == PackageManager.PERMISSION_GRANTED
}

fun hasSpecificPermissions(context: Context, permissions: List<String>): Boolean {
    // An empty list yields true, since all() has nothing to fail.
    return permissions.all { permission ->
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
}


fun isDeviceIgnoringBatteryOptimization(
    powerManager: PowerManager,
    packageName: String
): Boolean {
    return powerManager.isIgnoringBatteryOptimizations(packageName)
}

private fun openAppSettings(context: Context) {
    // Opens this app's details page in system settings, where the user can grant permissions by
    // hand; unlike openBatteryOptimizationDialog, it sets no FLAG_ACTIVITY_NEW_TASK.
    context.startActivity(
        Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context.packageName, null)
        )
    )
}

@SuppressLint("BatteryLife")
fun openBatteryOptimizationDialog(context: Context) {
    val intent = Intent(
        Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
        Uri.fromParts("package", context.packageName, null)
    )
    // NEW_TASK lets this start from a non-Activity context, such as a service or application
    // context.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    context.startActivity(intent)
}

fun showPermissionDialog(context: Context, message: String?): AlertDialog {
    // Used only when message is null; API 31 and above get a different default text.
    var dialogMessage = R.string.permission_dialog_default_message
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        dialogMessage = R.string.permission_dialog_default_message_31
    }

    val builder = AlertDialog.Builder(context)
        .setTitle(R.string.permission_dialog_default_title)
        .setMessage(message ?: context.getString(dialogMessage))
    builder.setPositiveButton(R.string.permission_dialog_btn_settings) { _, _ ->
        openAppSettings(context)
    }
    // The dialog is shown before it is returned, so callers get a visible dialog they can dismiss
    // later.
    return builder.create()
        .also { dialog -> dialog.show() }
}
