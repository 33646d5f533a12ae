/*
 * Shows a swipeable pager of images named in the launching intent, and lets the user save the
 * current one to the public DCIM folder or share it. Each image is copied from the app's assets to
 * app-specific external storage and decoded downsampled by loadImage, which both save and share
 * call. ImageName is the shared state tying them together: setupViewPager sets it from the start
 * index and the page listener updates it on every swipe, so both buttons act on the visible page.
 * An interstitial ad is loaded once in onCreate, and displayInterstitial shows it from many click
 * paths, but only if it has finished loading.
 */
package com.velraren.nkatbjd.face.whatss.Activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.velraren.nkatbjd.face.whatss.Adapters.ListAdapter;
import com.velraren.nkatbjd.face.whatss.R;
import com.velraren.nkatbjd.face.whatss.coreData.navItem;
import com.velraren.nkatbjd.face.whatss.coreData.sharedData;
import com.velraren.nkatbjd.face.whatss.fragments.fragment_image_pager_item;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Single screen holding the pager, the save and share buttons, a locked side drawer with app
 * links, and banner and interstitial ads.
 */
public class activity_image_info extends AppCompatActivity {

    /**
     * Asset file name under "pictures/" of the page now on screen; save and share both read it, so
     * it must stay in step with the pager.
     */
    String ImageName;
    /**
     * Asset names received through the intent extra "Image_List", one pager page per entry in list
     * order.
     */
    ArrayList<String> Image_List;
    /**
     * Page to open first, taken from the intent and defaulting to 0; setupViewPager also uses it
     * as the index into Image_List.
     */
    int Selected_Image_Index;
    DrawerLayout mDrawerLayout;
    ProgressBar progress_bar;
    TextView total_imgs;
    /**
     * Created and loaded once in onCreate and reused for every later displayInterstitial call.
     */
    private InterstitialAd interstitial;
    TextView cat_name;
    /**
     * Last bitmap returned by loadImage; save and share both overwrite it, and the share-dialog
     * handlers recycle it.
     */
    Bitmap  btm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meal_info);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        toolbar.setTitle("");

        ab.setTitle("");
        ab.setHomeAsUpIndicator(R.drawable.ic_action_back);// set a custom icon for the default home button
        ab.setDisplayHomeAsUpEnabled(true); // show or hide the default home button
        findViewById(R.id.Title).setVisibility(View.GONE);

        // The ad request starts here so the ad may be ready by the first click; until it loads,
        // displayInterstitial does nothing visible.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.full_Ads));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);

        ImageButton btn_share = (ImageButton) findViewById(R.id.btn_share);

        ImageButton btn_save = (ImageButton) findViewById(R.id.btn_save);
        btn_save.setVisibility(View.VISIBLE);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Save path: load and downsample the current asset, then write it into the
                // gallery. If loadImage returns null, compress in galleryAddPic throws, that
                // exception is caught there, and no success toast appears.
                displayInterstitial();
                btm  = loadImage(ImageName);
                galleryAddPic(btm);
            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(ImageName);
            }
        });

        Intent intent = getIntent();
        // The launching intent must supply this list, because setupViewPager iterates it without a
        // null check.
        Image_List = intent.getStringArrayListExtra("Image_List");
        Selected_Image_Index = intent.getIntExtra("Selected_Image_Index", 0);
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // Pager setup also sets ImageName and the page counter, so skipping it leaves save and
        // share with a null ImageName.
        if (viewPager != null) {
            setupViewPager(viewPager);
        }
        setupNavDrawer();
        LoadAds();
    }

    /**
     * Writes the current image to a private file once and then offers four targets in a dialog.
     * Each target button dismisses the dialog, may show the interstitial, and sends an ACTION_SEND
     * intent carrying that file plus a fixed Arabic text that ends with the store link built from
     * this package name.
     */
    public void share(String ImageName) {
        displayInterstitial();
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.share_dialog);

        ImageView btn_facebook = (ImageView) dialog.findViewById(R.id.btn_facebook);
        ImageView btn_share = (ImageView) dialog.findViewById(R.id.btn_share);
        ImageView btn_whatsapp = (ImageView) dialog.findViewById(R.id.btn_whatsapp);
        ImageView btn_facebook_messanger = (ImageView) dialog.findViewById(R.id.btn_facebook_messanger);

        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        btm  = loadImage(ImageName);

        // The output name keeps the asset's format, matched without regard to case: "Cat.PNG"
        // gives "image.png", and any other ending gives "image.jpg".
        final String fileName = ImageName.toLowerCase().endsWith(".png") ? "image.png" : "image.jpg";
        FileOutputStream ostream = null;
        try {
            // The file lives in app-private storage under a fixed name, so each share overwrites
            // the previous image. It is opened world-readable so the receiving app can read the
            // file Uri.
            ostream = openFileOutput(fileName, Context.MODE_WORLD_READABLE);
            if (ImageName.toLowerCase().endsWith(".png")) {
                btm.compress(Bitmap.CompressFormat.PNG, 100, ostream);
            } else {
                btm.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
            }

            ostream.flush();
            ostream.close();
            // The bitmap is recycled once its bytes are on disk; the handlers below send the file,
            // not this bitmap.
            btm.recycle();

        } catch (Exception e) {
            e.printStackTrace();
        }


        btn_facebook_messanger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                displayInterstitial();
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                share.putExtra(Intent.EXTRA_TEXT, "يمكنك تحميل تطبيق " + getResources().getString(R.string.app_name)
                        + "من الرابط https://play.google.com/store/apps/details?id="
                        + appPackageName);
                // EXTRA_STREAM points at the private file written above, resolved through
                // getFileStreamPath with the same fileName.
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(getFileStreamPath(fileName).getAbsolutePath())));
                // Restricting the intent to one package means startActivity throws
                // ActivityNotFoundException when that app is missing, which the catch turns into a
                // toast.
                share.setPackage("com.facebook.orca");

                try {
                    startActivity(share);

                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Facebook Messenger not Installed", Toast.LENGTH_SHORT).show();
                }

                btm.recycle();

            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                displayInterstitial();
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                share.putExtra(Intent.EXTRA_TEXT, "يمكنك تحميل تطبيق " + getResources().getString(R.string.app_name)
                        + "من الرابط https://play.google.com/store/apps/details?id="
                        + appPackageName);
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(getFileStreamPath(fileName).getAbsolutePath())));
                // The generic target sets no package, so the system chooser lists every app that
                // accepts an image send.
                startActivity(Intent.createChooser(share, "مشاركة مع"));

                btm.recycle();
            }
        });

        btn_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                displayInterstitial();

                PackageManager pm = getPackageManager();
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                share.putExtra(Intent.EXTRA_TEXT, "يمكنك تحميل تطبيق " + getResources().getString(R.string.app_name)
                        + "من الرابط https://play.google.com/store/apps/details?id="
                        + appPackageName);
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(getFileStreamPath(fileName).getAbsolutePath())));
                // Here a chooser wraps an intent already restricted to one package, so the chooser
                // only offers that app.
                share.setPackage("com.whatsapp");
                try {
                    startActivity(Intent.createChooser(share, "مشاركة مع"));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
                }
                btm.recycle();
            }
        });

        btn_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                displayInterstitial();

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                share.putExtra(Intent.EXTRA_TEXT, "يمكنك تحميل تطبيق " + getResources().getString(R.string.app_name)
                        + "من الرابط https://play.google.com/store/apps/details?id="
                        + appPackageName);
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(getFileStreamPath(fileName).getAbsolutePath())));
                share.setPackage("com.facebook.katana");
                try {
                    startActivity(share);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Facebook  not Installed", Toast.LENGTH_SHORT).show();
                }
                btm.recycle();
            }
        });

        // A tap outside the dialog or the back key closes it without sending anything.
        dialog.setCancelable(true);
        dialog.show();
    }

    public Bitmap loadImage(String name){
        //copies an asset image to external storage and returns it decoded as a downsampled bitmap
        AssetManager assetManager = getAssets(); //to get assests to load images
        try {
            Log.e("Image ID = " , name+"");
            // Assets are read from the "pictures" subfolder under the given name, so a name
            // missing there throws IOException and the method returns null.
            InputStream ims = assetManager.open("pictures/"+name);
            //create a file that point to the destination
            File directory = new File(getExternalFilesDir(null) + "/ANY FOLDER NAME/");
            Log.e("Image ID22 = " , name + "");
            directory.mkdirs(); //this function create all folders that not exists in the destination path
            File outFile = new File(directory ,name);
            OutputStream out = new FileOutputStream(outFile);
            try {
                copyFile(ims, out);
                ims.close();
                out.flush();
                out.close();
            }
            catch(IOException e){
                // A failed copy returns null to the caller, leaving the streams as they were and
                // any partial file on disk.
                return null;
            }
            BitmapFactory.Options o = new BitmapFactory.Options();
            // First pass: with inJustDecodeBounds set, decodeStream fills only outWidth and
            // outHeight and allocates no pixels.
            o.inJustDecodeBounds = true;

            FileInputStream fis = new FileInputStream(outFile.getAbsolutePath());
            BitmapFactory.decodeStream(fis, null, o);
            fis.close();

            // halve the size until either side would drop below 150px
            int scale = 1;
            // Example: 1000x800 halves to 500x400 (scale 2) and then 250x200 (scale 4). The next
            // half gives 125, which is under 150, so the loop stops with scale 4. An image already
            // under 300 on either side keeps scale 1.
            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            while (true) {
                if (width_tmp / 2 < 150 || height_tmp / 2 < 150) {
                    break;
                }
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }


            // Second pass: inSampleSize scale decodes at roughly 1/scale of each side, about
            // 250x200 in the example above. The file is reopened because the first stream is
            // closed.
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            fis = new FileInputStream(outFile.getAbsolutePath());
            Bitmap bmp = BitmapFactory.decodeStream(fis, null, o2);
            fis.close();

            return bmp;
        }
        catch (IOException e){
            return null;
        }
    }

    /**
     * Streams the whole input through a 1024-byte buffer until read returns -1. It does not close
     * or flush either stream; loadImage does that after it returns.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while((read = in.read(buffer)) != -1){
            out.write(buffer, 0, read);
        }
    }

    private String ImageFilePath() {
        // The name is unique to the second, so two saves within one second get the same path and
        // the later one overwrites the earlier.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String StorageDirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()+"/RmdnFanos";
        File storageDir = new File(StorageDirPath);
        // mkdir creates only the last folder and its result is ignored; if the folder already
        // exists, it does nothing.
        storageDir.mkdir();

        // The extension follows the current asset: a name ending in .png, in any case, gives
        // ".png", and every other name gives ".jpg".
        String imageFileName = ImageName.toLowerCase().endsWith(".png") ? "rmdnfanos_" + timeStamp + ".png" : "rmdnfanos_" + timeStamp + ".jpg";
        StorageDirPath = StorageDirPath + "/" + imageFileName;
        File photoFile = new File(StorageDirPath);
        String mCurrentPhotoPath = photoFile.getAbsolutePath();
        Log.e("file created", "" + mCurrentPhotoPath);

        return mCurrentPhotoPath;

    }

    /**
     * Writes the bitmap to the public DCIM path, then broadcasts a media-scan request for it so
     * the gallery lists the new file. PNG is written at 100 and JPEG at quality 90. Any failure is
     * only printed, the unfinished file is removed, and the success toast is then skipped.
     */
    private void galleryAddPic(Bitmap finalBitmap) {

        File file = new File(ImageFilePath());
        try {
            FileOutputStream out = new FileOutputStream(file);
            if (ImageName.toLowerCase().endsWith(".png")) {
                finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            out.flush();
            out.close();
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // The existence check only logs; the scan broadcast is sent either way.
            if(file.exists()) {
                Log.e("1","1");
            }else{
                Log.e("2","2");
            }
            mediaScanIntent.setData(Uri.fromFile(file));
            sendBroadcast(mediaScanIntent);

            Toast.makeText(getApplicationContext(), "تم حفظ الصورة بنجاح", Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            ex.printStackTrace();
            file.delete();
        }

    }

    /**
     * Builds one fragment per name in Image_List, each getting its name through the "imageName"
     * argument, then opens the pager at Selected_Image_Index.
     */
    private void setupViewPager(ViewPager viewPager) {
        Adapter adapter = new Adapter(getSupportFragmentManager());
        for(int i=0; i< Image_List.size(); i++)
        {
            fragment_image_pager_item image_item = new fragment_image_pager_item();
            Bundle bundle = new Bundle();
            bundle.putString("imageName", Image_List.get(i));
            image_item.setArguments(bundle);

            adapter.addFragment(image_item, "");
        }

        viewPager.setAdapter(adapter);
        // An index outside the list makes Image_List.get below throw, so the caller must pass a
        // valid position.
        viewPager.setCurrentItem(Selected_Image_Index);
        total_imgs = (TextView)findViewById(R.id.total_imgs);
        // The counter is 1-based: index 0 of 12 images shows "1 من 12".
        total_imgs.setText( (Selected_Image_Index+1) + " من "+Image_List.size());
        ImageName = Image_List.get(Selected_Image_Index);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps ImageName on the selected page so save and share act on what the user
                // sees.
                ImageName = Image_List.get(position);
                total_imgs.setText( (position+1) + " من "+Image_List.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        // The progress bar is hidden once the adapter is attached.
        progress_bar.setVisibility(View.GONE);
    }

    /**
     * Opens the store app through a market: Uri. If no app handles that scheme, it falls back to
     * the web store page for the same package.
     */
    public void RatingApp() {
        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * The drawer is locked closed and its home button hidden, so the list below is wired up but
     * cannot be opened by swipe or by that button.
     */
    public void setupNavDrawer() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        ImageButton btn_home = (ImageButton) findViewById(R.id.btn_home);
        btn_home.setVisibility(View.GONE);
        btn_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.END);
            }
        });
        List<navItem> items = new ArrayList<>();
        items.add(new navItem("برامجنا", R.drawable.ic_menu, "+50"));
        items.add(new navItem("تقييم التطبيق", R.drawable.ic_action_rate, "0"));
        items.add(new navItem("مشاركة التطبيق", R.drawable.ic_action_share2, "0"));
        items.add(new navItem("اتصل بنا", R.drawable.ic_action_fbook , "0"));

        ListView listView = (ListView) findViewById(R.id.listView);

        ListAdapter customAdapter = new ListAdapter(this,R.layout.nav_list_item,items);

        listView.setAdapter(customAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mDrawerLayout.closeDrawers();
                // ClickCount lives in sharedData, so it counts across screens that use it. Every
                // third drawer click (3, 6, 9, …) shows the interstitial, and cases 0 and 2 call
                // it again.
                sharedData.ClickCount++;

                if (((sharedData.ClickCount % 3) == 0) && (sharedData.ClickCount!=0)) {
                    displayInterstitial();
                }
                // Positions match the order of the four items added above: developer page, rating,
                // app share, contact page.
                switch (position) {
                    case 0: {
                        Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=exampledev");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        displayInterstitial();

                    }break;
                    case 1: {
                        RatingApp();
                    }
                    break;

                    case 2: {
                        displayInterstitial();
                        final String appPackageName = getPackageName();
                        String AppURL = "يمكنك تحميل تطبيق " + getResources().getString(R.string.app_name) + "من الرابط https://play.google.com/store/apps/details?id=" + appPackageName;
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, AppURL);
                        startActivity(Intent.createChooser(shareIntent, "مشاركة مع"));
                    }
                    break;
                    case 3: {
                        Intent pageIntent = new Intent(android.content.Intent.ACTION_VIEW);
                        pageIntent.setData(Uri.parse("https://www.facebook.com/examplepage"));
                        startActivity(pageIntent);

                    }
                    break;

                    default:
                        break;
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        boolean result = false;
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The toolbar's up arrow, enabled in onCreate, acts like the back key; other items
                // go to the superclass.
                onBackPressed();
                result = true;
                break;
            default:
                result =  super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Requests a banner for the adView and makes adsPanel visible only after an ad loads.
     */
    private void LoadAds(){
        final LinearLayout  adsPanel = (LinearLayout) findViewById(R.id.adsPanel);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest2 = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest2);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adsPanel.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Shows the interstitial only once it has loaded; otherwise the call just logs.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
            Log.e("Ads 1 Display ", "Ads 1 Display");
        }
        Log.e("Ads 2 Display ", "Ads 2 Display");
    }

    /**
     * Keeps fragments and titles in two lists filled in step by addFragment, so the same index
     * gives a page and its title. getCount is the fragment count.
     */
    static class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }
}
