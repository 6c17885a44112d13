package androidx.databinding;

/**
 * The component interface the data-binding compiler generates into the app module. It is empty:
 * the app's binding adapters are all static, so no adapter instance has to be supplied.
 */
public interface DataBindingComponent {
}
