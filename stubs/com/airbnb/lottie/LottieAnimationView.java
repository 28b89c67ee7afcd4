// Stand-in for Lottie (com.airbnb.android:lottie): plays a raw Lottie JSON's timeline (ip..op at fr) on a ValueAnimator, driving the animator listeners; frames are not drawn.
package com.airbnb.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class LottieAnimationView extends ImageView {
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private int rawRes;
    private long compositionDuration;
    private float speed = 1f;

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(0);
    }

    public void setAnimation(int rawRes) {
        if (rawRes == this.rawRes) {
            return;
        }
        this.rawRes = rawRes;
        if (animator.isStarted()) {
            animator.cancel();
        }
        // A resource that fails to load or parse only logs a warning and leaves a zero duration,
        // so playback ends at once, unlike Lottie, whose default failure listener throws.
        try (InputStream in = getResources().openRawResource(rawRes)) {
            JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            double frames = json.getDouble("op") - json.getDouble("ip");
            compositionDuration = (long) (frames / json.getDouble("fr") * 1000);
        } catch (Exception e) {
            Log.w("LOTTIE", "Unable to parse composition " + rawRes, e);
            compositionDuration = 0;
        }
        applyDuration();
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        applyDuration();
    }

    private void applyDuration() {
        animator.setDuration((long) (compositionDuration / Math.abs(speed)));
    }

    public void playAnimation() {
        if (speed < 0) {
            animator.reverse();
        } else {
            animator.start();
        }
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        animator.addListener(listener);
    }

    public void removeAllAnimatorListeners() {
        animator.removeAllListeners();
    }
}
