/*
 * Serves as a menu that opens one of five generator screens, and shows an interstitial ad and
 * attaches a banner through App each time it is created. Each create handler starts its screen
 * with a plain intent carrying no extras. This activity stays underneath on the back stack, so a
 * generator's finish() returns here.
 */
package com.la.scan.qr.code.reader.free.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.la.scan.qr.code.reader.free.App;
import com.la.scan.qr.code.reader.free.R;

public class GenerateOptionsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_options);
        // Both ad calls run in onCreate, so they repeat whenever the activity is created again,
        // for example after a configuration change.
        App.showInterstitialAd();
        App.setBanner(this);
    }


    public void createLocationQRCode(View view) {
        Intent intent = new Intent(GenerateOptionsActivity.this, GenerateLocationActivity.class);
        startActivity(intent);
    }

    public void createTextQRCode(View view) {
        Intent intent = new Intent(GenerateOptionsActivity.this, GenerateTextActivity.class);
        startActivity(intent);
    }

    public void createPhoneQRCode(View view) {
        Intent intent = new Intent(GenerateOptionsActivity.this, GeneratePhoneActivity.class);
        startActivity(intent);
    }

    public void createURLQRCode(View view) {
        Intent intent = new Intent(GenerateOptionsActivity.this, GenerateURLActivity.class);
        startActivity(intent);
    }

    public void createEmailQRCode(View view) {
        Intent intent = new Intent(GenerateOptionsActivity.this, GenerateEmailActivity.class);
        startActivity(intent);
    }

    public void generate_options_activity_backButtonListener(View view) {
        finish();
    }
}
