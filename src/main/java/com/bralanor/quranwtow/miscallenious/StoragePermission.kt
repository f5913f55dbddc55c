/*
 * Checks and requests storage access for the activity held in context, choosing which check to use
 * by Android version.
 */
package com.bralanor.quranwtow.miscallenious

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class StoragePermission(private val context: Context) {

    companion object{
        /**
         * Returns a new instance on every call; nothing is cached.
         */
        fun getInstance(context: Context):StoragePermission{
            return StoragePermission(context)
        }
    }
     fun askPermissionForStorage(){
        // Request code 100 identifies the reply in the activity's onRequestPermissionsResult.
        // context must be an Activity, or the cast throws.
        ActivityCompat.requestPermissions(context as Activity, mutableListOf(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE).toTypedArray(),100)
     }


    fun isPermissionGranted(): Boolean {
        // On API 30 and up the result is all-files access from isExternalStorageManager, not the
        // two runtime permissions requested above. Below that level, both permissions must be
        // granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11 (API level 30) or higher
            Environment.isExternalStorageManager()
        } else {
            // Android 10 or lower, check WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE
            val writePermission = ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE)
            val readPermission = ContextCompat.checkSelfPermission(context, READ_EXTERNAL_STORAGE)

            return writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED
        }
    }


}
