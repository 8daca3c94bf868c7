package com.lanvolix.ruelala;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityGroup;
import android.content.Intent;
import android.widget.TabHost;

import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.util.ReflectionHelpers;

/**
 * A tab host as the platform's is: Robolectric's records the tabs but opens none; here the first
 * tab added, and each tab chosen, starts its screen through the local activity manager of the
 * activity group that holds the tabs (HostLocalActivityManager), before the tab's listener hears
 * of it.
 */
@Implements(TabHost.class)
public class HostTabHost extends ShadowTabHost {

    @RealObject
    private TabHost tabs;

    @Implementation
    @Override
    protected void addTab(TabHost.TabSpec spec) {
        super.addTab(spec);
        if (specs().size() == 1) {
            start(spec);
        }
    }

    @Implementation
    @Override
    protected void setCurrentTab(int index) {
        if (index >= 0 && index < specs().size()) {
            start(specs().get(index));
        }
        super.setCurrentTab(index);
    }

    private List<TabHost.TabSpec> specs() {
        return ReflectionHelpers.getField(this, "tabSpecs");
    }

    private void start(TabHost.TabSpec spec) {
        Intent screen = shadowOf(spec).getContentAsIntent();
        if (screen != null && tabs.getContext() instanceof ActivityGroup group) {
            group.getLocalActivityManager().startActivity(spec.getTag(), screen);
        }
    }
}
