/*
 * Welcome screen that loads the signed-in user's document from the Firestore "Users" collection
 * and continues to MainActivity when the start button is tapped. The success and failure listeners
 * get this activity, so they can act on its views.
 */
package com.bralanor.quranwtow.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bralanor.quranwtow.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import unnamed.FirestoreFailureListener;
import unnamed.FirestoreSuccessListener;

public class WelcomeScreen extends AppCompatActivity implements View.OnClickListener {
    public Button startButton;
    public TextView personNameText;
    public FirebaseUser currentUser;
    public FirebaseFirestore firestore;

    

    @Override
    public void onClick(View v) {
        // finish() removes the welcome screen, so Back from MainActivity does not return here.
        if(v.getId()==R.id.btngetstarted_activity_welcome_screen) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_screen);
        firestore=FirebaseFirestore.getInstance();

        startButton=findViewById(R.id.btngetstarted_activity_welcome_screen);
        personNameText=findViewById(R.id.tv_personname_activity_welcome_screen);
        // getCurrentUser() returns null when nobody is signed in, so this screen requires a
        // signed-in user before it opens.
        currentUser = FirebaseAuth.getInstance().getCurrentUser();

        // The lookup runs asynchronously, and the button is active before it completes.
        firestore.collection("Users").document(currentUser.getUid()).get().
                addOnSuccessListener(new FirestoreSuccessListener(this)).
                addOnFailureListener(new FirestoreFailureListener(this));

        startButton.setOnClickListener(this);
    }



}
