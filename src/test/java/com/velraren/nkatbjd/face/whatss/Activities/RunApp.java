/*
 * The run method drives one session: it prints the launcher's intent and the drawer rows, then one
 * screen line at the start and one after each step. After each step it idles the main looper so
 * that posted work runs. It then prints every newly started activity, any new broadcasts and the
 * newest toast. broadcastsSeen and toastsSeen hold what was already printed, so nothing is printed
 * twice. describe formats an intent, and print summarizes the page in view, the ads panel, the
 * share dialog and the drawer.
 */
package com.velraren.nkatbjd.face.whatss.Activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velraren.nkatbjd.face.whatss.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The host's part of a run of the app (not a test): Robolectric stands in for Android. It launches
 * the launcher as Android would, follows the intent it starts into the viewer, does the steps
 * given in -Dapp.do and prints what the screen shows after each. Steps, comma-separated:
 * page:N (swipe to page N), click:ID (tap the view of that id, in the open dialog first),
 * row:N (tap drawer row N), up (tap the toolbar's Up arrow).
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup runs create through resume, so by now the launcher's onCreate has started the
        // viewer intent and called finish.
        activity_main launcher = Robolectric.buildActivity(activity_main.class, launch).setup().get();
        // Robolectric records started activities instead of launching them, so the viewer is built
        // by hand from the recorded intent and gets exactly the launcher's extras.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        System.out.println("started: " + next + " Image_List=" + next.getStringArrayListExtra("Image_List"));
        activity_image_info viewer = Robolectric.buildActivity(activity_image_info.class, next).setup().get();
        // Runs queued main-thread tasks, such as the AdView's posted onAdLoaded, before anything
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView listView = (ListView) viewer.findViewById(R.id.listView);
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            // Rows are built straight from the adapter because the drawer list starts GONE and
            // need not have any laid-out children.
            View row = listView.getAdapter().getView(i, null, listView);
            System.out.println("drawer row " + i + ": " + ((TextView) row.findViewById(R.id.title)).getText()
                    + " " + ((TextView) row.findViewById(R.id.count)).getText());
        }
        print(viewer);
        // With no app.do property, "".split gives one empty string, which is skipped, so only the
        // first screen line is printed.
        for (String step : System.getProperty("app.do", "").split(",")) {
            if (step.isEmpty()) {
                continue;
            }
            // For a step with no colon, indexOf gives -1 and arg is the whole step; only "up" has
            // no colon, and it ignores arg.
            String arg = step.substring(step.indexOf(':') + 1);
            System.out.println("> " + step);
            if (step.startsWith("page:")) {
                ((ViewPager) viewer.findViewById(R.id.pager)).setCurrentItem(Integer.parseInt(arg));
            } else if (step.startsWith("click:")) {
                // An unknown id name gives 0, no view is found, and performClick on null ends the
                // run with a NullPointerException.
                int id = viewer.getResources().getIdentifier(arg, "id", viewer.getPackageName());
                Dialog dialog = ShadowDialog.getLatestDialog();
                // An open dialog is searched first, so an id present in both wins in the dialog:
                // with the share dialog open, click:btn_share taps the dialog's button, not the
                // activity's.
                View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
                (view != null ? view : viewer.findViewById(id)).performClick();
            } else if (step.startsWith("row:")) {
                int row = Integer.parseInt(arg);
                // A fresh row view is passed, not the list's child; the item-click listener gets
                // position and id both equal to row.
                listView.performItemClick(listView.getAdapter().getView(row, null, listView), row, row);
            } else if (step.equals("up")) {
                android.widget.Toolbar toolbar = (android.widget.Toolbar) viewer.findViewById(R.id.toolbar);
                // Up is looked for among the framework toolbar's direct children, and each
                // ImageButton child is clicked.
                for (int i = 0; i < toolbar.getChildCount(); i++) {
                    if (toolbar.getChildAt(i) instanceof ImageButton) {
                        toolbar.getChildAt(i).performClick();
                    }
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Draining until null prints each activity the step started, in order; a chooser is
            // unwrapped to show its title and the intent inside.
            for (Intent started; (started = shadowOf(viewer).getNextStartedActivity()) != null; ) {
                Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT);
                System.out.println("started: " + (inner == null ? describe(started)
                        : "chooser '" + started.getStringExtra(Intent.EXTRA_TITLE) + "' of " + describe(inner)));
            }
            List<Intent> broadcasts = shadowOf(viewer.getApplication()).getBroadcastIntents();
            // The application's broadcast list only grows, so broadcastsSeen is the index of the
            // first unprinted one.
            for (; broadcastsSeen < broadcasts.size(); broadcastsSeen++) {
                System.out.println("broadcast: " + describe(broadcasts.get(broadcastsSeen)));
            }
            // Only the latest toast is printed, even if a step showed several.
            if (ShadowToast.shownToastCount() > toastsSeen) {
                toastsSeen = ShadowToast.shownToastCount();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            print(viewer);
        }
    }

    private int broadcastsSeen;
    private int toastsSeen;

    private static String describe(Intent intent) {
        return intent.getAction() + (intent.getData() == null ? "" : " " + intent.getData())
                + (intent.getPackage() == null ? "" : " package=" + intent.getPackage())
                + (intent.getType() == null ? "" : " type=" + intent.getType())
                + (intent.hasExtra(Intent.EXTRA_STREAM) ? " stream=" + intent.getParcelableExtra(Intent.EXTRA_STREAM) : "")
                + (intent.hasExtra(Intent.EXTRA_TEXT) ? " text=" + intent.getStringExtra(Intent.EXTRA_TEXT) : "");
    }

    private static void print(activity_image_info viewer) {
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.pager);
        // This relies on the adapter's getItem returning the fragment already on screen, because
        // its view is read next.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        ImageView image = (ImageView) page.getView().findViewById(R.id.image);
        // A page whose picture failed to load has a null drawable and prints as "(none)".
        BitmapDrawable picture = (BitmapDrawable) image.getDrawable();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The drawer counts as open when listView is VISIBLE, since DrawerLayout hides its drawer
        // children with GONE while closed.
        System.out.println("screen: counter=" + ((TextView) viewer.findViewById(R.id.total_imgs)).getText()
                + " picture=" + page.getArguments().getString("imageName")
                + (picture == null ? " (none)" : " " + picture.getBitmap().getWidth() + "x" + picture.getBitmap().getHeight())
                + " adsPanel=" + (viewer.findViewById(R.id.adsPanel).getVisibility() == View.VISIBLE ? "shown" : "hidden")
                + " shareDialog=" + (dialog != null && dialog.isShowing() ? "open" : "closed")
                + " drawer=" + (viewer.findViewById(R.id.listView).getVisibility() == View.VISIBLE ? "open" : "closed")
                + (viewer.isFinishing() ? " finishing" : ""));
    }
}
