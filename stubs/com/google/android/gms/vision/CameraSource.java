// Stand-in for Mobile Vision's CameraSource (not served). The camera is a device and is not
// rebuilt: this starts and stops nothing, and so sends the detector no frames.
package com.google.android.gms.vision;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraSource {

    public void start(SurfaceHolder surfaceHolder) throws IOException {
    }

    public void stop() {
    }

    public static class Builder {

        public Builder(Context context, Detector<?> detector) {
        }

        public CameraSource build() {
            return new CameraSource();
        }
    }
}
