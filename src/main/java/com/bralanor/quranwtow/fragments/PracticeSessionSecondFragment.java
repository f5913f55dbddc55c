/*
 * Inflates the second practice-session screen and looks up its two option text views and its true
 * and false buttons. The inflated view is kept in a field and returned.
 */
package com.bralanor.quranwtow.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.miscallenious.Prefrences;

import java.security.SecureRandom;

public class PracticeSessionSecondFragment extends Fragment {
    /**
     * Root of the inflated layout, kept so it can be reached after onCreateView returns.
     */
    public View view;

    public PracticeSessionSecondFragment() {
        new SecureRandom();
        new Prefrences();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_practice_session_second, container, false);
        // Option texts and answer buttons are looked up from the freshly inflated view.
        TextView tvOptionFirst = view.findViewById(R.id.tv_firstoption_fragment_practice_session_second);
        TextView tvOptionSecond = view.findViewById(R.id.tv_secondoption_fragment_practice_session_second);
        Button btnTrue = view.findViewById(R.id.btn_true_fragment_practice_session_second);
        Button btnFalse = view.findViewById(R.id.btn_false_fragment_practice_session_second);

        return view;
    }
}
