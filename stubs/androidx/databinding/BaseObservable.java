// Stand-in for androidx.databinding runtime: the observable base of the bindings; nothing registers property callbacks here, so a change notifies no one.
package androidx.databinding;

public class BaseObservable {
    public void notifyPropertyChanged(int fieldId) {
    }
}
