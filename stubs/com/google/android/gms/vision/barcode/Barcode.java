// Stand-in for Mobile Vision's Barcode (not served): the decoded value and, where the code holds
// one, its parsed location, phone, email or URL. Parcelable, as it travels in an Intent extra.
package com.google.android.gms.vision.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Has fewer fields than Mobile Vision's Barcode: no format, valueFormat, cornerPoints, Wi-Fi or
 * SMS data, so only these parsed kinds reach the app.
 */
public class Barcode implements Parcelable {

    public static final int QR_CODE = 256;

    public String rawValue;
    public String displayValue;
    public GeoPoint geoPoint;
    public Phone phone;
    public Email email;
    public UrlBookmark url;

    public static class GeoPoint implements Serializable {
        public double lat;
        public double lng;
    }

    public static class Phone implements Serializable {
        public String number;
    }

    public static class Email implements Serializable {
        public String address;
        public String subject;
        public String body;
        public int type;
    }

    public static class UrlBookmark implements Serializable {
        public String url;
    }

    public Barcode() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(rawValue);
        out.writeString(displayValue);
        out.writeSerializable(geoPoint);
        out.writeSerializable(phone);
        out.writeSerializable(email);
        out.writeSerializable(url);
    }

    public static final Creator<Barcode> CREATOR = new Creator<Barcode>() {
        @Override
        public Barcode createFromParcel(Parcel in) {
            Barcode barcode = new Barcode();
            barcode.rawValue = in.readString();
            barcode.displayValue = in.readString();
            barcode.geoPoint = (GeoPoint) in.readSerializable();
            barcode.phone = (Phone) in.readSerializable();
            barcode.email = (Email) in.readSerializable();
            barcode.url = (UrlBookmark) in.readSerializable();
            return barcode;
        }

        @Override
        public Barcode[] newArray(int size) {
            return new Barcode[size];
        }
    };
}
