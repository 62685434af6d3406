/*
 * Static helpers for a QR scanner app: they save scanned and generated text to Realm, sort text
 * into a kind by its prefix, turn saved text back into a Barcode, draw a QR bitmap and show an
 * exit dialog. whatIsThis is the hub of the parsing path. It calls the isValid helpers in a fixed
 * order, and barcodeOfContent fills Barcode fields from its result. No state is kept between
 * calls.
 */
package com.la.scan.qr.code.reader.free.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.la.scan.qr.code.reader.free.App;
import com.la.scan.qr.code.reader.free.R;
import com.la.scan.qr.code.reader.free.model.GeneratedQRData;
import com.la.scan.qr.code.reader.free.model.QRData;
import com.la.scan.qr.code.reader.free.model.Result;
import com.la.scan.qr.code.reader.free.model.StrTupple;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Utility {
    public static final String TAG = "Utility";

    /**
     * Nothing is written unless both strings are non-empty, and a null type or content throws
     * NullPointerException from isEmpty. A Realm object may only be created between
     * beginTransaction and commitTransaction.
     */
    public static void saveGeneratedQRCodeToDatabase(Realm realm, String type, String content) {
        if (!type.isEmpty() && !content.isEmpty()) {
            realm.beginTransaction();
            GeneratedQRData generatedQRData = App.realm.createObject(GeneratedQRData.class);
            generatedQRData.setType(type);
            generatedQRData.setContent(content);
            realm.commitTransaction();
        }
    }

    /**
     * Works like saveGeneratedQRCodeToDatabase but also stores the date string exactly as given,
     * with no check on it.
     */
    public static void saveQRCodeToDatabase(final Realm realm, String type, String content, String date) {
        if (!type.isEmpty() && !content.isEmpty()) {
            realm.beginTransaction();
            QRData qrData = App.realm.createObject(QRData.class);
            qrData.setType(type);
            qrData.setContent(content);
            qrData.setDate(date);
            realm.commitTransaction();
        }
    }

    public static StrTupple whatIsThis(String str) {
        StrTupple tupple = new StrTupple();
        if (isValidURL(str).valid) {
            //url
            tupple.type = "url";
            tupple.value = str;
            return tupple;
        } else if (isValidPhoneNumber(str).valid) {
            //phone
            tupple.type = "phoneNumber";
            tupple.value = isValidPhoneNumber(str).value;
            return tupple;
        } else if (isValidEmailAddress(str).valid) {
            //email
            tupple.type = "email";
            tupple.value = isValidEmailAddress(str).value;
            return tupple;
        } else if (isValidGeo(str).valid) {
            //location
            tupple.type = "geo";
            tupple.value = isValidGeo(str).value;
            return tupple;
        } else {
            //none
            tupple.type = "dontKnow";
            tupple.value = str;
            return tupple;
        }
    }

    /**
     * Rebuilds a Barcode from saved content, so the list screens can open a row in OpenActivity.
     * Only the part that whatIsThis finds is filled; a "geo" value is read as "lat,lng", and a "?"
     * query after it is left out.
     */
    public static Barcode barcodeOfContent(String content) {
        StrTupple tupple = whatIsThis(content);
        Barcode barcode = new Barcode();
        barcode.rawValue = content;
        barcode.displayValue = content;
        if (tupple.type.equals("url")) {
            barcode.url = new Barcode.UrlBookmark();
            barcode.url.url = tupple.value;
        } else if (tupple.type.equals("phoneNumber")) {
            barcode.phone = new Barcode.Phone();
            barcode.phone.number = tupple.value;
        } else if (tupple.type.equals("email")) {
            barcode.email = new Barcode.Email();
            barcode.email.address = tupple.value;
        } else if (tupple.type.equals("geo")) {
            // The regex splits on either character: "1.5,2.5?z=10" gives ["1.5", "2.5", "z=10"],
            // and only the first two parts are used.
            String[] latLng = tupple.value.split("[,?]");
            barcode.geoPoint = new Barcode.GeoPoint();
            // A value with no comma throws ArrayIndexOutOfBoundsException on latLng[1], and a part
            // that is not a number throws NumberFormatException. Neither is caught here.
            barcode.geoPoint.lat = Double.parseDouble(latLng[0]);
            barcode.geoPoint.lng = Double.parseDouble(latLng[1]);
        }
        return barcode;
    }

    /**
     * On both branches value holds the input unchanged, so callers only need to look at valid.
     */
    static Result isValidURL(String str) {
        Result result = new Result();
        if (str.startsWith("http")) {
            result.valid = true;
            result.value = str;
            return result;
        } else {
            result.valid = false;
            result.value = str;
            return result;
        }
    }

    static Result isValidPhoneNumber(String str) {
        Result result = new Result();
        if (str.startsWith("tel:") || str.startsWith("TEL:")) {
            // Keeps the text after the first colon, e.g. "tel:555123" gives "555123" and a bare
            // "tel:" gives "".
            String[] strSplit = str.split(":", 2);
            result.valid = true;
            result.value = strSplit[1];
            return result;
        } else {
            result.valid = false;
            result.value = str;
            return result;
        }
    }

    static Result isValidEmailAddress(String str) {
        Result result = new Result();
        if (str.startsWith("mailto:")) {
            String[] strSplit = str.split(":", 2);
            result.valid = true;
            result.value = strSplit[1];
            return result;
        } else {
            result.valid = false;
            result.value = str;
            return result;
        }
    }

    /**
     * A bare "geo:" splits to ["geo"], since split with no limit drops trailing empty strings, so
     * strSplit[1] throws ArrayIndexOutOfBoundsException.
     */
    static Result isValidGeo(String str) {
        Result result = new Result();
        if (str.startsWith("geo:")) {
            // "geo:1.5,2.5" gives "1.5,2.5", but any further colon cuts the value short.
            String[] strSplit = str.split(":");
            result.valid = true;
            result.value = strSplit[1];
            return result;
        } else {
            result.valid = false;
            result.value = str;
            return result;
        }
    }

    // get the current date in required format
    public static String getDateString() {
        // The formatter is built on each call, so no instance is shared between threads. It uses
        // the device's default time zone and locale and gives a four-digit year, then two-digit
        // month and day, joined by hyphens.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        return simpleDateFormat.format(date);
    }

    public static Bitmap giveCGImageOfContent(String content) {
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            // Draws a 500 by 500 pixel QR matrix. Content the writer cannot encode raises
            // WriterException, which is caught below, so callers must handle a null bitmap.
            BitMatrix bitMatrix = multiFormatWriter.encode(content, BarcodeFormat.QR_CODE, 500, 500);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            return barcodeEncoder.createBitmap(bitMatrix);
        } catch (WriterException er) {
            er.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a dialog with no title from my_exit_dialog. Exit closes every activity in the task
     * through finishAffinity, No just dismisses the dialog, and Rate opens the store page for this
     * package.
     */
    public static void showExitDialog(final Activity activity) {

        final Dialog alertDialog = new Dialog(activity);

        // A window feature must be requested before setContentView, so this call has to stay ahead
        // of the one below.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View alertDialogLayout = View.inflate(activity, R.layout.my_exit_dialog, null);

        TextView exitTextView = alertDialogLayout.findViewById(R.id.exit_dialog_exitTextView);
        TextView rateTextView = alertDialogLayout.findViewById(R.id.exit_dialog_rateTextView);
        TextView noTextView = alertDialogLayout.findViewById(R.id.exit_dialog_noTextView);
        TextView sponTextView = alertDialogLayout.findViewById(R.id.exit_dialog_sponTextView);

        exitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finishAffinity();
            }
        });

        noTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        rateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // When no installed app handles the market: scheme, startActivity throws
                    // ActivityNotFoundException. The catch turns that into a short toast.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (Exception e) {
                    Toast.makeText(activity, "Operation Not Supported", Toast.LENGTH_SHORT).show();
                }
            }
        });

        alertDialog.setContentView(alertDialogLayout);
        // The transparent window background lets the inflated layout's own background show in
        // place of the default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
    }
}
