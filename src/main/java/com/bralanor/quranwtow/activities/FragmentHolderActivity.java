/*
 * Shows ReadQuranFragment under a toolbar titled "Al Quran" and passes FLAG = 1 in the fragment's
 * arguments.
 */
package com.bralanor.quranwtow.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.fragments.ReadQuranFragment;
import com.bralanor.quranwtow.miscallenious.Prefrences;

public class FragmentHolderActivity extends AppCompatActivity {
    public Toolbar toolbar;

    public Prefrences prefs = new Prefrences();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_holder);
        toolbar = findViewById(R.id.toolbar_fragment_holder);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Al Quran");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Up navigation saves the home-loaded flag as "true", starts MainActivity and calls
        // finishAffinity to close this task's activities, so pressing back does not return here.
        toolbar.setNavigationOnClickListener(view -> {
            prefs.set_Prefrences(getApplicationContext(),getString(R.string.ISHOMELOADED),
                    getString(R.string.IS_FIRST_VISIT),"true");
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finishAffinity();
        });
        Bundle bundle = new Bundle();
        bundle.putInt(getString(R.string.FLAG),1);

        ReadQuranFragment quranFragment = new ReadQuranFragment();
        quranFragment.setArguments(bundle);
        // Uses replace, so the container holds only this fragment. It runs on every onCreate
        // because savedInstanceState is not checked.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_fragment_holder,quranFragment).commit();
    }
}
