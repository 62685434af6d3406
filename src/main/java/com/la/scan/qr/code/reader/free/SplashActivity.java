/*
 * Shows a loading animation for three seconds, then opens the main screen if the policy-acceptance
 * flag is set in the default shared preferences, or the policy screen otherwise. It finishes
 * itself either way. The indicator runs only between onStart and onStop.
 */
package com.la.scan.qr.code.reader.free;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.wang.avi.AVLoadingIndicatorView;

public class SplashActivity extends AppCompatActivity {

    AVLoadingIndicatorView avi;
    public static SharedPreferences sharedPreferences;
    boolean isPolicyAccepted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the splash to portrait, so it is not recreated by rotation during the delay.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_splash);

        avi = findViewById(R.id.avi);


        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to false, so on a fresh install, or after the preferences are cleared, the
        // policy screen opens.
        isPolicyAccepted = sharedPreferences.getBoolean("isPolicyAccepted", false);

        if (isPolicyAccepted) {
            new Handler().postDelayed(() -> goToMainActivity(), 3000);
        } else {
            new Handler().postDelayed(() -> goToPrivacyPolicy(), 3000);
        }

    }

    private void goToPrivacyPolicy() {
        startActivity(new Intent(SplashActivity.this, PrivacyPolicyActivity.class));
        // Calling finish after startActivity keeps the splash screen off the back stack;
        // goToMainActivity does the same.
        finish();
    }

    private void goToMainActivity() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        startAnim();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopAnim();
    }

    void startAnim() {
        avi.show();
        // Starts the fade-in display of the indicator each time the screen becomes visible.
        avi.smoothToShow();
    }

    void stopAnim() {
        avi.hide();
    }

}
