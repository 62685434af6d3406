/*
 * Runs live QR scanning. onCreateView builds a QR-only BarcodeDetector and a CameraSource that
 * feeds it frames. It starts and stops the camera with the preview surface, and it installs a
 * processor that gets each frame's detections. Starting needs the camera permission: startCamera
 * asks for it when it is missing, and onRequestPermissionsResult calls startCamera again once it
 * is granted. Across frames, the processor compares each code to lastValue before starting
 * ResultShowActivity with the Barcode under "barcode".
 */
package com.la.scan.qr.code.reader.free.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.la.scan.qr.code.reader.free.R;
import com.la.scan.qr.code.reader.free.activities.ResultShowActivity;

import java.io.IOException;

/**
 * Camera preview with a QR code detector. A code opens ResultShowActivity once while it stays in
 * view, not once a frame.
 */
public class ScanFragment extends Fragment {

    /**
     * Matched in onRequestPermissionsResult to recognise the answer to this request.
     */
    private static final int CAMERA_REQUEST = 1;

    SurfaceView surfaceView;
    BarcodeDetector barcodeDetector;
    CameraSource cameraSource;
    /**
     * The code last opened, cleared when a frame shows none.
     */
    String lastValue;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scan, container, false);
        surfaceView = view.findViewById(R.id.scan_fragment_surfaceView);

        // Limited to QR_CODE, so other symbologies in view never reach the processor.
        barcodeDetector = new BarcodeDetector.Builder(getContext()).setBarcodeFormats(Barcode.QR_CODE).build();
        // Each frame the camera captures goes to barcodeDetector, which passes its results to the
        // processor set below.
        cameraSource = new CameraSource.Builder(getContext(), barcodeDetector).build();

        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                // The camera needs an existing surface to draw into, so it starts from this
                // callback and not from onCreateView.
                startCamera();
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                // The camera stops with the surface and starts again on the next surfaceCreated.
                cameraSource.stop();
            }
        });

        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                SparseArray<Barcode> barcodes = detections.getDetectedItems();
                // A frame without a code clears lastValue, so the same code brought back into view
                // opens a new result.
                if (barcodes.size() == 0) {
                    lastValue = null;
                    return;
                }
                // Only the first code of a frame is used; any others in it are ignored.
                Barcode barcode = barcodes.valueAt(0);
                // A repeat of the last code was already handled. A null activity means the
                // fragment is detached, and starting an activity from it would throw.
                if (barcode.rawValue.equals(lastValue) || getActivity() == null) {
                    return;
                }
                // Set before the start, so later frames of this code are skipped. Example: frames
                // A, A, none, A open the result twice.
                lastValue = barcode.rawValue;
                Intent intent = new Intent(getActivity(), ResultShowActivity.class);
                // Barcode is Parcelable, so the parsed parts (geo, phone, email, url) travel with
                // it.
                intent.putExtra("barcode", barcode);
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Asks for the camera permission when it is missing; the camera starts once it is given.
     */
    void startCamera() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Fragment.requestPermissions sends the answer to this fragment's
            // onRequestPermissionsResult, not to the activity.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST);
            return;
        }
        // If the camera cannot be opened, the IOException is only printed and the preview stays
        // without a camera.
        try {
            cameraSource.start(surfaceView.getHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only a grant for CAMERA_REQUEST restarts. A denial, or an empty result array from a
        // cancelled request, leaves the camera off and asks no more.
        if (requestCode == CAMERA_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        }
    }
}
