package com.lanvolix.ruelala;

import android.app.TaskStackBuilder;
import android.content.Context;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's host hands a task stack's starts to its activity service, which is a stub, so no
 * test sees them; here the stack's context starts them, as the host records an activity's starts.
 */
@Implements(TaskStackBuilder.class)
public class HostTaskStackBuilder {

    @RealObject
    private TaskStackBuilder real;

    @Implementation
    protected void startActivities(Bundle options) {
        Context source = ReflectionHelpers.getField(real, "mSourceContext");
        source.startActivities(real.getIntents(), options);
    }
}
