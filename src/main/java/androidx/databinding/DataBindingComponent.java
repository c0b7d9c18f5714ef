package androidx.databinding;

/** Stands in for what the data-binding compiler generates per app; this app has no binding components. */
public interface DataBindingComponent {
}
