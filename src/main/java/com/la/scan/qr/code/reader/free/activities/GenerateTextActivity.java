/*
 * Saves free text exactly as typed, with no scheme prefix, under the tag "dontKnow" through
 * Utility.saveGeneratedQRCodeToDatabase, then clears the input.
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

public class GenerateTextActivity extends AppCompatActivity {

    EditText textEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_text);
        textEditText = findViewById(R.id.generate_text_activity_textEditText);
    }

    public void doneButton(View view) {

        // Empty input shows a toast and saves nothing. Whitespace-only text is not empty by
        // isEmpty, so it is saved.
        if(!textEditText.getText().toString().isEmpty()) {
            String req = textEditText.getText().toString();
            // "dontKnow" is the same type string OpenActivity gives to codes that match none of
            // its geo, phone, email or URL cases.
            Utility.saveGeneratedQRCodeToDatabase(App.realm,  "dontKnow", req);
            Toast.makeText(GenerateTextActivity.this, "QRCode Created", Toast.LENGTH_SHORT).show();
            textEditText.setText("");

        }

        else {
            Toast.makeText(GenerateTextActivity.this, "Text is empty", Toast.LENGTH_SHORT).show();
        }

    }

    public void generate_text_activity_backButtonListener(View view) {
        finish();
    }
}
