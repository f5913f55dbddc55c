/*
 * Lets the user pick reminder days and a time slot, then schedules or cancels alarms that fire
 * ReminderBroadCast. onCreate restores the saved slot and days and sets isReminderSet when any day
 * is stored. onClick either cancels the days listed in unselectedDays or maps setdays to Calendar
 * weekday numbers and calls formatingTime with the hour for the chosen slot. Each day is stored
 * twice through Prefrences, under its code and under "TEMP_" plus its code, with the key
 * DAY_VALUE, where -1 means no reminder. That value is also the PendingIntent request code, so
 * cancelling rebuilds the same PendingIntent.
 */
package com.bralanor.quranwtow.activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.adapters.CustomSpinnerTimeAdapter;
import com.bralanor.quranwtow.adapters.RecDayReminderAdapter;
import com.bralanor.quranwtow.miscallenious.Prefrences;
import com.bralanor.quranwtow.miscallenious.RecyclerItemClickListener;
import com.bralanor.quranwtow.models.TimeModel;
import com.bralanor.quranwtow.worker.ReminderBroadCast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import unnamed.SpinnerItemSelectedListener;
import unnamed.DayItemClickListener;

public class SetReminderActivity extends AppCompatActivity implements View.OnClickListener {
    public Button btnSetReminder;
    public Spinner timePickerSpinner;
    public RecyclerView setDaysRecyclerView;
    public ImageView imageView;
    public TextView noThanks;
    /**
     * Spinner rows built in onCreate, one per time slot, in the same order as the timeTexts array.
     */
    public ArrayList<TimeModel> timeModels = new ArrayList<>();
    public ArrayList<String> dayNames;
    /**
     * Day codes currently chosen for the reminder; onCreate fills it from stored values and passes
     * the same list to the day adapter.
     */
    public ArrayList<String> setdays = new ArrayList<>();
    /**
     * Day codes to cancel; the cancel branch of onClick reads it and then clears it.
     */
    public ArrayList<String> unselectedDays=new ArrayList<>();

    public RecDayReminderAdapter recDayReminderAdapter;
    public CustomSpinnerTimeAdapter customSpinnerTimeAdapter;
    public String spinnerTime;
    /**
     * Decides what the main button does: true means it cancels, false means it saves a new
     * reminder.
     */
    public boolean isReminderSet=false;
    /**
     * Fetched lazily on first use in formatingTime or onClick.
     */
    public AlarmManager alarmManager;

