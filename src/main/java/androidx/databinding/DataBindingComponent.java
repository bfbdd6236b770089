package androidx.databinding;

/**
 * The component the data-binding classes are built with. No binding adapter here needs an
 * instance, so it declares no getters.
 */
public interface DataBindingComponent {
}
