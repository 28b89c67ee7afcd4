/*
 * Builds, but does not show, toasts with a tinted frame, an icon and the message. error, info and
 * success differ only in icon and colour, and all of them funnel into custom. custom inflates
 * toast_layout, tints a copy of toast_frame and installs the layout as the toast's view. Callers
 * must call show() on the result.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.utils.toasty;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cytatec.voicetyping.dictationapp.voicerecognition.R;

/**
 * Coloured toasts with an icon, drawn from layout toast_layout.
 */
public class Toasty {
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;

    public static Toast error(Context context, CharSequence message, int duration) {
        return custom(context, message, R.drawable.ic_clear_white_24dp, R.color.errorColor, duration);
    }

    /**
     * Returns exactly what the three-argument error returns.
     */
    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return error(context, message, duration);
    }

    public static Toast info(Context context, CharSequence message, int duration) {
        return custom(context, message, R.drawable.ic_info_outline_white_24dp, R.color.infoColor, duration);
    }

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return info(context, message, duration);
    }

    public static Toast success(Context context, CharSequence message, int duration) {
        return custom(context, message, R.drawable.ic_check_white_24dp, R.color.successColor, duration);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return success(context, message, duration);
    }

    private static Toast custom(Context context, CharSequence message, int iconRes, int colorRes, int duration) {
        // makeText supplies the duration and a default view, which setView later replaces.
        Toast toast = Toast.makeText(context, message, duration);
        // Inflated without a parent, so layout params on the layout's root are not applied.
        View layout = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        ImageView icon = layout.findViewById(R.id.toast_icon);
        TextView text = layout.findViewById(R.id.toast_text);
        // mutate gives this toast its own drawable state, so the colour filter does not tint other
        // users of toast_frame.
        Drawable frame = context.getDrawable(R.drawable.toast_frame).mutate();
        // SRC_IN keeps the frame's shape and fills it with the colorRes colour.
        frame.setColorFilter(context.getColor(colorRes), PorterDuff.Mode.SRC_IN);
        layout.findViewById(R.id.toast_root).setBackground(frame);
        icon.setImageResource(iconRes);
        text.setText(message);
        // The text colour is the same for every kind of toast; only the frame colour varies.
        text.setTextColor(context.getColor(R.color.defaultTextColor));
        toast.setView(layout);
        return toast;
    }
}