    // formating time method
    public final void formatingTime(int hour, int[] dateAttributes) {
        // dateAttributes[i] is the Calendar weekday for setdays.get(i), so the array needs at
        // least setdays.size() entries.
        Calendar calendar;
        Prefrences prefrences=new Prefrences();
        for (int i = 0; i < setdays.size(); i++) {
            // A fresh Calendar per day, so fields set for one day do not carry over to the next.
            calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);

            // Moves to the given weekday within the current week, which can land in the past.
            calendar.set(Calendar.DAY_OF_WEEK, dateAttributes[i]);
            // Pushes a past time to the next week. For example, at Wednesday 10:00 with Monday at
            // hour 9, this week's Monday is already past, so the first alarm is next Monday 9:00.
            if (calendar.getTimeInMillis() <= System.currentTimeMillis())
                calendar.add(Calendar.DAY_OF_MONTH, 7);

            // Writing the "TEMP_" entry lets onCreate restore the selection and lets the cancel
            // branch find the request code again.
            prefrences.set_Prefrences(SetReminderActivity.this,"TEMP_"+setdays.get(i),getString(R.string.DAY_VALUE),dateAttributes[i]);
            prefrences.set_Prefrences(SetReminderActivity.this,""+setdays.get(i),getString(R.string.DAY_VALUE),dateAttributes[i]);
            Intent intent = new Intent(SetReminderActivity.this, ReminderBroadCast.class);
            PendingIntent pendingIntent=null;
            // The day value (1 to 7) is the request code, so each weekday gets its own
            // PendingIntent instead of replacing the previous one.
            if(Build.VERSION.SDK_INT>=23)
                pendingIntent=PendingIntent.getBroadcast(this, dateAttributes[i],intent, PendingIntent.FLAG_IMMUTABLE);
            else
                pendingIntent = PendingIntent.getBroadcast(this, dateAttributes[i],intent,dateAttributes[i]);

            if(alarmManager==null)
                alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

            // The first trigger is the computed time, then repeats at AlarmManager.INTERVAL_DAY
            // with inexact timing that may wake the device.
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis(),AlarmManager.INTERVAL_DAY,pendingIntent);
        }

        Toast.makeText(this, "Reminder set", Toast.LENGTH_SHORT).show();
        isReminderSet=true;
        // Changes the button to its cancel label to match isReminderSet.
        btnSetReminder.setText(getString(R.string.cancel)+" "+getString(R.string.reminder));
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_backbtn_activity_set_reminder) {
            finish();
        }
        else if (v.getId() == R.id.btnsave_activity_set_reminder) {
            // With a reminder active, the button cancels the days in unselectedDays; otherwise it
            // schedules the days in setdays.
            if(isReminderSet)
            {
                if(unselectedDays.isEmpty())
                    Toast.makeText(this, "Please unselect the days", Toast.LENGTH_SHORT).show();
                else {
                    Prefrences prefrences = new Prefrences();

                    if(alarmManager==null) {
                        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

                    }

                    // Stores 0 for the slot key, which onCreate uses as a spinner position, so the
                    // first slot is preselected next time.
                    prefrences.set_Prefrences(SetReminderActivity.this,getString(R.string.Schedule),getString(R.string.ISEXISTS),0);

                    // Daily alarmManagerreminder cancel
                    for (int i = 0;i< unselectedDays.size(); i++) {
                        // Reads the stored weekday for the day; -1 means nothing was scheduled for
                        // it, so it is skipped.
                        int DAYVALUE=new Prefrences().get_Prefrences(this, "TEMP_" +unselectedDays.get(i),getString(R.string.DAY_VALUE),-1);

                        if(DAYVALUE!=-1)
                        {
                            prefrences.set_Prefrences(SetReminderActivity.this,""+unselectedDays.get(i),getString(R.string.DAY_VALUE),-1);
                            prefrences.set_Prefrences(SetReminderActivity.this,"TEMP_"+unselectedDays.get(i),getString(R.string.DAY_VALUE),-1);
                            Intent intent = new Intent(SetReminderActivity.this, ReminderBroadCast.class);
                            PendingIntent pendingIntent=null;
                            // Rebuilds the PendingIntent with the same request code and intent as
                            // formatingTime, so cancel finds the matching alarm.
                            if(Build.VERSION.SDK_INT>=23)
                                pendingIntent=PendingIntent.getBroadcast(this, DAYVALUE,intent, PendingIntent.FLAG_IMMUTABLE);
                            else
                                pendingIntent = PendingIntent.getBroadcast(this, DAYVALUE,intent,DAYVALUE);

                            alarmManager.cancel(pendingIntent);
                        }
                    }
                    // Cleared after cancelling so a later cancel does not run again for the same
                    // days.
                    unselectedDays.clear();
                    isReminderSet=false;
                    btnSetReminder.setText(getString(R.string.save));
                }
            }
            else
            {
                if (!setdays.isEmpty()) {
                    // Seven slots, one for each possible day code; a code not listed below leaves
                    // its slot at 0.
                    int[] dateAttributes=new int[7];
                    for (int i = 0; i < setdays.size(); i++) {
                        if(setdays.get(i).equals("SU"))
                            dateAttributes[i]=1;
                        else if(setdays.get(i).equals("M"))
                            dateAttributes[i]=2;
                        else if(setdays.get(i).equals("T"))
                            dateAttributes[i]=3;
                        else if(setdays.get(i).equals("W"))
                            dateAttributes[i]=4;
                        else if(setdays.get(i).equals("TH"))
                            dateAttributes[i]=5;
                        else if(setdays.get(i).equals("F"))
                            dateAttributes[i]=6;
                        else if(setdays.get(i).equals("S"))
                            dateAttributes[i]=7;
                    } //  (   Calendar.SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY)

                    // Matches the chosen label to an hour; if no label matches, no alarm is set
                    // and no message is shown.
                    if (spinnerTime.equals(getString(R.string.EarlyMorning))) // 6 AM
                        formatingTime(6, dateAttributes);
                    else if (spinnerTime.equals(getString(R.string.Morning))) // 9 AM
                        formatingTime(9, dateAttributes);
                    else if (spinnerTime.equals(getString(R.string.Afternoon))) // 2 PM
                        formatingTime(14, dateAttributes);
                    else if (spinnerTime.equals(getString(R.string.Evening))) // 5 PM
                        formatingTime(17, dateAttributes);
                    else if (spinnerTime.equals(getString(R.string.Night))) // 8 PM
                        formatingTime(20, dateAttributes);
                    else if (spinnerTime.equals(getString(R.string.MidNight))) // 3 AM
                        formatingTime(3, dateAttributes);
                } else
                    Toast.makeText(this, "Please select the day", Toast.LENGTH_SHORT).show();
            }
        }
        else if(v.getId()==R.id.btnNoThanks_activity_set_reminder)
        {
            finish();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_reminder);
        // Looks up the views that onClick and the rest of setup use.
        timePickerSpinner = findViewById(R.id.timepckr_activity_set_reminder);
        setDaysRecyclerView = findViewById(R.id.rec_setdays_activity_set_reminder);
        imageView = findViewById(R.id.img_backbtn_activity_set_reminder);
        btnSetReminder = findViewById(R.id.btnsave_activity_set_reminder);
        noThanks=findViewById(R.id.btnNoThanks_activity_set_reminder);

        // TimeSpinner

        String []timeTexts={
                        getString(R.string.EarlyMorning),
                        getString(R.string.Morning),
                        getString(R.string.Afternoon),
                        getString(R.string.Evening),
                        getString(R.string.Night),
                        getString(R.string.MidNight)
        };

        // Parallel to timeTexts: index i gives both the label and the icon for one slot.
        int []pictures={
                        R.drawable.earlymorning,
                        R.drawable.notificationbigicon,
                        R.drawable.afternoon,
                        R.drawable.evening,
                        R.drawable.night,
                        R.drawable.midnight
        };


        for(int i = 0; i<timeTexts.length; i++)
        {    TimeModel timeModel=new TimeModel();
            timeModel.setSchedule_Time(timeTexts[i]);
            timeModel.setImg_Id(pictures[i]);
            timeModels.add(timeModel);
        }

        customSpinnerTimeAdapter = new CustomSpinnerTimeAdapter(this, timeModels);
        timePickerSpinner.setAdapter(customSpinnerTimeAdapter);
        // Default slot comes from the saved position, 0 if nothing is stored; the loop selects the
        // first row whose label matches that row.
        customSpinnerTimeAdapter.notifyDataSetChanged();

        // Default select the slot if exist already
        int DefaultTime=new Prefrences().get_Prefrences(SetReminderActivity.this,getString(R.string.Schedule),getString(R.string.ISEXISTS),0);
        for (int i = 0; i < timeTexts.length; i++) {
            if (timePickerSpinner.getItemAtPosition(DefaultTime).toString().equals(timePickerSpinner.getItemAtPosition(i).toString())) {
                timePickerSpinner.setSelection(i);
                break;
            }
        }

        // Reacts to slot changes from this point on, after the default selection above.
        timePickerSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this));

        // Days Recyclerview
        dayNames = new ArrayList<>();
        // Day codes in Calendar order, Sunday first, matching the mapping to weekday numbers in
        // onClick.
        String []days={"SU","M","T","W","TH","F","S"};
        dayNames.addAll(Arrays.asList(days));

        for(int i = 0; i<days.length; i++)
        {
            // check Item is already define for Reminder
            int DAY=new Prefrences().get_Prefrences(SetReminderActivity.this,"TEMP_"+days[i],getString(R.string.DAY_VALUE),-1);
            // A stored value other than -1 means this day already has a reminder, so it starts
            // selected and the button offers cancel.
            if(DAY!=-1)
            {
                isReminderSet=true;
                setdays.add(days[i]);
            }
        }


        if(isReminderSet)
            btnSetReminder.setText(getString(R.string.cancel)+" "+getString(R.string.reminder));

        setDaysRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Gets both the full day list and the selected list, so the adapter can show which days
        // are chosen.
        recDayReminderAdapter = new RecDayReminderAdapter(this, dayNames,setdays);
        setDaysRecyclerView.setAdapter(recDayReminderAdapter);
        // Day taps go through RecyclerItemClickListener to a DayItemClickListener bound to this
        // activity.
        setDaysRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, setDaysRecyclerView, new DayItemClickListener(this)));


        imageView.setOnClickListener(this);
        btnSetReminder.setOnClickListener(this);
        noThanks.setOnClickListener(this);
    }


}
