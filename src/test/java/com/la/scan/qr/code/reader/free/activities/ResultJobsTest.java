/*
 * Tests the two result screens under Robolectric. ResultShowActivity, reached from scanning, shows
 * the type label, a QR image, the code's fields and one action, and saves a QRData row with
 * today's date. OpenActivity, reached from the lists, shows the same label and image without
 * saving. Barcodes are built by hand with only the parsed parts a case needs and passed under
 * "barcode". The label follows the first parsed part present in the order geo, phone, email, url,
 * not the raw text.
 */
package com.la.scan.qr.code.reader.free.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.vision.barcode.Barcode;
import com.la.scan.qr.code.reader.free.App;
import com.la.scan.qr.code.reader.free.R;
import com.la.scan.qr.code.reader.free.model.QRData;
import com.la.scan.qr.code.reader.free.utils.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResultJobsTest {

    /**
     * setup runs create, start and resume, so the screen has shown and saved before this returns.
     */
    static <T extends Activity> T open(Class<T> screen, Barcode barcode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("barcode", barcode);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * raw fills both rawValue and displayValue, and the url part repeats it. Each flag adds one
     * parsed part with fixed values: lat 48.85, lng 2.35, number 5550100, and an email with
     * subject Hi and body Body.
     */
    static Barcode barcode(String raw, boolean geo, boolean phone, boolean email, boolean url) {
        Barcode barcode = new Barcode();
        barcode.rawValue = raw;
        barcode.displayValue = raw;
        if (geo) {
            barcode.geoPoint = new Barcode.GeoPoint();
            barcode.geoPoint.lat = 48.85;
            barcode.geoPoint.lng = 2.35;
        }
        if (phone) {
            barcode.phone = new Barcode.Phone();
            barcode.phone.number = "5550100";
        }
        if (email) {
            barcode.email = new Barcode.Email();
            barcode.email.address = "a@example.com";
            barcode.email.subject = "Hi";
            barcode.email.body = "Body";
        }
        if (url) {
            barcode.url = new Barcode.UrlBookmark();
            barcode.url.url = raw;
        }
        return barcode;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A new query on every call, so counts include the rows saved since the previous call.
     */
    static List<QRData> saved() {
        return App.realm.where(QRData.class).findAll();
    }

    @Test
    public void scanResultShowsSavesAndOpensTheMap() {
        ResultShowActivity result = open(ResultShowActivity.class, barcode("geo:48.85,2.35", true, false, false, false));
        assertEquals("Location", text(result, R.id.result_show_activity_resultTypeTextView));
        assertNotNull(((ImageView) result.findViewById(R.id.result_show_activity_qrCodeImageView)).getDrawable());
        LinearLayout bottom = result.findViewById(R.id.result_show_activity_bottomLinearLayout);
        // The second child of the bottom layout holds the latitude, the first value shown for a
        // location.
        assertEquals("48.85", ((TextView) bottom.getChildAt(1)).getText().toString());
        assertEquals(1, ((LinearLayout) result.findViewById(R.id.adLinearLayout)).getChildCount());

        assertEquals(1, saved().size());
        assertEquals("geo", saved().get(0).getType());
        assertEquals("geo:48.85,2.35", saved().get(0).getContent());
        // getDateString is called again here, so this assumes the day does not change between the
        // save and the check.
        assertEquals(Utility.getDateString(), saved().get(0).getDate());

        result.findViewById(R.id.result_show_activity_actionButton).performClick();
        // The map action writes coordinates with six decimals, so 48.85 becomes 48.850000.
        assertEquals("http://maps.google.com/maps?q=loc:48.850000,2.350000",
                shadowOf(result).getNextStartedActivity().getDataString());
        result.findViewById(R.id.result_show_activity_backButton).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void bothResultScreensTakeTheFirstTypeInOrderAndOnlyTheScanSaves() {
        // Each case sets two parts where it can, and the expected label is the earlier one in the
        // order geo, phone, email, url, or Text when none is set. Example: a barcode with phone
        // and email parts shows Phone.
        Object[][] cases = {
                {barcode("geo:1,2", true, true, false, false), "Location"},
                {barcode("tel:5550100", false, true, true, false), "Phone"},
                {barcode("mailto:a@example.com", false, false, true, true), "Email"},
                {barcode("https://example.com", false, false, false, true), "URL"},
                {barcode("hello", false, false, false, false), "Text"},
        };
        String[] types = {"geo", "phoneNumber", "email", "url", "dontKnow"};
        for (int k = 0; k < cases.length; k++) {
            Barcode barcode = (Barcode) cases[k][0];
            ResultShowActivity result = open(ResultShowActivity.class, barcode);
            assertEquals(cases[k][1], text(result, R.id.result_show_activity_resultTypeTextView));
            assertEquals(types[k], saved().get(k).getType());
            OpenActivity opened = open(OpenActivity.class, barcode);
            assertEquals(cases[k][1], text(opened, R.id.open_activity_resultTypeTextView));
            // Opening the same barcode in OpenActivity adds no row, so the count grows by one per
            // ResultShowActivity only.
            assertEquals(k + 1, saved().size());
        }
        ResultShowActivity text = open(ResultShowActivity.class, barcode("hello", false, false, false, false));
        // Plain text has no action, so the button is hidden.
        assertEquals(View.GONE, text.findViewById(R.id.result_show_activity_actionButton).getVisibility());
    }

    @Test
    public void resultActionsDialMailAndBrowseOrSayError() {
        ResultShowActivity phone = open(ResultShowActivity.class, barcode("tel:5550100", false, true, false, false));
        phone.findViewById(R.id.result_show_activity_actionButton).performClick();
        // A phone uses ACTION_DIAL, which opens the dialer with the number and does not place a
        // call.
        Intent dial = shadowOf(phone).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100", dial.getDataString());

        ResultShowActivity mail = open(ResultShowActivity.class, barcode("mailto:a@example.com", false, false, true, false));
        mail.findViewById(R.id.result_show_activity_actionButton).performClick();
        // The mail action is wrapped in a chooser, and the send intent is its EXTRA_INTENT.
        Intent send = shadowOf(mail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("a@example.com", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Hi", send.getStringExtra(Intent.EXTRA_SUBJECT));

        ResultShowActivity url = open(ResultShowActivity.class, barcode("https://example.com", false, false, false, true));
        url.findViewById(R.id.result_show_activity_actionButton).performClick();
        // With no activity that can view the URL, the screen shows an Error toast and starts
        // nothing. Once a browser is registered for the same intent, the same tap starts it.
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(url.getPackageManager()).addResolveInfoForIntent(browse, browser);
        url.findViewById(R.id.result_show_activity_actionButton).performClick();
        assertEquals("https://example.com", shadowOf(url).getNextStartedActivity().getDataString());
    }

    @Test
    public void openingASavedCodeShowsItWithoutSaving() {
        OpenActivity opened = open(OpenActivity.class, barcode("https://example.com", false, false, false, true));
        assertEquals("URL", text(opened, R.id.open_activity_resultTypeTextView));
        assertNotNull(((ImageView) opened.findViewById(R.id.open_activity_qrCodeImageView)).getDrawable());
        // The realm is still empty, so OpenActivity saved nothing.
        assertTrue(saved().isEmpty());
        opened.findViewById(R.id.open_activity_backButton).performClick();
        assertTrue(opened.isFinishing());
    }
}
