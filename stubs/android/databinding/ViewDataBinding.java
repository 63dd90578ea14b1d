// Stand-in for android.databinding (the Android Gradle plugin's data binding runtime, which no Maven registry
// serves): a binding holds the root view of the layout it inflated.
package android.databinding;

import android.view.View;

public class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
