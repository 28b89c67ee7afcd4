// Stand-in for Google Mobile Vision (play-services-vision): a camera with no device; once started it feeds the frame a test hands in to its detector and returns it from takePicture.
package com.google.android.gms.vision;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraSource {
    public static final int CAMERA_FACING_BACK = 0;

    private static final List<CameraSource> started = new ArrayList<>();
    private static Bitmap testFrame;

    private final Detector<?> detector;
    private Camera camera; // no device here, so it stays null

    private CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    /** Test-only: the picture the camera sees; started sources deliver it to their detector. */
    public static void setTestFrame(Bitmap frame) {
        List<CameraSource> sources;
        synchronized (started) {
            testFrame = frame;
            sources = new ArrayList<>(started);
        }
        for (CameraSource source : sources) {
            source.deliver(frame);
        }
    }

    public CameraSource start() throws IOException {
        Bitmap frame;
        synchronized (started) {
            if (started.contains(this)) {
                return this;
            }
            started.add(this);
            frame = testFrame;
        }
        deliver(frame);
        return this;
    }

    public CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        return start();
    }

    public void stop() {
        synchronized (started) {
            started.remove(this);
        }
    }

    public void takePicture(ShutterCallback shutter, PictureCallback jpeg) {
        Bitmap frame;
        synchronized (started) {
            if (!started.contains(this) || testFrame == null) {
                return;
            }
            frame = testFrame;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        byte[] bytes = out.toByteArray();
        new Handler(Looper.getMainLooper()).post(() -> {
            shutter.onShutter();
            jpeg.onPictureTaken(bytes);
        });
    }

    private void deliver(Bitmap frame) {
        if (frame != null) {
            // Each frame gets its own new thread, so two frames may reach the detector at once,
            // while the real source feeds frames one at a time from a single processing thread.
            new Thread(() -> detector.receiveFrame(new Frame.Builder().setBitmap(frame).build())).start();
        }
    }

    public interface ShutterCallback {
        void onShutter();
    }

    public interface PictureCallback {
        void onPictureTaken(byte[] data);
    }

    public static class Builder {
        private final Detector<?> detector;

        public Builder(Context context, Detector<?> detector) {
            this.detector = detector;
        }

        /**
         * These builder settings are ignored, while the real builder passes facing, preview size,
         * focus and frame rate on to the camera.
         */
        public Builder setFacing(int facing) {
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            return this;
        }

        public Builder setAutoFocusEnabled(boolean autoFocusEnabled) {
            return this;
        }

        public Builder setRequestedFps(float fps) {
            return this;
        }

        public CameraSource build() {
            return new CameraSource(detector);
        }
    }
}
