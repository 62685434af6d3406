/*
 * Inflates the settings layout and gives its one listener to the privacy policy text, which starts
 * ReadPrivacyPolicyActivity. The fragment has no fields, so nothing needs restoring when it is
 * recreated.
 */
package com.la.scan.qr.code.reader.free.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.la.scan.qr.code.reader.free.R;
import com.la.scan.qr.code.reader.free.ReadPrivacyPolicyActivity;

/**
 * One entry, which opens the privacy policy.
 */
public class SettingsFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        view.findViewById(R.id.settings_fragment_privacyPolicyTextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the reading screen, the same one PrivacyPolicyActivity's policy text
                // opens, not the acceptance screen.
                startActivity(new Intent(getActivity(), ReadPrivacyPolicyActivity.class));
            }
        });
        return view;
    }
}
