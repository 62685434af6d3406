// Stand-in for Mobile Vision's BarcodeDetector (not served): decodes a QR code in a frame's
// bitmap with ZXing and fills a Barcode from the text with ZXing's result parsers.
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class BarcodeDetector extends Detector<Barcode> {

    @Override
    public SparseArray<Barcode> detect(Frame frame) {
        SparseArray<Barcode> barcodes = new SparseArray<>();
        Bitmap bitmap = frame.getBitmap();
        if (bitmap == null) {
            return barcodes;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            Result result = new QRCodeReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            // At most one code per frame, always under key 0, unlike Mobile Vision, which can
            // report several codes in one frame.
            barcodes.put(0, toBarcode(result));
        } catch (ReaderException e) {
            // no code in this frame
        }
        return barcodes;
    }

    private static Barcode toBarcode(Result result) {
        Barcode barcode = new Barcode();
        ParsedResult parsed = ResultParser.parseResult(result);
        barcode.rawValue = result.getText();
        barcode.displayValue = parsed.getDisplayResult();
        switch (parsed.getType()) {
            case URI:
                barcode.url = new Barcode.UrlBookmark();
                barcode.url.url = ((URIParsedResult) parsed).getURI();
                break;
            case TEL:
                barcode.phone = new Barcode.Phone();
                barcode.phone.number = ((TelParsedResult) parsed).getNumber();
                break;
            case EMAIL_ADDRESS:
                EmailAddressParsedResult email = (EmailAddressParsedResult) parsed;
                barcode.email = new Barcode.Email();
                barcode.email.address = email.getTos() == null || email.getTos().length == 0 ? null : email.getTos()[0];
                barcode.email.subject = email.getSubject();
                barcode.email.body = email.getBody();
                break;
            case GEO:
                barcode.geoPoint = new Barcode.GeoPoint();
                barcode.geoPoint.lat = ((GeoParsedResult) parsed).getLatitude();
                barcode.geoPoint.lng = ((GeoParsedResult) parsed).getLongitude();
                break;
            default:
                break;
        }
        return barcode;
    }

    public static class Builder {

        public Builder(Context context) {
        }

        /**
         * Only QR codes are decoded, the one format that the app asks for.
         */
        public Builder setBarcodeFormats(int formats) {
            // The formats argument is ignored here, whereas Mobile Vision's builder limits
            // detection to the given format bits. QRCodeReader decodes only QR codes whatever is
            // passed.
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
