/*
 * Builds a mailto string from four text fields and passes it, with the tag "email" and App.realm,
 * to Utility.saveGeneratedQRCodeToDatabase. onCreate binds the fields first. doneButton then reads
 * them, checks them, joins them into one string, saves it and clears the form. The back handler
 * only closes the screen.
 */
package com.la.scan.qr.code.reader.free.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.la.scan.qr.code.reader.free.App;
import com.la.scan.qr.code.reader.free.R;
import com.la.scan.qr.code.reader.free.utils.Utility;

public class GenerateEmailActivity extends AppCompatActivity {

    public static final String TAG = "GenerateEmailActivity";

    EditText emailEditText;
    EditText ccEditText;
    EditText subjectEditText;
    EditText bodyEditText;
    Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_email);

        emailEditText = findViewById(R.id.generate_email_activity_emailAddressEditText);
        ccEditText = findViewById(R.id.generate_email_activity_ccEditText);
        subjectEditText = findViewById(R.id.generate_email_activity_subjectEditText);
        bodyEditText = findViewById(R.id.generate_email_activity_bodyEditText);
        doneButton = findViewById(R.id.generate_email_activity_doneButton);
    }

    public void doneButton(View view) {

        // Address, subject and body must all be non-empty. Cc alone may be blank, and an empty cc
        // is left out of the query rather than sent as an empty parameter.
        if(!emailEditText.getText().toString().isEmpty() && !subjectEditText.getText().toString().isEmpty() &&
                !bodyEditText.getText().toString().isEmpty()) {

            String req = "mailto:" + emailEditText.getText().toString();

            // Subject and body are percent-encoded, so "&", "?" and "#" stay inside their values.
            String subject = Uri.encode(subjectEditText.getText().toString());
            String body = Uri.encode(bodyEditText.getText().toString());

            if (ccEditText.getText().toString().isEmpty()) {
                req = req + "?subject=" + subject + "&body=" + body;
            }
            else {
                req = req + "?cc=" + ccEditText.getText().toString()+ "&subject=" +
                        subject + "&body=" + body;
            }
            // The tag "email" is the same type string OpenActivity assigns to scanned email codes.
            Utility.saveGeneratedQRCodeToDatabase(App.realm,  "email", req);
            Toast.makeText(GenerateEmailActivity.this, "Email Code Generated", Toast.LENGTH_SHORT).show();
            // All four fields, cc included, are reset only on the saved path, so the form is blank
            // for the next code.
            emailEditText.setText("");
            ccEditText.setText("");
            subjectEditText.setText("");
            bodyEditText.setText("");
        }

        else {
            Toast.makeText(GenerateEmailActivity.this, "fields are empty", Toast.LENGTH_SHORT).show();
        }
    }

    public void generate_email_activity_backButtonListener(View view) {
        finish();
    }
}
