package androidx.databinding;

/** As data binding would generate it: the app has no binding adapters. */
public interface DataBindingComponent {
}
