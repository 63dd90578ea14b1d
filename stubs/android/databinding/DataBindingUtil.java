// Stand-in for android.databinding (the Android Gradle plugin's data binding runtime, which no Maven registry
// serves). inflate() builds the binding class the plugin would name for the layout: layout activity_main of
// package p gives p.databinding.ActivityMainBinding, made through its constructor (View root). A layout with
// no such class gets a plain ViewDataBinding.
package android.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class DataBindingUtil {
    private DataBindingUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent && parent != null) {
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        Context context = inflater.getContext();
        StringBuilder name = new StringBuilder(context.getPackageName()).append(".databinding.");
        for (String part : context.getResources().getResourceEntryName(layoutId).split("_")) {
            if (!part.isEmpty()) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        name.append("Binding");
        try {
            Class<?> cls = Class.forName(name.toString(), true, context.getClassLoader());
            return (T) cls.getConstructor(View.class).newInstance(root);
        } catch (ClassNotFoundException e) {
            return (T) new ViewDataBinding(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + name, e);
        }
    }
}
