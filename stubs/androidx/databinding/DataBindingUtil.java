// Stand-in for androidx.databinding runtime: inflates or sets a layout and builds its binding through the mapper.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static final DataBinderMapper sMapper = new com.cytatec.voicetyping.dictationapp.voicerecognition.DataBinderMapperImpl();

    /**
     * Fixed null; the library returns what setDefaultComponent stored.
     */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        // Binds only the first added child; the library binds every child a merge adds.
        final int added = parent != null && attachToParent ? parent.getChildCount() : -1;
        final View view = inflater.inflate(layoutId, parent, attachToParent);
        return bind(bindingComponent, added < 0 ? view : parent.getChildAt(added), layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return (T) sMapper.getDataBinder(bindingComponent, root, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bind(null, contentView.getChildAt(0), layoutId);
    }
}
