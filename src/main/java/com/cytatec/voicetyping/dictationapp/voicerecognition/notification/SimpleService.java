/*
 * Floating bubble service built on the bubbles library. Its expandable panel holds four shortcut
 * icons and a close icon. The shortcut icons share one listener that opens HomeActivity with the
 * tapped view's tag as the "action" extra, and the close icon stops the service.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.notification;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bravirex.bubbles.FloatingBubbleConfig;
import com.bravirex.bubbles.FloatingBubbleService;
import com.cytatec.voicetyping.dictationapp.voicerecognition.R;
import com.cytatec.voicetyping.dictationapp.voicerecognition.activities.HomeActivity;

public class SimpleService extends FloatingBubbleService {


    /**
     * Every icon using this listener needs a tag in the layout, since a null tag makes toString
     * throw.
     */
    private final View.OnClickListener listener = view -> {
        setState(false);
        Intent  mIntent = new Intent( getContext(), HomeActivity.class);
        mIntent.putExtra("action",view.getTag().toString());
        // NEW_TASK is needed when starting from a service context. CLEAR_TOP reuses an existing
        // HomeActivity by removing the activities above it.
        mIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP );
        getContext().getApplicationContext().startActivity( mIntent );
    };

    @Override
    protected FloatingBubbleConfig getConfig() {
        FloatingBubbleConfig config = new FloatingBubbleConfig.Builder()
                .bubbleIcon(ContextCompat.getDrawable(this, R.mipmap.ic_launcher))
                .removeBubbleIcon(ContextCompat.getDrawable(this, R.drawable.ic_clear_white_24dp))
                .physicsEnabled(true)
                .expandableColor(Color.parseColor("#7D000000"))
                .triangleColor(Color.parseColor("#7D000000"))
                .gravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
                .expandableView(getInflater().inflate(R.layout.sample_view, null))
                .removeBubbleAlpha(0.75f)
                .build();

        // The listeners are attached to the view stored in the config, which is the instance the
        // bubble shows.
        config.getExpandableView().findViewById(R.id.icon_camera).setOnClickListener(listener);
        config.getExpandableView().findViewById(R.id.icon_translate).setOnClickListener(listener);
        config.getExpandableView().findViewById(R.id.icon_tts).setOnClickListener(listener);
        config.getExpandableView().findViewById(R.id.icon_stt).setOnClickListener(listener);
        config.getExpandableView().findViewById(R.id.icon_close).setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {

                // Stops this service.
                stopSelf();
            }
        });

        return config;

    }
}
