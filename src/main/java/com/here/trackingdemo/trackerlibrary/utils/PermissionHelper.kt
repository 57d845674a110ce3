package com.here.trackingdemo.trackerlibrary.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat

import androidx.core.content.ContextCompat

import com.here.trackingdemo.network.R

/**
 * Helps to handle runtime permissions.
 */
class PermissionHelper {
    /**
     * This function returns true if all permissions provided are already granted, otherwise will return
     * false. It will display a dialog with a message and will request the permissions again.
     *
     * @return true if permissions are granted, false otherwise.
     */
    fun arePermissionsGranted(activity: Activity, permissions: List<String>,
                              rationaleMessageId: Int, requestCode: Int): Boolean {
        if (hasPermissions(activity, permissions)) {
            return true
        }

        // The rationale dialog is shown when at least one permission needs explaining and a
        // message was supplied; passing NO_PERMISSION_RATIONALE always goes straight to the system
        // request.
        if (shouldShowRequestPermissionRationaleFromActivity(activity, permissions) && rationaleMessageId != NO_PERMISSION_RATIONALE) {
            showRationaleDialog(activity, rationaleMessageId, DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                // The request is made only after the user confirms the dialog, so the rationale is
                // read before the system prompt appears.
                ActivityCompat.requestPermissions(activity, permissions.toTypedArray(), requestCode)
            })
        } else {
            ActivityCompat.requestPermissions(activity, permissions.toTypedArray(), requestCode)
        }

        // False is returned even when a request or dialog was started; the grant outcome arrives
        // later through the activity's permission result callback for requestCode.
        return false
    }

    /**
     * This function receives a set of grantResult and returns true only if all of them are PackageManager.PERMISSION_GRANTED
     *
     * @param grantResults Set of grant result.
     * @return Returns True only if all permissions in grantResult are PackageManager.PERMISSION_GRANTED
     */
    fun arePermissionsResultGranted(vararg grantResults: Int): Boolean {
        // An empty result set counts as not granted; results can come back empty when the request
        // is interrupted.
        if (grantResults.isEmpty()) {
            return false
        }

        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * Checks if all the permissions are already granted.
     */
    fun hasPermissions(context: Context, permissions: List<String>): Boolean {
        // Below Marshmallow, permissions are granted at install time, so every listed permission
        // is treated as granted.
        if (!AndroidVersions.isMarshmallowOrAbove()) return true

        // An empty permission list yields true.
        permissions.forEach {
            if (ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED)
                return false
        }
        return true
    }

    /**
     * Checks if we should show a rationale to the user.
     */
    private fun shouldShowRequestPermissionRationaleFromActivity(activity: Activity,
                                                                 permissions: List<String>): Boolean {
        permissions.forEach {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, it))
                return true
        }

        return false
    }

    /**
     * Displays a dialog with a message.
     */
    private fun showRationaleDialog(activity: Activity, messageId: Int,
                                    listener: DialogInterface.OnClickListener) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        builder.setMessage(messageId)
        // The dialog cannot be cancelled, because cancelling would skip the listener and no
        // request would be made.
        builder.setCancelable(false)
        builder.setTitle(R.string.permissions_rationale_title)
        builder.setPositiveButton(R.string.permissions_rationale_confirm, listener)
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    companion object {
        /**
         * Any real string resource id differs from this value, so it can safely mark "no
         * rationale".
         */
        const val NO_PERMISSION_RATIONALE = -1
    }
}
