/*
 * Configures a floating bubble from the bubbles library: an app-icon bubble that expands at the
 * bottom of the screen into a translucent panel of shortcut icons. The camera, translate, TTS and
 * STT icons share one listener, which calls setState(false) and opens IndexActivity with the
 * tapped view's tag as the "action" extra. The close icon stops the service instead.
 */
package com.bravevan.appsol.techonologies.speaktotext.notification;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bravevan.appsol.techonologies.speaktotext.R;
import com.bravevan.appsol.techonologies.speaktotext.IndexActivity;
import com.bravirex.bubbles.FloatingBubbleConfig;
import com.bravirex.bubbles.FloatingBubbleService;

public class SimpleService extends FloatingBubbleService{
    /**
     * Each icon wired to this listener needs a non-null tag, or getTag().toString() throws a
     * NullPointerException. Starting from the application context without an activity requires
     * NEW_TASK.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setState(false);
            Intent it=new Intent(getContext(),IndexActivity.class);
            it.putExtra("action",v.getTag().toString());
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().getApplicationContext().startActivity(it);
        }
    };

    @Override
    protected FloatingBubbleConfig getConfig() {

        FloatingBubbleConfig config = new FloatingBubbleConfig.Builder()
                .bubbleIcon(ContextCompat.getDrawable(this, R.drawable.app_icon))
                .removeBubbleIcon(ContextCompat.getDrawable(this, R.drawable.close_default_big))
                .physicsEnabled(true)
                .expandableColor(Color.parseColor("#7D000000"))
                .triangleColor(Color.parseColor("#7D000000"))
                .gravity(Gravity.BOTTOM)
                .expandableView(getInflater().inflate(R.layout.sample_view,null))
                .removeBubbleAlpha(0.75f)
                .build();

        // The listeners are attached after build(), to the view that the config holds, which is
        // the same inflated sample_view.
        config.getExpandableView().findViewById(R.id.icon_camera).setOnClickListener(listener);
        config.getExpandableView().findViewById(R.id.icon_translate).setOnClickListener(listener);
        config.getExpandableView().findViewById(R.id.icon_tts).setOnClickListener(listener);
        config.getExpandableView().findViewById(R.id.icon_stt).setOnClickListener(listener);
        // Stopping the service is separate from the shared listener, so closing the bubble opens
        // no activity.
        config.getExpandableView().findViewById(R.id.icon_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopSelf();
            }
        });

        return config;
    }
}
