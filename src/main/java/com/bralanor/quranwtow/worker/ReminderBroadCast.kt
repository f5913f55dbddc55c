/*
 * Posts a weekly reminder notification on the selected days. Each day key from "SU" to "S" in
 * Prefrences holds a Calendar day number when that day is selected, or -1 when it is not. On each
 * broadcast, the first key whose value equals today's DAY_OF_WEEK is saved into a matching "TEMP_"
 * key and then cleared to -1, and a notification that opens MainActivity is posted. On Sundays,
 * every day key is copied back from its TEMP_ key, which brings the selections back for the next
 * week.
 */
package com.bralanor.quranwtow.worker

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.bralanor.quranwtow.R
import com.bralanor.quranwtow.activities.MainActivity
import com.bralanor.quranwtow.miscallenious.Prefrences
import java.util.Calendar

class ReminderBroadCast : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Log.e("TAG", "Receiver called")
        // Matching uses the value stored under each key, not its position in this array.
        val days = arrayOf("SU", "M", "T", "W", "TH", "F", "S")
        val c = Calendar.getInstance()
        val day = c[Calendar.DAY_OF_WEEK]

        var isReminderSet = false
        for (i in days) {
            val selectedDay = Prefrences().get_Prefrences(context, "" + i, context.getString(
                            R.string.DAY_VALUE), -1)
            Log.e("TAG", "SelectedDay=$selectedDay")
            // For example, on a Tuesday DAY_OF_WEEK is 3, so a key holding 3 matches. Clearing
            // that key makes a second broadcast on the same day find no match.
            if (day == selectedDay) {
                Prefrences().set_Prefrences(context, "TEMP_" + i, context.getString(
                    R.string.DAY_VALUE), selectedDay)
                Prefrences().set_Prefrences(context, "" + i, context.getString(
                                R.string.DAY_VALUE), -1)
                isReminderSet = true
                // Only the first matching key is moved and cleared, and only one notification is
                // posted.
                break
            }
        }
        if (isReminderSet) {
            val reminderIntent = Intent(context, MainActivity::class.java)
            val pendingIntent: PendingIntent
            pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.getActivity(
                context,
                1,
                reminderIntent,
                PendingIntent.FLAG_IMMUTABLE
            ) else PendingIntent.getActivity(
                context,
                1,
                reminderIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            // On API 26 and above the notification is shown only if a channel with this id has
            // been created.
            val builder = NotificationCompat.Builder(context, "reminder_channel")
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setAutoCancel(true)
                .setContentText(context.getString(R.string.REMINDER_MESSAGE))
                .setContentIntent(pendingIntent)


            val notification = builder.build()
            val notificationManager = context.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager

            // The fixed id 0 replaces a reminder that is still shown rather than adding a second
            // one.
            notificationManager.notify(0, notification)
        }
        // This restore runs after the reminder step, so on Sunday the key cleared above is filled
        // again right away. Each day key takes its TEMP_ value, or -1 if no TEMP_ value was ever
        // saved.
        if (day == Calendar.SUNDAY) {
            for (i in days) {
                val temp = Prefrences().get_Prefrences(context, "TEMP_" + i, context.getString(
                            R.string.DAY_VALUE), -1)
                Prefrences().set_Prefrences(context, "" + i, context.getString(R.string.DAY_VALUE), temp)
            }
        }
    }
}
