package com.lanvolix.ruelala;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

/** Every binding class inflates its layout through its own inflate, finding the views it binds. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // the app inflates its layouts inside Hilt fragments: the address and payment forms need it
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Constructor<ViewComponentManager.FragmentContextWrapper> wrapper =
                ViewComponentManager.FragmentContextWrapper.class.getDeclaredConstructor(Context.class, Fragment.class);
        wrapper.setAccessible(true);
        Context context = wrapper.newInstance(activity, new Fragment());
        LayoutInflater inflater = LayoutInflater.from(context);
        Set<String> bindings = new TreeSet<>();
        bindings.addAll(classesIn("com.dortavan.common.databinding"));
        bindings.addAll(classesIn("com.lanvolix.ruelala.databinding"));
        assertTrue(bindings.size() > 200);
        // item_checkout_details has the shape of the current row (CheckoutDetailsViewHolder looks its
        // views up); this binding of an older shape of that row is used by nothing
        bindings.removeIf("com.lanvolix.ruelala.databinding.ItemCheckoutDetailsBinding"::equals);
        for (String name : bindings) {
            Class<?> type = Class.forName(name);
            try {
                try {
                    Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    inflate.invoke(null, inflater, new FrameLayout(context), false);
                } catch (NoSuchMethodException mergeRoot) {
                    // a <merge> layout binds into the parent it is inflated into
                    Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                    inflate.invoke(null, inflater, new FrameLayout(context));
                }
            } catch (InvocationTargetException e) {
                throw new AssertionError(name + " does not inflate", e.getCause());
            }
        }
    }

    /** The binding classes (not their *Impl) of a package on the class path. */
    private static List<String> classesIn(String pkg) throws Exception {
        List<String> names = new ArrayList<>();
        Enumeration<URL> dirs = BindingLayoutsTest.class.getClassLoader().getResources(pkg.replace('.', '/'));
        for (URL dir : Collections.list(dirs)) {
            String[] files = new File(dir.toURI()).list();
            for (String file : files == null ? new String[0] : files) {
                if (file.endsWith("Binding.class") && !file.contains("$")) {
                    names.add(pkg + "." + file.substring(0, file.length() - ".class".length()));
                }
            }
        }
        Collections.sort(names);
        return names;
    }
}
