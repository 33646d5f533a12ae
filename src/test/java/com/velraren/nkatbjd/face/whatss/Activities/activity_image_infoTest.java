/*
 * Robolectric tests for the picture viewer activity_image_info and its launcher, each building a
 * viewer through activity_main or open and then clicking views, swiping the pager or calling its
 * methods. Results are read from what Robolectric records: started intents, broadcasts, the latest
 * dialog and toast, and files written to the DCIM folder or to internal storage. The pictures are
 * the app's asset files, and the checks expect 300 by 200 bitmaps from them. sharedData.ClickCount
 * is static, so the drawer test sets it to zero before counting.
 */
package com.velraren.nkatbjd.face.whatss.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velraren.nkatbjd.face.whatss.R;
import com.velraren.nkatbjd.face.whatss.coreData.sharedData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class activity_image_infoTest {

    /**
     * Passes the same two extras activity_main sends, so any start index can be tried; setup runs
     * create through resume.
     */
    private static activity_image_info open(int index, String... names) {
        Intent intent = new Intent().putStringArrayListExtra("Image_List", new ArrayList<>(Arrays.asList(names)))
                .putExtra("Selected_Image_Index", index);
        return Robolectric.buildActivity(activity_image_info.class, intent).setup().get();
    }

    /**
     * Returns the text of the page counter in the toolbar area, for example "2 من 3" for index 1
     * of three.
     */
    private static String counter(activity_image_info viewer) {
        return ((TextView) viewer.findViewById(R.id.total_imgs)).getText().toString();
    }

    @Test
    public void launcherOpensViewerOnAssetPictures() {
        activity_main launcher = Robolectric.buildActivity(activity_main.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(activity_image_info.class.getName(), next.getComponent().getClassName());
        // The expected names and their order are those of the assets/pictures folder, so adding or
        // renaming an asset changes this test.
        assertEquals(Arrays.asList("fanos1.png", "fanos2.jpg", "fanos3.png"), next.getStringArrayListExtra("Image_List"));
        assertTrue(launcher.isFinishing());
        activity_image_info viewer = Robolectric.buildActivity(activity_image_info.class, next).setup().get();
        // The counter is one-based: index 0 of three pictures shows "1 من 3".
        assertEquals("1 من 3", counter(viewer));
    }

    @Test
    public void browsesPagesWithCounter() {
        activity_image_info viewer = open(1, "fanos1.png", "fanos2.jpg", "fanos3.png");
        assertEquals("2 من 3", counter(viewer));
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        // The page fragment's ImageView holds the bitmap that loadImage decoded for fanos2.jpg.
        ImageView page = (ImageView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.image);
        Bitmap shown = ((BitmapDrawable) page.getDrawable()).getBitmap();
        assertEquals(300, shown.getWidth());
        assertEquals(200, shown.getHeight());
        // setCurrentItem updates the counter at once, with no looper idling.
        pager.setCurrentItem(2);
        assertEquals("3 من 3", counter(viewer));
    }

    @Test
    public void upArrowFinishes() {
        activity_image_info viewer = open(0, "fanos1.png");
        android.widget.Toolbar toolbar = (android.widget.Toolbar) viewer.findViewById(R.id.toolbar);
        // The Up arrow is an ImageButton child of the framework toolbar, so each such child is
        // clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void bannerPanelShowsOnceAdLoaded() {
        Intent intent = new Intent().putStringArrayListExtra("Image_List", new ArrayList<>(Arrays.asList("fanos1.png")));
        // Only create runs, and Selected_Image_Index is left out; the panel stays GONE until
        // idling runs the AdView's posted onAdLoaded.
        activity_image_info viewer = Robolectric.buildActivity(activity_image_info.class, intent).create().get();
        View adsPanel = viewer.findViewById(R.id.adsPanel);
        assertEquals(View.GONE, adsPanel.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, adsPanel.getVisibility());
    }

    /**
     * The folder under the public DCIM directory where saved pictures must appear.
     */
    private static File savedDir() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "RmdnFanos");
    }

    @Test
    public void savesVisiblePictureAsPngOrJpg() {
        activity_image_info viewer = open(0, "fanos1.png", "fanos2.jpg");
        // Saves page 0, then swipes and saves page 1; each save sends one media-scan broadcast,
        // and the loop reads them in that order.
        viewer.findViewById(R.id.btn_save).performClick();
        ((ViewPager) viewer.findViewById(R.id.pager)).setCurrentItem(1);
        viewer.findViewById(R.id.btn_save).performClick();
        List<Intent> scans = shadowOf(viewer.getApplication()).getBroadcastIntents();
        String[] endings = {"png", "jpg"};
        for (int i = 0; i < endings.length; i++) {
            assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scans.get(i).getAction());
            File saved = new File(scans.get(i).getData().getPath());
            assertEquals(savedDir(), saved.getParentFile());
            // The name has an 8-digit group and a 6-digit group and keeps the source's extension:
            // fanos1.png saves as .png and fanos2.jpg as .jpg.
            assertTrue(saved.getName().matches("rmdnfanos_\\d{8}_\\d{6}\\." + endings[i]));
            assertEquals(300, BitmapFactory.decodeFile(saved.getPath()).getWidth());
        }
        // Only the latest toast is checked, so this shows that the last save succeeded.
        assertEquals("تم حفظ الصورة بنجاح", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesVisiblePictureThroughEachChoice() {
        activity_image_info viewer = open(0, "fanos1.png");
        // Pressing share writes the visible picture to internal storage as image.png before any
        // target in the dialog is chosen.
        viewer.findViewById(R.id.btn_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        File file = viewer.getFileStreamPath("image.png");
        assertEquals(300, BitmapFactory.decodeFile(file.getPath()).getWidth());
        // buttons and packages line up by index; a null package is the general share, which has no
        // target app.
        int[] buttons = {R.id.btn_facebook_messanger, R.id.btn_share, R.id.btn_whatsapp, R.id.btn_facebook};
        String[] packages = {"com.facebook.orca", null, "com.whatsapp", "com.facebook.katana"};
        for (int i = 0; i < buttons.length; i++) {
            dialog.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(viewer).getNextStartedActivity();
            if (Intent.ACTION_CHOOSER.equals(started.getAction())) {
                assertEquals("مشاركة مع", started.getStringExtra(Intent.EXTRA_TITLE));
                started = started.getParcelableExtra(Intent.EXTRA_INTENT);
            } else {
                // Only the first and last buttons may start their intent directly; the middle two
                // must come wrapped in a chooser.
                assertTrue(i % 3 == 0);
            }
            assertEquals(Intent.ACTION_SEND, started.getAction());
            assertEquals("image/*", started.getType());
            assertEquals(packages[i], started.getPackage());
            // Every choice shares the same file written when the dialog opened.
            assertEquals(Uri.fromFile(file), started.getParcelableExtra(Intent.EXTRA_STREAM));
            assertTrue(started.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + viewer.getPackageName()));
        }
    }

    @Test
    public void missingShareTargetsGiveTheirToasts() {
        activity_image_info viewer = open(0, "fanos2.jpg");
        // checkActivities(true) makes startActivity throw when nothing resolves the intent, so
        // each targeted button has to show its toast.
        shadowOf(viewer.getApplication()).checkActivities(true);
        viewer.findViewById(R.id.btn_share).performClick();
        // A .jpg picture is written as image.jpg, keeping its extension.
        assertTrue(viewer.getFileStreamPath("image.jpg").exists());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_facebook_messanger).performClick();
        assertEquals("Facebook Messenger not Installed", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.btn_whatsapp).performClick();
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.btn_facebook).performClick();
        assertEquals("Facebook  not Installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadImageDownscalesAndMissingPictureSavesNothing() {
        // The list names a picture with no asset behind it, so the only page has nothing to show
        // or save.
        activity_image_info viewer = open(0, "missing.png");
        Bitmap large = viewer.loadImage("fanos1.png");
        assertEquals(300, large.getWidth());
        assertEquals(200, large.getHeight());
        // loadImage gives null for a missing asset instead of throwing.
        assertNull(viewer.loadImage("missing.png"));
        viewer.findViewById(R.id.btn_save).performClick();
        File[] saved = savedDir().listFiles();
        // listFiles is null when the folder was never created.
        assertTrue(saved == null || saved.length == 0);
        // No toast at all, so neither success nor failure is reported.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerMenuRowsStartTheirActions() {
        activity_image_info viewer = open(0, "fanos1.png");
        // btn_home stays hidden in this viewer.
        assertEquals(View.GONE, viewer.findViewById(R.id.btn_home).getVisibility());
        ListView listView = (ListView) viewer.findViewById(R.id.listView);
        assertEquals(View.GONE, listView.getVisibility());
        // Expected title and count text for each of the four drawer rows, in adapter order; icons
        // and targets below use the same index.
        String[][] rows = {{"برامجنا", "+50"}, {"تقييم التطبيق", "0"}, {"مشاركة التطبيق", "0"}, {"اتصل بنا", "0"}};
        int[] icons = {R.drawable.ic_menu, R.drawable.ic_action_rate, R.drawable.ic_action_share2, R.drawable.ic_action_fbook};
        String[] targets = {"https://play.google.com/store/apps/developer?id=exampledev",
                "market://details?id=" + viewer.getPackageName(), null, "https://www.facebook.com/examplepage"};
        assertEquals(rows.length, listView.getAdapter().getCount());
        sharedData.ClickCount = 0;
        for (int i = 0; i < rows.length; i++) {
            View row = listView.getAdapter().getView(i, null, listView);
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.title)).getText().toString());
            assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.count)).getText().toString());
            ImageView icon = (ImageView) row.findViewById(R.id.icon);
            // The drawable must be created from the row's resource id.
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            // A click on each row must start an activity, or the next line finds no intent.
            listView.performItemClick(row, i, i);
            Intent started = shadowOf(viewer).getNextStartedActivity();
            // A null target marks the share row: a text/plain chooser with the store link, not a
            // VIEW intent.
            if (targets[i] == null) {
                assertEquals("مشاركة مع", started.getStringExtra(Intent.EXTRA_TITLE));
                started = started.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals("text/plain", started.getType());
                assertTrue(started.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + viewer.getPackageName()));
            } else {
                assertEquals(Intent.ACTION_VIEW, started.getAction());
                assertEquals(targets[i], started.getDataString());
            }
        }
        // Each of the four row clicks adds one to the shared counter.
        assertEquals(rows.length, sharedData.ClickCount);
    }

    @Test
    public void ratingFallsBackToStorePage() {
        activity_image_info viewer = open(0, "fanos1.png");
        String page = "https://play.google.com/store/apps/details?id=" + viewer.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web store page has a handler, so with checkActivities on, the market: intent
        // that the rating row sends fails and RatingApp must fall back to this page.
        shadowOf(viewer.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        shadowOf(viewer.getApplication()).checkActivities(true);
        viewer.RatingApp();
        assertEquals(page, shadowOf(viewer).getNextStartedActivity().getDataString());
    }
}
