/*
 * Displays a barcode passed in the launching intent under the "barcode" extra. onCreate shows an
 * image built by Utility from the raw value, then hands the barcode to exactly one handler, picked
 * by which structured field is set: geo, then phone, then email, then URL, else plain text. Each
 * handler sets the shared type and content fields and saves them through Utility unless the
 * activity was recreated. It then adds label and value rows to the bottom layout and wires the
 * action button, which the text handler hides.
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
import com.la.scan.qr.code.reader.free.App;
import com.la.scan.qr.code.reader.free.R;
import com.la.scan.qr.code.reader.free.utils.Utility;

import java.util.Locale;

/**
 * Shows one scanned barcode, picks a single handler for it and saves it as a history record the
 * first time onCreate runs; a recreated activity does not save it again.
 */
public class ResultShowActivity extends AppCompatActivity {

    public static final String TAG = "ResultShowActivity";

    /*
     *
     * Variables
     * */
    String type = "";
    /**
     * Set by whichever handler runs, always to the barcode's raw value. The type is one of geo,
     * phoneNumber, email, url or dontKnow, the same strings the adapters map to icons.
     */
    String content = "";
    // True when the activity is recreated, so the scan it saved before is not saved twice
    boolean restored;

    Barcode barcode;

    /*
     * Views
     * */
    TextView resultTypeTextView;
    Button actionButton;
    LinearLayout bottomLinearLayout;
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_show);
        // Computed before any handler runs, because every handler reads this flag to decide
        // whether to save.
        restored = savedInstanceState != null;


        // Get The passed Barcode Object
        Intent i = getIntent();
        if(i != null){
            // getParcelableExtra returns null when no "barcode" extra was put, and barcode is
            // dereferenced below without a check, so whoever starts this activity must always
            // supply it.
            barcode = i.getParcelableExtra("barcode");
        }

        // Get the views
        resultTypeTextView = findViewById(R.id.result_show_activity_resultTypeTextView);
        actionButton = findViewById(R.id.result_show_activity_actionButton);
        bottomLinearLayout = findViewById(R.id.result_show_activity_bottomLinearLayout);
        imageView = findViewById(R.id.result_show_activity_qrCodeImageView);

        // Set The stuff

        imageView.setImageBitmap(Utility.giveCGImageOfContent(barcode.rawValue));

        // Order matters: a barcode with several structured fields set is handled only by the first
        // match, so a geo point wins over a phone number. Anything with none of the four falls
        // through to plain text.
        if (barcode.geoPoint != null) {
            // Geo
            handleGeo(barcode);
        }else if (barcode.phone != null) {
            // Phone
            handlePhone(barcode);
        }else if (barcode.email != null) {
            // Email
            handleEmail(barcode);
        }else if (barcode.url != null) {
            // URL
            handleURL(barcode);
        }else {
            // Handle text
            handleText(barcode);
        }
        App.setBanner(this);
    }

    // All save to db logic remains here as well
    public void handleGeo(Barcode barcode){
        Log.i(TAG, "geo");
        resultTypeTextView.setText("Location");

        // Save to db
        type = "geo";
        content = barcode.rawValue;

        // Set the button text
        actionButton.setText("Open");

        // Save to database
        if (!restored) Utility.saveQRCodeToDatabase(App.realm, type, content, Utility.getDateString());

        // Setup the bottom text data
        addTextView(bottomLinearLayout, "Latitude", 0);
        // Rows go in label and value pairs. Style 0 makes the smaller black label and 1 the larger
        // gray value; the order of the calls sets the order of the rows.
        addTextView(bottomLinearLayout, String.valueOf(barcode.geoPoint.lat), 1);
        addTextView(bottomLinearLayout, "Longitude", 0);
        addTextView(bottomLinearLayout, String.valueOf(barcode.geoPoint.lng), 1);

        // Set Eh button action

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try{

                    // Locale.ENGLISH keeps a dot as the decimal separator whatever the device
                    // locale. For example, lat 48.8584 and lng 2.2945 give
                    // q=loc:48.858400,2.294500, because %f prints six decimals.
                    String uriString = String.format(Locale.ENGLISH, "http://maps.google.com/maps?q=loc:%f,%f", barcode.geoPoint.lat, barcode.geoPoint.lng);
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse(uriString));
                    startActivity(intent);

                } catch(Exception e){
                    // Any exception from building or starting the intent, including no app able to
                    // view it, ends in a short toast instead of a crash.
                    Toast.makeText(ResultShowActivity.this, "Error", Toast.LENGTH_SHORT).show();
                }



            }
        });
    }
    public void handlePhone(Barcode barcode){
        Log.i(TAG, "phone");
        resultTypeTextView.setText("Phone");

        // Save to db
        type = "phoneNumber";
        content = barcode.rawValue;

        // Save to database
        if (!restored) Utility.saveQRCodeToDatabase(App.realm, type, content, Utility.getDateString());

        // Setup the bottom text data
        addTextView(bottomLinearLayout, "Phone Number", 0);
        addTextView(bottomLinearLayout, String.valueOf(barcode.phone.number), 1);

        // Set The Button Stuff

        actionButton.setText("Open");
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Open the dialer with the number
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only fills the number into the dialer, and the user still places the
                // call.
                intent.setData(Uri.parse("tel:" + barcode.phone.number));
                startActivity(intent);
            }
        });
    }
    public void handleEmail(Barcode barcode){
        Log.i(TAG, "email");
        resultTypeTextView.setText("Email");

        // Save to db
        type = "email";
        content = barcode.rawValue;

        // Set the button text
        actionButton.setText("Send");

        // Save to database
        if (!restored) Utility.saveQRCodeToDatabase(App.realm, type, content, Utility.getDateString());

        // Setup the bottom text data
        addTextView(bottomLinearLayout, "Subject", 0);
        // String.valueOf shows a missing subject, address or body as the text null instead of
        // throwing.
        addTextView(bottomLinearLayout, String.valueOf(barcode.email.subject), 1);
        addTextView(bottomLinearLayout, "Address", 0);
        addTextView(bottomLinearLayout, String.valueOf(barcode.email.address), 1);
        addTextView(bottomLinearLayout, "Type", 0);
        addTextView(bottomLinearLayout, String.valueOf(barcode.email.type), 1);
        addTextView(bottomLinearLayout, "Body", 0);
        addTextView(bottomLinearLayout, String.valueOf(barcode.email.body), 1);

        // Set Eh button action

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                // message/rfc822 narrows the targets to apps that handle email messages.
                // EXTRA_EMAIL must be a String array even for a single address.
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_EMAIL,new String[]{barcode.email.address});
                intent.putExtra(Intent.EXTRA_SUBJECT,barcode.email.subject);
                intent.putExtra(Intent.EXTRA_TEXT,barcode.email.body);
                try {
                    // The chooser lets the user pick among matching apps. If none can take the
                    // intent, ActivityNotFoundException is caught and a toast is shown.
                    startActivity(Intent.createChooser(intent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(ResultShowActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    public void handleURL(Barcode barcode){
        Log.i(TAG, "url");
        resultTypeTextView.setText("URL");

        // Save to db
        type = "url";
        content = barcode.rawValue;

        // Set The button text
        actionButton.setText("Open");

        // Save to database
        if (!restored) Utility.saveQRCodeToDatabase(App.realm, type, content, Utility.getDateString());

        // Setup the bottom text data
        addTextView(bottomLinearLayout, "URL", 0);
        // The row shows displayValue, while the button tries url.url first.
        addTextView(bottomLinearLayout, String.valueOf(barcode.displayValue), 1);

        // Set Button Action
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Check the url is valid or not
                Uri webpage = Uri.parse(barcode.url.url);
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                // resolveActivity returns null when no installed app can view the URI. In that
                // case the displayValue text is tried as a URI, and a toast appears only if that
                // also has no handler.
                if (intent.resolveActivity(getPackageManager()) != null) {

                    startActivity(intent);
                } else {
                    Uri webpage1 = Uri.parse(barcode.displayValue);
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, webpage1);
                    if (intent1.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent1);
                    }else {
                        Toast.makeText(ResultShowActivity.this, "Error", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
    public void handleText(Barcode barcode){
        Log.i(TAG, "text");
        resultTypeTextView.setText("Text");
        // Save to db
        type = "dontKnow";
        content = barcode.rawValue;

        // Save to database
        if (!restored) Utility.saveQRCodeToDatabase(App.realm, type, content, Utility.getDateString());

        // Setup the bottom text data
        addTextView(bottomLinearLayout, "Text", 0);
        addTextView(bottomLinearLayout, String.valueOf(barcode.displayValue), 1);

        // Plain text has no action, so the button is removed with GONE, which also frees its space
        // in the layout, unlike INVISIBLE.
        actionButton.setVisibility(View.GONE);
    }

    // Helper Methods
    public void addTextView(ViewGroup layout, String text, int style) {
        // Style 0 gives a 16sp black label. Any other value, which is 1 at every call here, gives
        // an 18sp dark gray value. Each view is appended to the end of layout.
        if(style == 0){
            TextView label = new TextView(this);
            label.setText(text);
            label.setTextSize(16);
            label.setTextColor(getResources().getColor(android.R.color.black));
            layout.addView(label);
        }else {
            TextView label = new TextView(this);
            label.setText(text);
            label.setTextSize(18);
            label.setTextColor(getResources().getColor(android.R.color.darker_gray));
            layout.addView(label);
        }
    }
    // Helper
    public void yalgarHo(View v){

    }

    // Button Listeners
    public void result_show_activity_backButtonListener(View v){
        // finish closes this screen and returns to the activity beneath it. The public View-taking
        // signature is the shape a layout onClick attribute calls.
        finish();
    }
}
