// Stand-in for androidx.appcompat:appcompat: the platform AlertDialog with a builder for a custom view.
package androidx.appcompat.app;

import android.content.Context;
import android.view.View;

public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context mContext;
        private View mView;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        public AlertDialog create() {
            // Uses the context's default dialog theme, while the AppCompat builder resolves an
            // alert dialog theme.
            AlertDialog dialog = new AlertDialog(mContext);
            dialog.setView(mView);
            return dialog;
        }
    }
}
