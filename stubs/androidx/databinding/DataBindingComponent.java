// Stand-in for androidx.databinding runtime: the binding-component type passed through to the bindings.
package androidx.databinding;

public interface DataBindingComponent {
}
