/*
 * Tests the code generator screens under Robolectric. The generate helper builds a screen, fills
 * its EditTexts in order and taps done. The tests then check the GeneratedQRData rows in
 * App.realm, read by index in the order they were made, along with the latest toast and the form
 * left behind. The email case also gives its saved content to the ZXing ResultParser, to show that
 * a mailto string whose subject and body hold &, ?, # and = parses back to the text as typed.
 */
package com.la.scan.qr.code.reader.free.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.ads.InterstitialAd;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.la.scan.qr.code.reader.free.App;
import com.la.scan.qr.code.reader.free.R;
import com.la.scan.qr.code.reader.free.model.GeneratedQRData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GenerateJobsTest {

    /**
     * A new query on every call, so it sees rows saved since the previous call.
     */
    static List<GeneratedQRData> generated() {
        return App.realm.where(GeneratedQRData.class).findAll();
    }

    /**
     * Fills the fields in order, taps done, and returns the activity.
     */
    static Activity generate(Class<? extends Activity> screen, int doneId, int[] fieldIds, String... values) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // Needs at least as many values as field ids, or it throws; extra values are ignored.
        // Fields not listed keep their empty default.
        for (int k = 0; k < fieldIds.length; k++) {
            ((EditText) activity.findViewById(fieldIds[k])).setText(values[k]);
        }
        activity.findViewById(doneId).performClick();
        return activity;
    }

    /**
     * The same order as the values passed to generate: address, cc, subject, body.
     */
    static final int[] EMAIL_FIELDS = {R.id.generate_email_activity_emailAddressEditText,
            R.id.generate_email_activity_ccEditText, R.id.generate_email_activity_subjectEditText,
            R.id.generate_email_activity_bodyEditText};

    @Test
    public void optionsOpenTheFiveGeneratorsCountAndShowABanner() {
        InterstitialAd ad = App.mInterstitialAd;
        // Whatever count from 0 to 2 App starts at, three counted calls include the one that shows
        // the ad.
        Robolectric.buildActivity(GenerateOptionsActivity.class).setup();
        Robolectric.buildActivity(GenerateOptionsActivity.class).setup();
        GenerateOptionsActivity options = Robolectric.buildActivity(GenerateOptionsActivity.class).setup().get();
        assertNotSame("one of three counted calls shows the interstitial", ad, App.mInterstitialAd);
        // The ad container holds exactly one child, the banner.
        assertEquals(1, ((LinearLayout) options.findViewById(R.id.adLinearLayout)).getChildCount());
        int[] buttons = {R.id.generate_options_activity_locationButton, R.id.generate_options_activity_textButton,
                R.id.generate_options_activity_phoneButton, R.id.generate_options_activity_urlButton,
                R.id.generate_options_activity_emailButton};
        Class<?>[] screens = {GenerateLocationActivity.class, GenerateTextActivity.class,
                GeneratePhoneActivity.class, GenerateURLActivity.class, GenerateEmailActivity.class};
        // Buttons and screens are paired by index, and each click's intent is taken off the queue
        // before the next click.
        for (int k = 0; k < buttons.length; k++) {
            options.findViewById(buttons[k]).performClick();
            assertEquals(screens[k].getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());
        }
        options.findViewById(R.id.generate_options_activity_backButton).performClick();
        assertTrue(options.isFinishing());
    }

    @Test
    public void generatingAnEmailSavesItTellsAndClearsTheForm() {
        Activity email = generate(GenerateEmailActivity.class, R.id.generate_email_activity_doneButton,
                EMAIL_FIELDS, "a@example.com", "", "Hi", "Body");
        // The empty cc is left out of the mailto string entirely, not written as an empty cc=.
        assertEquals("email", generated().get(0).getType());
        assertEquals("mailto:a@example.com?subject=Hi&body=Body", generated().get(0).getContent());
        assertEquals("Email Code Generated", ShadowToast.getTextOfLatestToast());
        for (int id : EMAIL_FIELDS) {
            assertEquals("", ((EditText) email.findViewById(id)).getText().toString());
        }

        // Reserved characters in the subject and body must come back unchanged after parsing, so
        // the generator has to escape them in the content.
        generate(GenerateEmailActivity.class, R.id.generate_email_activity_doneButton,
                EMAIL_FIELDS, "a@example.com", "", "Q&A? #1", "x=1&y=2");
        EmailAddressParsedResult read = (EmailAddressParsedResult) ResultParser.parseResult(
                new Result(generated().get(1).getContent(), null, null, BarcodeFormat.QR_CODE));
        assertEquals("Q&A? #1", read.getSubject());
        assertEquals("x=1&y=2", read.getBody());
    }

    @Test
    public void eachGeneratorBuildsItsStringUnderItsType() {
        generate(GenerateTextActivity.class, R.id.generate_text_activity_doneButton,
                new int[]{R.id.generate_text_activity_textEditText}, "hello");
        generate(GenerateURLActivity.class, R.id.generate_url_activity_doneButton,
                new int[]{R.id.generate_url_activity_urlEditText}, "example.com");
        generate(GeneratePhoneActivity.class, R.id.generate_phone_activity_doneButton,
                new int[]{R.id.generate_phone_activity_phoneEditText}, "555 0100");
        generate(GenerateLocationActivity.class, R.id.generate_location_activity_doneButton,
                new int[]{R.id.generate_location_activity_latitudeEditText, R.id.generate_location_activity_longitudeEditText},
                "48.85", "2.35");
        generate(GenerateEmailActivity.class, R.id.generate_email_activity_doneButton,
                EMAIL_FIELDS, "a@example.com", "b@example.com", "Hi", "Body");
        // Plain text is saved as dontKnow, a phone gets a TEL: prefix, a location becomes
        // geo:lat,lng, and a URL is stored as typed with no scheme added; these are the same type
        // names the scan history uses.
        String[][] expected = {{"dontKnow", "hello"}, {"url", "example.com"}, {"phoneNumber", "TEL:555 0100"},
                {"geo", "geo:48.85,2.35"}, {"email", "mailto:a@example.com?cc=b@example.com&subject=Hi&body=Body"}};
        assertEquals(expected.length, generated().size());
        for (int k = 0; k < expected.length; k++) {
            assertEquals(expected[k][0], generated().get(k).getType());
            assertEquals(expected[k][1], generated().get(k).getContent());
        }
    }

    @Test
    public void emptyFieldsOnlyTell() {
        // No ids and no values: done is tapped on an empty form.
        generate(GenerateTextActivity.class, R.id.generate_text_activity_doneButton, new int[0]);
        assertEquals("Text is empty", ShadowToast.getTextOfLatestToast());
        generate(GenerateURLActivity.class, R.id.generate_url_activity_doneButton, new int[0]);
        assertEquals("url is empty", ShadowToast.getTextOfLatestToast());
        generate(GeneratePhoneActivity.class, R.id.generate_phone_activity_doneButton, new int[0]);
        assertEquals("phone number is empty", ShadowToast.getTextOfLatestToast());
        // With only latitude filled, one empty field is enough to refuse, and the form is not
        // cleared.
        Activity location = generate(GenerateLocationActivity.class, R.id.generate_location_activity_doneButton,
                new int[]{R.id.generate_location_activity_latitudeEditText}, "48.85");
        assertEquals("fields are empty", ShadowToast.getTextOfLatestToast());
        assertEquals("48.85", ((EditText) location.findViewById(R.id.generate_location_activity_latitudeEditText)).getText().toString());
        // An empty body is refused even though cc is filled. The first email test shows that cc
        // may be empty.
        generate(GenerateEmailActivity.class, R.id.generate_email_activity_doneButton,
                EMAIL_FIELDS, "a@example.com", "b@example.com", "Hi", "");
        assertEquals("fields are empty", ShadowToast.getTextOfLatestToast());
        // No case in this test saved a row.
        assertTrue(generated().isEmpty());
    }
}
