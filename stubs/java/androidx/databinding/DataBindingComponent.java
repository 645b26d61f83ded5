/*
 * Stand-in for the data binding runtime (androidx.databinding:databinding-runtime), which no
 * registry here serves. The binding component: the app declares no binding adapters that need one.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
