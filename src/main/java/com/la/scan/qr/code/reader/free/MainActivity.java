/*
 * Hosts the app's four screens in one container and switches between them from a bottom navigation
 * bar. The four fragments are created once in onCreate and reused, so a tab shows the same
 * instance each time it is selected. Every switch goes through loadFragment, which replaces the
 * container and adds a back-stack entry. Back does not pop that stack: it moves to the scan tab,
 * and only on the scan tab does it offer to exit. Selecting settings also gives the shared
 * interstitial counter a turn before the screen switches.
 */
package com.la.scan.qr.code.reader.free;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.la.scan.qr.code.reader.free.fragments.GenerateFragment;
import com.la.scan.qr.code.reader.free.fragments.HistoryFragment;
import com.la.scan.qr.code.reader.free.fragments.ScanFragment;
import com.la.scan.qr.code.reader.free.fragments.SettingsFragment;
import com.la.scan.qr.code.reader.free.utils.Utility;

public class MainActivity extends AppCompatActivity {

    /**
     * Fragments
     */
    Fragment scanFragment;
    Fragment historyFragment;
    Fragment generateFragment;
    Fragment settingsFragment;

    /**
     * Returning true marks the tapped item as selected; returning false for an unknown id leaves
     * the selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_scan:
                    loadFragment(scanFragment);
                    return true;
                case R.id.navigation_history:

                    loadFragment(historyFragment);
                    return true;
                case R.id.navigation_generate:

                    loadFragment(generateFragment);
                    return true;
                case R.id.navigation_settings:

                    // Counts toward the interstitial limit. After the 200 ms delay the fragment is
                    // replaced whether or not an ad was shown.
                    App.showInterstitialAd();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadFragment(settingsFragment);

                        }
                    }, 200);
                    return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        scanFragment = new ScanFragment();
        historyFragment = new HistoryFragment();
        generateFragment = new GenerateFragment();
        settingsFragment = new SettingsFragment();
        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // Shows the scan screen at start. This first transaction is also added to the back stack.
        loadFragment(scanFragment);
    }


    private void loadFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

    }

    @Override
    public void onBackPressed() {
        BottomNavigationView navView = findViewById(R.id.nav_view);
        // Setting the selected id fires the listener above, which loads the scan fragment. Back
        // from any other tab therefore returns to scan and does not pop the back stack.
        if (R.id.navigation_scan != navView.getSelectedItemId()) {
            navView.setSelectedItemId(R.id.navigation_scan);
        } else {
            Utility.showExitDialog(this);
        }
    }
}
