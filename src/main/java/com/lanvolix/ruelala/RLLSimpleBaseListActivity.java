/*
 * Base ListActivity that ties each screen to the main activity's analytics session. The session is
 * opened and uploaded on create, reopened on resume, and closed and uploaded on pause, so each
 * visible period is bracketed by open and close.
 */
package com.lanvolix.ruelala;

import android.app.ListActivity;
import android.os.Bundle;

public class RLLSimpleBaseListActivity extends ListActivity {
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        RueLaLaActivity.getMainActivity().getLocalyticsSession().open();
        RueLaLaActivity.getMainActivity().getLocalyticsSession().upload();
    }

    @Override
    protected void onResume() {
            super.onResume();
            RueLaLaActivity.getMainActivity().getLocalyticsSession().open();
    }

   @Override
   protected void onPause() {
        super.onPause();
        RueLaLaActivity.getMainActivity().getLocalyticsSession().close();
        RueLaLaActivity.getMainActivity().getLocalyticsSession().upload();
   }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
