/*
 * Shows one scanned code. It reads a Barcode parcelable from the launching intent, draws an image
 * of its raw value and runs one handler, picked by the first non-null field in the order geoPoint,
 * phone, email, url, with plain text as the fallback. Each handler sets the title and records a
 * type tag and the raw value in the type and content fields. It then appends label and value rows
 * to the bottom layout through addTextView, and either wires the action button to an outside app
 * or hides it. The type tags are the same strings the generator screens save with.
 */
package com.la.scan.qr.code.reader.free.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.vision.barcode.Barcode;
import com.la.scan.qr.code.reader.free.R;
import com.la.scan.qr.code.reader.free.utils.Utility;

import java.util.Locale;

public class OpenActivity extends AppCompatActivity {

    public static final String TAG = "OpenActivity";
    TextView resultTypeTextView;
    Button actionButton;
    LinearLayout bottomLinearLayout;
    ImageView imageView;

    /**
     * After a handler runs, type holds one of "geo", "phoneNumber", "email", "url" or "dontKnow",
     * and content holds the barcode's rawValue. Both stay empty until then.
     */
    String type = "", content = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open);

        Intent intent = getIntent();
        // Starts as an empty Barcode and is replaced by the "barcode" extra whenever getIntent()
        // returns an intent.
        Barcode barcode = new Barcode();

        if(intent != null) {
            barcode = intent.getParcelableExtra("barcode");
        }

        resultTypeTextView = findViewById(R.id.open_activity_resultTypeTextView);
        actionButton = findViewById(R.id.open_activity_actionButton);
        bottomLinearLayout = findViewById(R.id.open_activity_bottomLinearLayout);
        imageView = findViewById(R.id.open_activity_qrCodeImageView);

        // The image is built from rawValue before the dispatch, so every type shows the code
        // picture whatever handler runs.
        imageView.setImageBitmap(Utility.giveCGImageOfContent(barcode.rawValue));
        // Order matters: only the first non-null branch runs, so a barcode carrying both a phone
        // and an email is shown as a phone.
        if(barcode.geoPoint != null) {
            handleGeo(barcode);
        }
        else if (barcode.phone != null) {
           handlePhone(barcode);
        }
        else if(barcode.email != null) {
            handleEmail(barcode);
        }
        else if(barcode.url != null) {
            handleURL(barcode);
        }
        else {
            handleText(barcode);
        }

    }

    public void handleGeo(final Barcode barcode) {

        Log.i(TAG, "geo");
        resultTypeTextView.setText("Location");
        type = "geo";
        content = barcode.rawValue;

        actionButton.setText("Open");
        addTextView(bottomLinearLayout, "Latitude", 0);
        addTextView(bottomLinearLayout, String.valueOf(barcode.geoPoint.lat), 1);
        addTextView(bottomLinearLayout, "Longitude", 0);
        addTextView(bottomLinearLayout, String.valueOf(barcode.geoPoint.lng), 1);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Locale.ENGLISH keeps a dot as the decimal separator whatever the device
                    // locale, and %f prints six decimals, so 48.8584 and 2.2945 become
                    // q=loc:48.858400,2.294500.
                    String req = String.format(Locale.ENGLISH,
                            "http://maps.google.com/maps?q=loc:%f,%f", barcode.geoPoint.lat, barcode.geoPoint.lng);
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse(req));
                    startActivity(intent);
                } catch (Exception ex) {
                    Toast.makeText(OpenActivity.this, "Error", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void handlePhone(Barcode barcode) {
        Log.i(TAG, "phone");
        resultTypeTextView.setText("Phone");
        type = "phoneNumber";
        content = barcode.rawValue;

        addTextView(bottomLinearLayout, "Phone Number", 0);
        addTextView(bottomLinearLayout, String.valueOf(barcode.phone.number), 1);


        actionButton.setText("Open");
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + barcode.phone.number));
                startActivity(intent);
            }
        });
    }

    public void handleEmail(Barcode barcode) {
        Log.i(TAG, "email");
        resultTypeTextView.setText("Email");
        type = "email";
        content = barcode.rawValue;

        actionButton.setText("Send");

        addTextView(bottomLinearLayout, "Subject", 0);
        // String.valueOf turns a missing subject, address or body into the text "null" instead of
        // throwing.
        addTextView(bottomLinearLayout, String.valueOf(barcode.email.subject), 1);
        addTextView(bottomLinearLayout, "Address", 0);
        addTextView(bottomLinearLayout, String.valueOf(barcode.email.address), 1);
        addTextView(bottomLinearLayout, "Type", 0);
        addTextView(bottomLinearLayout, String.valueOf(barcode.email.type), 1);
        addTextView(bottomLinearLayout, "Body", 0);
        addTextView(bottomLinearLayout, String.valueOf(barcode.email.body), 1);

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent Email = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type asks for apps that handle email messages. EXTRA_EMAIL
                // expects an array, hence the one-element address list.
                Email.setType("message/rfc822");
                Email.putExtra(Intent.EXTRA_EMAIL, new String[]{ barcode.email.address});
                Email.putExtra(Intent.EXTRA_SUBJECT, barcode.email.subject);
                Email.putExtra(Intent.EXTRA_TEXT, barcode.email.body);
                try {
                    // The chooser lets the user pick a mail app, and if nothing can take the
                    // intent the ActivityNotFoundException becomes a toast.
                    startActivity(Intent.createChooser(Email, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(OpenActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    public void handleURL(final Barcode barcode) {
        Log.i(TAG, "url");
        resultTypeTextView.setText("URL");
        type = "url";
        content = barcode.rawValue;

        actionButton.setText("Open");
        addTextView(bottomLinearLayout, "URL", 0);
        addTextView(bottomLinearLayout, String.valueOf(barcode.displayValue), 1);

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // barcode.url.url is tried first. If no installed activity resolves it,
                // displayValue is parsed and tried next, and the Error toast appears only when
                // both fail.
                Uri webpage = Uri.parse(barcode.url.url);
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                if (intent.resolveActivity(getPackageManager()) != null) {

                    startActivity(intent);

                } else {
                    Uri webpage2 = Uri.parse(barcode.displayValue);
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, webpage2);

                    if (intent2.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent2);
                    } else {
                        Toast.makeText(OpenActivity.this, "Error", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

    }

    public void handleText(Barcode barcode) {
        Log.i(TAG, "text");
        resultTypeTextView.setText("Text");
        type = "dontKnow";
        content = barcode.rawValue;

        addTextView(bottomLinearLayout, "Text", 0);
        addTextView(bottomLinearLayout, String.valueOf(barcode.displayValue), 1);

        // Plain text has no action, so the button is removed from the layout rather than left
        // without a click listener.
        actionButton.setVisibility(View.GONE);
    }


    /**
     * style picks the look: 0 gives a 16sp black label, and any other value gives an 18sp dark
     * grey value line.
     */
    public void addTextView(ViewGroup viewGroup, String text, int style) {

        // Rows are appended in call order, so the handlers' label-then-value calls decide the
        // order on screen.
        if(style == 0) {
            TextView t = new TextView(this);
            t.setText(text);
            t.setTextSize(16);
            t.setTextColor(getResources().getColor(android.R.color.black));
            viewGroup.addView(t);
        } else {
            TextView t = new TextView(this);
            t.setText(text);
            t.setTextSize(18);
            t.setTextColor(getResources().getColor(android.R.color.darker_gray));
            viewGroup.addView(t);
        }

    }

    public void open_activity_backButtonListener(View view) {
        finish();
    }

    public void yalgarHo(View view) {
    }
}
