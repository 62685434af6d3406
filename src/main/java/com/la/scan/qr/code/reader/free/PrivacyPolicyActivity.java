/*
 * Asks the user to accept the policy before first use. The start button stays disabled until the
 * check box is ticked, and pressing it records acceptance in the default shared preferences and
 * opens the main screen. Tapping the policy text opens the full policy, and the bottom area fades
 * in over 1.5 seconds.
 */
package com.la.scan.qr.code.reader.free;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

public class PrivacyPolicyActivity extends AppCompatActivity {

    TextView policyTextView;
    Button startButton;
    CheckBox checkBox;
    ConstraintLayout bottomLayout;
    public static SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        policyTextView = findViewById(R.id.activity_privacy_policy_policyTextView);
        policyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PrivacyPolicyActivity.this, ReadPrivacyPolicyActivity.class));
            }
        });

        bottomLayout = findViewById(R.id.activity_privay_policy_bottomView);

        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(1500);
        // Keeps the layout fully opaque after the fade ends, so it does not snap back to the
        // pre-animation state.
        anim.setFillAfter(true);
        bottomLayout.startAnimation(anim);

        startButton = findViewById(R.id.privacy_policy_activity_startButton);
        // The button starts disabled with the disabled background. The check box listener below is
        // the only place that enables it, and it always changes the state and the background
        // together.
        startButton.setEnabled(false);
        startButton.setBackgroundResource(R.drawable.disabled_button_background);
        checkBox = findViewById(R.id.activity_privicy_policy_checkBox);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    startButton.setEnabled(true);
                    startButton.setBackgroundResource(R.drawable.background_button);
                } else {
                    startButton.setEnabled(false);
                    startButton.setBackgroundResource(R.drawable.disabled_button_background);
                }
            }
        });

        // Assigned last, so the static field is set only after this screen has been created.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    }

    /**
     * Saves the flag with commit, which writes synchronously, so SplashActivity reads true on the
     * next launch. finish removes this screen, so Back from the main screen does not return here.
     */
    public void startListener(View view) {
        sharedPreferences.edit().putBoolean("isPolicyAccepted", true).commit();
        startActivity(new Intent(PrivacyPolicyActivity.this, MainActivity.class));
        finish();
    }
}
