// Stand-in for the Android data-binding runtime (android.databinding, 3.1 style): not served by Maven.
package android.databinding;

/**
 * Holds the instance binding adapters of an app; this app has none, so the interface is empty.
 */
public interface DataBindingComponent {
}
