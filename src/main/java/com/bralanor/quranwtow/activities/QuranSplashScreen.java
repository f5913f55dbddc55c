/*
 * Plays a randomly chosen Lottie animation from AppController for 1000 ms. It then opens
 * MainActivity and finishes itself, so back from MainActivity does not return to the splash.
 */
package com.bralanor.quranwtow.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.bralanor.quranwtow.AppController;
import com.bralanor.quranwtow.R;
import com.airbnb.lottie.LottieAnimationView;

public class QuranSplashScreen extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quran_splash_screen);
        LottieAnimationView lottieAnimationView = findViewById(R.id.splashAnimationView);
        // The animation comes from the application instance, so it can differ on each launch.
        lottieAnimationView.setAnimation(AppController.instance.getRandomAnimation());
        new Handler().postDelayed(

                () -> {
                    Intent i = new Intent(QuranSplashScreen.this, MainActivity.class);
                    startActivity(i);
                    finish();
                }

                , 1000);
    }
}
