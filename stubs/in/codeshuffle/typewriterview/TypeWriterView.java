// Stand-in for TypeWriterView (in.codeshuffle): a TextView that types its text out one character per delay on the main looper; no typing sound.
package in.codeshuffle.typewriterview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

public class TypeWriterView extends TextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CharSequence text = "";
    private int index;
    private long delay = 150;

    private final Runnable characterAdder = new Runnable() {
        @Override
        public void run() {
            setText(text.subSequence(0, index++));
            if (index <= text.length()) {
                handler.postDelayed(this, delay);
            }
        }
    };

    public TypeWriterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setWithMusic(boolean withMusic) {
    }

    public void animateText(String txt) {
        text = txt;
        index = 0;
        setText("");
        handler.removeCallbacks(characterAdder);
        handler.postDelayed(characterAdder, delay);
    }
}
