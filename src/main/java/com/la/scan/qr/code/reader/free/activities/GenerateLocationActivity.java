/*
 * Joins a latitude and a longitude typed by the user into a geo: string and saves it with the tag
 * "geo" through Utility.saveGeneratedQRCodeToDatabase. It then shows a toast and clears both
 * fields.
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

public class GenerateLocationActivity extends AppCompatActivity {

    public static final String TAG = "GenerateLocationActivity";
    EditText latitudeEditText;
    EditText longitudeEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_location);

        latitudeEditText = findViewById(R.id.generate_location_activity_latitudeEditText);
        longitudeEditText = findViewById(R.id.generate_location_activity_longitudeEditText);

    }

    public void doneButton(View view) {

        // Both fields must be non-empty, and their text is joined exactly as typed, so latitude
        // 12.5 and longitude -3.25 give geo:12.5,-3.25.
        if(!latitudeEditText.getText().toString().isEmpty() && !longitudeEditText.getText().toString().isEmpty()) {
            String req = "geo:"  + latitudeEditText.getText().toString() + "," + longitudeEditText.getText().toString();

            // "geo" matches the type string OpenActivity uses for scanned location codes.
            Utility.saveGeneratedQRCodeToDatabase(App.realm,  "geo", req);
            Toast.makeText(GenerateLocationActivity.this, "QR Code Generated", Toast.LENGTH_SHORT).show();
            // Clearing happens only on the saved path, so the inputs stay in place when the
            // empty-field toast is shown.
            latitudeEditText.setText("");
            longitudeEditText.setText("");
        }

        else {
            Toast.makeText(GenerateLocationActivity.this, "fields are empty", Toast.LENGTH_SHORT).show();
        }
    }

    public void generate_location_activity_backButtonListener(View view) {
        finish();
    }
}
