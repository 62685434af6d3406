/*
 * Turns a typed phone number into a TEL: string and saves it with the tag "phoneNumber" via
 * Utility.saveGeneratedQRCodeToDatabase, then clears the field.
 */
package com.la.scan.qr.code.reader.free.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.la.scan.qr.code.reader.free.App;
import com.la.scan.qr.code.reader.free.R;
import com.la.scan.qr.code.reader.free.utils.Utility;

public class GeneratePhoneActivity extends AppCompatActivity {

    EditText phoneEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_phone);
        phoneEditText = findViewById(R.id.generate_phone_activity_phoneEditText);
    }

    public void doneButton(View view) {

        // Only emptiness is checked, and the number is kept exactly as typed, so "555 0100"
        // becomes TEL:555 0100 with the uppercase prefix.
        if(!phoneEditText.getText().toString().isEmpty()) {
            String req = "TEL:" + phoneEditText.getText().toString();
            // "phoneNumber" is the type string OpenActivity also assigns to scanned phone codes.
            Utility.saveGeneratedQRCodeToDatabase(App.realm,  "phoneNumber", req);
            Toast.makeText(GeneratePhoneActivity.this, "QRCode Created", Toast.LENGTH_SHORT).show();
            phoneEditText.setText("");
        }

        else {
            Toast.makeText(GeneratePhoneActivity.this, "phone number is empty", Toast.LENGTH_SHORT).show();
        }
    }

    public void generate_phone_activity_backButtonListener(View view) {
        finish();
    }
}
