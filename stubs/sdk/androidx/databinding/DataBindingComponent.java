// Stand-in for the DataBindingComponent interface the Android Gradle plugin generates per app (no build plugin here).
package androidx.databinding;

/**
 * This app declares no instance binding adapters, so the component has no members.
 */
public interface DataBindingComponent {
}
