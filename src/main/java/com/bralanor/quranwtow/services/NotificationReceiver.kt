/*
 * Forwards media-notification button broadcasts to MediaService. For each of the five known
 * actions it copies the action name into an "action" extra on an explicit intent for that service,
 * then starts the service. From API 26 (O) it starts the service as a foreground service, and
 * below that it uses startService. Any other action, including a null one, starts nothing.
 */
package com.bralanor.quranwtow.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat

class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val mIntent = Intent(context, MediaService::class.java)
        // A null intent throws here, before any branch is chosen.
        when (intent!!.action) {
            "actionplay" -> {
                // MediaService reads this "action" extra to know which button was pressed. The
                // five branches below differ only in this string.
                mIntent.putExtra("action", "actionplay")
                // On O and above, a service started through startForegroundService must call
                // startForeground soon after, or the platform stops it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    // On O and above a null context skips the start quietly, while on older
                    // versions the context!! below throws instead.
                    if (context != null) {
                        ContextCompat.startForegroundService(context, mIntent)
                    }
                } else {
                    context!!.startService(mIntent)
                }
            }
            "actionnext" -> {
                mIntent.putExtra("action", "actionnext")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    if (context != null) {
                        ContextCompat.startForegroundService(context, mIntent)
                    }
                } else {
                    context!!.startService(mIntent)
                }
            }
            "actionprevious" -> {
                mIntent.putExtra("action", "actionprevious")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    if (context != null) {
                        ContextCompat.startForegroundService(context, mIntent)
                    }
                } else {
                    context!!.startService(mIntent)
                }
            }
            "actionrepeat" -> {
                mIntent.putExtra("action", "actionrepeat")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    if (context != null) {
                        ContextCompat.startForegroundService(context, mIntent)
                    }
                } else {
                    context!!.startService(mIntent)
                }
            }
            "actionstop" -> {
                mIntent.putExtra("action", "actionstop")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    if (context != null) {
                        ContextCompat.startForegroundService(context, mIntent)
                    }
                } else {
                    context!!.startService(mIntent)
                }
            }
        }
    }
}
