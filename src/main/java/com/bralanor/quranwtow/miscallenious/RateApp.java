/*
 * Shows a rating prompt at a fixed interval of calls, tracked in the int entry interval of the
 * preference file rate. The value -1 turns the prompt off for good; other values count calls up to
 * 20. Example from 0: calls one to twenty raise it to 20, and the twenty-first call resets it to 0
 * and shows the dialog. Dismissing the dialog without rating leaves the counter at 0, so the cycle
 * repeats.
 */
package com.bralanor.quranwtow.miscallenious;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;

import com.bralanor.quranwtow.R;

public class RateApp {
    public static void rateApp(Context context) {
        Prefrences prefrences = new Prefrences();
        int count = prefrences.get_Prefrences(context,"rate","interval",0);
        if (count == -1){
            //Do nothing
        }else {
            if (count < 20){
                count++;
                prefrences.set_Prefrences(context,  "rate","interval", count);
            }else {
                prefrences.set_Prefrences(context,  "rate","interval", 0);
                Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
                dialog.setContentView(R.layout.dialog_rate);

                dialog.findViewById(R.id.btn_rate).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // -1 is stored before leaving, so no later call prompts again.
                        prefrences.set_Prefrences(context,  "rate","interval", -1);
                        dialog.dismiss();

                        try {
                            // Opens this package's page in the store app; NEW_TASK allows starting
                            // from a context that is not an activity. If no activity handles the
                            // market scheme, the store's web page is opened instead.
                            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.bralanor.quranwtow");
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(goToMarket);
                        }
                    }
                });

                dialog.show();
            }
        }

    }
}
