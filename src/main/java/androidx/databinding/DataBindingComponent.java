package androidx.databinding;

/** Normally generated per app by the data-binding annotation processor: none of the app's bindings uses an adapter component. */
public interface DataBindingComponent {
}
