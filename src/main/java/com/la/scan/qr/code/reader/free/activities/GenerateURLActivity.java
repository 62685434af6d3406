/*
 * Saves a typed URL as is, with the tag "url", via Utility.saveGeneratedQRCodeToDatabase, and
 * confirms with a toast. The back handler just finishes the activity.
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

public class GenerateURLActivity extends AppCompatActivity {

    EditText urlEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_url);
        urlEditText = findViewById(R.id.generate_url_activity_urlEditText);
    }

    public void doneButton(View view) {

        // The only check is that the field is non-empty, so a value without a scheme is stored
        // unchanged.
        if(!urlEditText.getText().toString().isEmpty()) {
            String req =  urlEditText.getText().toString();
            // "url" matches the type string OpenActivity sets for scanned URL codes.
            Utility.saveGeneratedQRCodeToDatabase(App.realm,  "url", req);
            Toast.makeText(GenerateURLActivity.this, "QRCode Created", Toast.LENGTH_SHORT).show();
            // The field is cleared only after a successful save.
            urlEditText.setText("");
        }

        else {
            Toast.makeText(GenerateURLActivity.this, "url is empty", Toast.LENGTH_SHORT).show();
        }
    }

    public void generate_url_activity_backButtonListener(View view) {
        finish();
    }
}
