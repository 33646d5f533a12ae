/*
 * Stand-in for the support library's android.support.v7.app.AppCompatActivity, which no registry
 * here serves: only the members this app calls, handed on to support-v4 r7's FragmentActivity
 * and the framework's action bar.
 */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

public class AppCompatActivity extends FragmentActivity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new ActionBar(actionBar);
    }

    /**
     * r7 answers false for a menu with no visible items, and the framework toolbar then ignores
     * its Up arrow; the options panel counts as prepared so that Up reaches onOptionsItemSelected.
     */
    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        super.onPreparePanel(featureId, view, menu);
        return true;
    }
}
