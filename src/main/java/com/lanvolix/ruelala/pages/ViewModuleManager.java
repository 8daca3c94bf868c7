/*
 * Tracks views added to one LinearLayout by string key, storing each key's child index. A second
 * map from key to module stops the same module id from being added twice. removeView shifts the
 * stored indices so they stay in step with the layout's children.
 */
package com.lanvolix.ruelala.pages;

import android.view.View;
import android.widget.LinearLayout;

import com.dortavan.common.pages.modules.PDPBaseModule;

import java.util.HashMap;
import java.util.Map;

public class ViewModuleManager {

    /**
     * Maps each key to a child index in container. The stored indices must match the container's
     * actual child order.
     */
    HashMap<String, Integer> views;
    HashMap<String, PDPBaseModule> modules;

    LinearLayout container;

    public ViewModuleManager(LinearLayout container) {
        this.container = container;

        views = new HashMap<>();
        modules = new HashMap<>();
    }

    public void addView(View view, PDPBaseModule module) {
        if (container != null) {
            PDPBaseModule existingModule = getModule(module.getId());
            if (existingModule == null) {
                container.addView(view);
                // The view was just appended, so its index is the child count minus one.
                views.put(module.getId(), container.getChildCount() - 1);
                addModule(module);
            }
        }
    }

    public void addViewAt(View view, String key, int index) {
        if (container != null) {
            container.addView(view, index);
        }
        views.put(key, index);
    }

    public View getView(String id) {
        return container.getChildAt(views.get(id));
    }

    public void removeView(String id) {
        // The id must be registered: remove returns null for an unknown key, and unboxing that
        // null throws NullPointerException. Later indices shift down by one, so a=0, b=1, c=2
        // becomes a=0, c=1 after removing b.
        int index = views.remove(id);
        container.removeViewAt(index);
        for (Map.Entry<String, Integer> entry : views.entrySet()) {
            if (entry.getValue() > index) {
                entry.setValue(entry.getValue() - 1);
            }
        }
    }

    public void addModule(PDPBaseModule module) {
        modules.put(module.getId(), module);
    }

    public  PDPBaseModule getModule(String id) {
        return modules.get(id);
    }
}
