package android.databinding;

/**
 * The app's binding component: it declares no binding adapters.
 */
public interface DataBindingComponent {
}
