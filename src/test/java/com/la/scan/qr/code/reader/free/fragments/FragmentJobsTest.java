/*
 * Drives MainActivity under Robolectric through its scan, history and generate tabs, and checks
 * which activity each tab starts and which Barcode extra it carries. The helper main builds the
 * activity, switches the bottom navigation to a tab and drains the main looper, so the tab's
 * fragment is attached before a test looks it up. frameOf renders text into a QR bitmap that
 * BarcodeDetector decodes back with ZXing. Scan tests push frames straight into the fragment's
 * barcodeDetector, because CameraSource starts nothing and sends no frames. History and generate
 * tests save records through Utility into App.realm before building the activity, so the list
 * shows them from the start.
 */
package com.la.scan.qr.code.reader.free.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.la.scan.qr.code.reader.free.App;
import com.la.scan.qr.code.reader.free.MainActivity;
import com.la.scan.qr.code.reader.free.R;
import com.la.scan.qr.code.reader.free.activities.GenerateOptionsActivity;
import com.la.scan.qr.code.reader.free.activities.OpenActivity;
import com.la.scan.qr.code.reader.free.activities.ResultShowActivity;
import com.la.scan.qr.code.reader.free.utils.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FragmentJobsTest {

    static MainActivity main(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(tab);
        // Runs the fragment transaction posted by the tab switch. Without it, findFragmentById and
        // findViewById could still see the previous tab.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static Frame frameOf(String content) {
        // The tests rely on the decoded rawValue coming back equal to content.
        return new Frame.Builder().setBitmap(Utility.giveCGImageOfContent(content)).build();
    }

    @Test
    public void aScannedCodeOpensItsResult() {
        // The permission is granted before the activity is built. The next test leaves this out,
        // and so sees startCamera ask for CAMERA.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = main(R.id.navigation_scan);
        ScanFragment scan = (ScanFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // Runs detect and then the fragment's processor. The processor has to start
        // ResultShowActivity synchronously, because the next line reads the started intent without
        // idling the looper.
        scan.barcodeDetector.receiveFrame(frameOf("TEL:5550100"));
        Intent result = shadowOf(main).getNextStartedActivity();
        assertEquals(ResultShowActivity.class.getName(), result.getComponent().getClassName());
        Barcode barcode = result.getParcelableExtra("barcode");
        // rawValue keeps the prefix, but the TEL parse in toBarcode strips it: "TEL:5550100" gives
        // the number "5550100".
        assertEquals("TEL:5550100", barcode.rawValue);
        assertEquals("5550100", barcode.phone.number);
    }

    @Test
    public void aCodeOpensOnceWhileInViewAndTheCameraAsksFirst() {
        MainActivity main = main(R.id.navigation_scan);
        ScanFragment scan = (ScanFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        scan.startCamera();
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // Drops whatever was started so far, so each getNextStartedActivity below sees only what
        // the frames start.
        shadowOf(main).clearNextStartedActivities();

        // A blank 100x100 bitmap holds no code, so detect returns an empty array. The sequence
        // checks this: code opens, same code does nothing, empty frame does nothing, then the same
        // code opens again.
        Frame empty = new Frame.Builder().setBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)).build();
        scan.barcodeDetector.receiveFrame(frameOf("geo:48.85,2.35"));
        scan.barcodeDetector.receiveFrame(frameOf("geo:48.85,2.35"));
        Barcode barcode = shadowOf(main).getNextStartedActivity().getParcelableExtra("barcode");
        assertEquals(48.85, barcode.geoPoint.lat, 1e-9);
        assertNull("the same code in view opens once", shadowOf(main).getNextStartedActivity());
        scan.barcodeDetector.receiveFrame(empty);
        assertNull(shadowOf(main).getNextStartedActivity());
        scan.barcodeDetector.receiveFrame(frameOf("geo:48.85,2.35"));
        assertEquals(ResultShowActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void historyListsTheSavedScansAndOpensOne() {
        // Saved before the activity exists, so the history fragment finds it when it is first
        // shown.
        Utility.saveQRCodeToDatabase(App.realm, "url", "https://example.com", "2026-12-17");
        MainActivity main = main(R.id.navigation_history);
        RecyclerView list = main.findViewById(R.id.history_fragment_recyclerView);
        assertEquals(1, list.getChildCount());
        assertEquals("https://example.com", ((TextView) main.findViewById(R.id.history_item_contentTextView)).getText().toString());
        assertEquals("2026-12-17", ((TextView) main.findViewById(R.id.history_item_dateTextView)).getText().toString());
        ImageView icon = main.findViewById(R.id.history_item_imageView);
        // The icon follows the saved type: "url" selects R.drawable.url, and getCreatedFromResId
        // reports which resource built the drawable.
        assertEquals(R.drawable.url, shadowOf(icon.getDrawable()).getCreatedFromResId());

        list.getChildAt(0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(OpenActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://example.com", ((Barcode) open.getParcelableExtra("barcode")).url.url);

        // Saved while history is already on screen. Switching tabs away and back is what makes the
        // list read the store again.
        Utility.saveQRCodeToDatabase(App.realm, "geo", "geo:48.85,2.35?z=15", "2026-12-17");
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_scan);
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_history);
        shadowOf(Looper.getMainLooper()).idle();
        list = main.findViewById(R.id.history_fragment_recyclerView);
        assertEquals("read again when shown", 2, list.getChildCount());
        list.getChildAt(1).performClick();
        // The longitude parses to 2.35 even though the saved text carries "?z=15". The newest
        // record sits at index 1, in save order.
        assertEquals(2.35, ((Barcode) shadowOf(main).getNextStartedActivity().getParcelableExtra("barcode")).geoPoint.lng, 1e-9);
    }

    @Test
    public void generatedCodesListAndOpenWithTheirImage() {
        Utility.saveGeneratedQRCodeToDatabase(App.realm, "geo", "geo:48.85,2.35");
        MainActivity main = main(R.id.navigation_generate);
        RecyclerView list = main.findViewById(R.id.generate_fragment_recyclerView);
        assertEquals("geo:48.85,2.35", ((TextView) main.findViewById(R.id.generated_item_contentTextView)).getText().toString());

        list.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Builds OpenActivity from the intent the list started, so its setup reads the same
        // extras. Geo content shows as "Location", with a QR image drawn.
        OpenActivity open = Robolectric.buildActivity(OpenActivity.class, intent).setup().get();
        assertEquals("Location", ((TextView) open.findViewById(R.id.open_activity_resultTypeTextView)).getText().toString());
        assertTrue(((ImageView) open.findViewById(R.id.open_activity_qrCodeImageView)).getDrawable() != null);

        main.findViewById(R.id.generate_fragment_generateButton).performClick();
        assertEquals(GenerateOptionsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
