// Stand-in for Android Image Cropper (com.theartofdev.edmodo.cropper): an ImageView that loads a Uri's bitmap, rotates it and returns the whole image as the crop.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;
import java.io.InputStream;

public class CropImageView extends ImageView {
    private volatile Bitmap bitmap;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUriAsync(Uri uri) {
        if (uri == null) {
            return;
        }
        new Thread(() -> {
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                Bitmap loaded = BitmapFactory.decodeStream(in);
                if (loaded != null) {
                    new Handler(Looper.getMainLooper()).post(() -> show(loaded));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    public void rotateImage(int degrees) {
        Bitmap source = bitmap;
        if (source == null) {
            return;
        }
        int w = source.getWidth(), h = source.getHeight();
        int[] px = new int[w * h];
        source.getPixels(px, 0, w, 0, 0, w, h);
        for (int turns = ((degrees / 90) % 4 + 4) % 4; turns > 0; turns--) {
            int[] rotated = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    rotated[x * h + (h - 1 - y)] = px[y * w + x];
                }
            }
            px = rotated;
            int t = w;
            w = h;
            h = t;
        }
        show(Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888));
    }

    public Bitmap getCroppedImage() {
        return bitmap;
    }

    private void show(Bitmap b) {
        bitmap = b;
        setImageBitmap(b);
    }
}
