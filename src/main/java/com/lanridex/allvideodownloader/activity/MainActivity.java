/*
 * Runs the main browser screen: a WebView driven by a search bar, a navigation drawer of site
 * shortcuts and history and bookmark screens, plus banner, interstitial and native ads set up in
 * onCreate. Typed text or a shortcut goes to a load method that checks connectivity and turns away
 * youtube.com. An AsyncTask then probes the address off the main thread and, in onPostExecute,
 * loads the page or a fallback URL. Page scripts report video URLs through the FBDownloader
 * JavaScript interface into videoList, which the download button turns into a save or play dialog
 * and a DownloadTask. Visited pages go into tbl_hisbook, and the last URL and youtube state are
 * saved in onPause and restored in onCreate and onResume.
 */
package com.lanridex.allvideodownloader.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.lanridex.allvideodownloader.util.UrlHelper;
import com.lanridex.allvideodownloader.ui.AdMobListener;
import com.lanridex.allvideodownloader.ui.BrowserChromeClient;
import com.lanridex.allvideodownloader.ui.BrowserViewClient;
import com.lanridex.allvideodownloader.ui.CancelClickListener;
import com.lanridex.allvideodownloader.ui.FacebookAdListener;
import com.lanridex.allvideodownloader.ui.NativeAdListener;
import com.lanridex.allvideodownloader.ui.NoClickListener;
import com.lanridex.allvideodownloader.ui.QualityPickListener;
import com.lanridex.allvideodownloader.ui.RefreshAdRunnable;
import com.lanridex.allvideodownloader.ui.SearchBarEditorListener;
import com.lanridex.allvideodownloader.ui.SearchBarTouchListener;
import com.lanridex.allvideodownloader.ui.YesClickListener;
import com.lanridex.allvideodownloader.database.HistoryDatabase;
import com.lanridex.allvideodownloader.model.DownloadEntry;
import com.lanridex.allvideodownloader.model.DownloadListener;
import com.lanridex.allvideodownloader.model.VideoInfo;
import com.lanridex.allvideodownloader.task.DownloadTask;
import c.f.g2;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.lanridex.allvideodownloader.R;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Serves as its own download listener, drawer item listener and click listener, and the same
 * instance is exposed to page JavaScript as FBDownloader.
 */
public class MainActivity extends AppCompatActivity implements DownloadListener, NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * Shared by every instance in the process; saveFile increments it before use, so the first
     * download gets id 201 and the next 202.
     */
    public static int downloadCounter = 200;
    /**
     * Every started DownloadTask paired with its id. saveFile appends to it and nothing here
     * removes entries, so it outlives any single activity instance.
     */
    public static ArrayList<DownloadEntry> downloads = new ArrayList<>();
    public HistoryDatabase historyDatabase;
    public EditText searchBar;
    public WebView webView;
    public DownloadTask downloadTask;
    public FrameLayout contentFrame;
    public ProgressBar progressBar;
    public LinearLayout adContainer;
    public AdView adView;
    public String lastQuery = "";
    /**
     * Refreshed from the settings_save_history preference in onPostResume; recordHistory writes
     * rows only while it is true.
     */
    public boolean saveHistory = true;
    /**
     * Candidate video URLs for the current page, each held once. onVideoFound fills it, navigateTo
     * empties it, and the download button reads it.
     */
    public ArrayList<VideoInfo> videoList = new ArrayList<>();
    /**
     * Title of the current page, used as the history title and as the prefix of every quality
     * label in the save and chooser dialogs.
     */
    public String videoTitle = "";
    /**
     * The address last recorded or loaded; onPause stores it as SettingsLastPageURL and tests it
     * for youtube.com.
     */
    public String currentUrl = "";
    public String pendingUrl = "";
    /**
     * Set in onPause to the WebView's URL when leaving a youtube.com page and reloaded by
     * onResume; the empty string means there is nothing to restore.
     */
    public String savedYoutubeUrl = "";
    public FloatingActionButton downloadButton;
    public NativeAdLayout nativeAdLayout;
    public NativeAd nativeAd;
    public Dialog dialog;
    /**
     * Main-thread handler created in onCreate that runs the ad refresh; onDestroy clears every
     * callback it holds.
     */
    public Handler handler;

    /**
     * Two interstitials from different ad networks, both loaded in onCreate with listeners that
     * receive this activity.
     */
    public InterstitialAd facebookInterstitial;
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    public int pendingCount;

    public String tag = MainActivity.class.getSimpleName();

    /**
     * Closes the soft keyboard for the window that holds view, then makes the view non-focusable
     * again, which is the state onCreate gives the search bar.
     */
    public void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        view.setFocusableInTouchMode(false);
        view.setFocusable(false);
    }

    /**
     * Resets per-page state when a new page is shown, so video candidates never carry over between
     * pages. It only updates fields and the search bar text and loads nothing. A URL containing
     * youtube.com in any letter case instead shows a warning and sends the WebView to google.com.
     */
    public void navigateTo(String url, String title) {
        if (url.toLowerCase().contains("youtube.com")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.warning));
            builder.setMessage(getString(R.string.war_youtube));
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.show();
            // Going through loadGoogle means the redirect is also subject to the connectivity
            // check.
            loadGoogle("https://google.com");
        } else {
            videoList.clear();
            videoTitle = title;
            currentUrl = url;
            searchBar.setText(url);
        }
    }

    /**
     * Counts any active network as available, even one still connecting; the loaders test
     * isConnectedOrConnecting again before they open a connection.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * Entry point for typed addresses and the startup page. With no network only a toast is shown.
     * A URL containing youtube.com in any case gets a warning and is replaced by google.com, and
     * the recursive call cannot loop because that URL has no youtube.com. Anything else is probed
     * by GoogleSearchLoader, which loads it directly or searches for it.
     */
    public void loadGoogle(String url) {
        if (isNetworkAvailable()) {
            if (url.toLowerCase().contains("youtube.com")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.warning));
                builder.setMessage(getString(R.string.war_youtube));
                // The OK handler does nothing because AlertDialog buttons dismiss the dialog on
                // their own.
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
                loadGoogle("https://google.com");
            } else {
                new GoogleSearchLoader().execute(url);
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.error_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens Facebook with url appended to its root, and the drawer passes the empty string to get
     * the bare site. The youtube.com guard reruns with an empty string, which cannot match again.
     * The Twitter, Dailymotion, Instagram, Vimeo and store loaders below follow the same pattern.
     */
    public void loadFacebook(String url) {
        if (isNetworkAvailable()) {
            if (url.toLowerCase().contains("youtube.com")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.warning));
                builder.setMessage(getString(R.string.war_youtube));
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
                loadFacebook("");
            } else {
                new FacebookLoader().execute(url);
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.error_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same guard as loadFacebook; TwitterLoader appends url to the Twitter root address.
     */
    public void loadTwitter(String url) {
        if (isNetworkAvailable()) {
            if (url.toLowerCase().contains("youtube.com")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.warning));
                builder.setMessage(getString(R.string.war_youtube));
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
                loadTwitter("");
            } else {
                new TwitterLoader().execute(url);
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.error_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same guard as loadFacebook; DailymotionLoader appends url after its /in path.
     */
    public void loadDailymotion(String url) {
        if (isNetworkAvailable()) {
            if (url.toLowerCase().contains("youtube.com")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.warning));
                builder.setMessage(getString(R.string.war_youtube));
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
                loadDailymotion("");
            } else {
                new DailymotionLoader().execute(url);
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.error_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same guard as loadFacebook; InstagramLoader appends url to the Instagram root address.
     */
    public void loadInstagram(String url) {
        if (isNetworkAvailable()) {
            if (url.toLowerCase().contains("youtube.com")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.warning));
                builder.setMessage(getString(R.string.war_youtube));
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
                loadInstagram("");
            } else {
                new InstagramLoader().execute(url);
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.error_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same guard as loadFacebook; VimeoLoader appends url to the Vimeo root address.
     */
    public void loadVimeo(String url) {
        if (isNetworkAvailable()) {
            if (url.toLowerCase().contains("youtube.com")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.warning));
                builder.setMessage(getString(R.string.war_youtube));
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
                loadVimeo("");
            } else {
                new VimeoLoader().execute(url);
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.error_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same guard as loadFacebook; PlayStoreLoader appends url to a fixed store details address, so
     * the drawer's empty string opens that page unchanged.
     */
    public void loadPlayStore(String url) {
        if (isNetworkAvailable()) {
            if (url.toLowerCase().contains("youtube.com")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.warning));
                builder.setMessage(getString(R.string.war_youtube));
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
                loadPlayStore("");
            } else {
                new PlayStoreLoader().execute(url);
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.error_internet), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; otherwise it finishes the activity outright instead of
        // using the default back handling. WebView history is handled earlier, in onKeyDown.
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            super.finish();
        }
    }

    /**
     * Builds the screen in a fixed order: ads and the refresh timer, then the notification setup,
     * toolbar and drawer, search bar, and WebView with its settings. Last come the startup page
     * and the storage permission request. The WebView clients and JavaScript interface must be in
     * place before the first load at the end.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        g2.g_4 = g2.p.VERBOSE;
        g2.f = g2.p.NONE;
        setContentView(R.layout.activity_main);

        // Each ad SDK is initialised before any of its ad objects are created, and the
        // interstitial loads start now so the ads are ready later.
        MobileAds.initialize(this, getString(R.string.APP_ID));

        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        adMobInterstitial.setAdUnitId(getString(R.string.Interstitial_Ad_unit));
        adMobInterstitial.loadAd(new AdRequest.Builder().build());
        adMobInterstitial.setAdListener(new AdMobListener(this));

        AudienceNetworkAds.initialize(this);

        facebookInterstitial = new InterstitialAd(this, getString(R.string.fb_interstitial));
        facebookInterstitial.setAdListener(new FacebookAdListener(this));
        facebookInterstitial.loadAd();

        handler = new Handler();

        nativeAd = new NativeAd(this, getString(R.string.fb_native));
        nativeAd.setAdListener(new NativeAdListener(this));

        // MediaCacheFlag.ALL asks the native ad to prefetch all of its media.
        nativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);

        handler.postDelayed(new RefreshAdRunnable(this), RefreshAdRunnable.PERIOD);

        // Push notification setup; ids are read from the manifest meta-data
        g2.g_2 notificationBuilder = new g2.g_2(this, null);
        // The new builder starts with i false and the Notification option. If the builder
        // currently held in g2.L has i set, its j is kept, and then the new builder replaces g2.L.
        g2.s displayOption = g2.s.Notification;
        notificationBuilder.i = false;
        notificationBuilder.j = displayOption;
        notificationBuilder.g = true;
        g2.g_2 currentBuilder = g2.L;
        if (currentBuilder.i) {
            notificationBuilder.j = currentBuilder.j;
        }
        g2.L = notificationBuilder;
        // The context is taken from the builder and the builder's reference is cleared before that
        // context is used to read the manifest meta-data.
        Context builderContext = notificationBuilder.a;
        notificationBuilder.a = null;
        try {
            Bundle metaData = builderContext.getPackageManager()
                    .getApplicationInfo(builderContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A project number longer than four characters loses its first four characters before
            // it is passed on, so a 9-character value yields its last 5. A shorter or null value
            // goes through unchanged.
            String projectNumber = metaData.getString("onesignal_google_project_number");
            g2.v(builderContext, projectNumber != null && projectNumber.length() > 4 ? projectNumber.substring(4) : projectNumber,
                    metaData.getString("onesignal_app_id"), g2.L.b, g2.L.c_4);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // The banner loads with a fresh request that has no targeting set.
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Install the toolbar as the support action bar
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // The toggle links the toolbar's home button to the drawer, and syncState draws the
        // indicator to match the drawer's current open state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);

        // The bar starts non-focusable so the keyboard does not open at launch; the touch listener
        // decides when it takes input, and the editor listener handles the IME action.
        searchBar = findViewById(R.id.edt_searchBar);
        searchBar.setFocusableInTouchMode(false);
        searchBar.setFocusable(false);
        searchBar.setOnTouchListener(new SearchBarTouchListener(MainActivity.this));
        searchBar.setOnEditorActionListener(new SearchBarEditorListener(MainActivity.this));
        // Obtained through getInstance, so every caller shares one helper for tbl_hisbook.
        historyDatabase = HistoryDatabase.getInstance(this);

        // A default task that saveFile replaces with a configured task for each download.
        downloadTask = new DownloadTask();

        downloadButton = findViewById(R.id.btn_download);
        downloadButton.setOnClickListener(this);

        webView = findViewById(R.id.web_search);
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for page scripts to reach onVideoFound, which this activity
        // exposes under the name FBDownloader.
        webSettings.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "FBDownloader");

        contentFrame = findViewById(R.id.frameLayout);
        progressBar = findViewById(R.id.progressBar);
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        // Lets the WebView open file: URLs.
        ws.setAllowFileAccess(true);

        // Settings that are not available on every API level are applied through reflection
        try {
            // The calls run in order, and the first one that throws skips all the later ones with
            // the exception ignored. The database and app cache paths point inside this app's
            // private /data/data directory.
            WebSettings.class.getMethod("setDomStorageEnabled", boolean.class).invoke(ws, true);
            WebSettings.class.getMethod("setDatabaseEnabled", boolean.class).invoke(ws, true);
            WebSettings.class.getMethod("setDatabasePath", String.class).invoke(ws, "/data/data/" + getPackageName() + "/databases/");
            WebSettings.class.getMethod("setAppCacheMaxSize", long.class).invoke(ws, 8388608);
            WebSettings.class.getMethod("setAppCachePath", String.class).invoke(ws, "/data/data/" + getPackageName() + "/cache/");
            WebSettings.class.getMethod("setAppCacheEnabled", boolean.class).invoke(ws, true);

        } catch (NoSuchMethodException e) {
        } catch (InvocationTargetException e) {
        } catch (IllegalAccessException e) {
        }

        // Both clients get this activity to report page events. stopLoading and the cleared search
        // bar give a blank start before the startup preference decides what to open.
        webView.setWebChromeClient(new BrowserChromeClient(this));
        webView.setWebViewClient(new BrowserViewClient(this));
        webView.stopLoading();
        searchBar.setText("");
        if (isNetworkAvailable()) {
            // SettingsStartupPage 0, the default, loads nothing; 1 opens SettingsHomePageURL,
            // which defaults to about:blank. 2 reopens the URL that onPause last stored in the
            // separate VideoDownloaderMain file. Both go through loadGoogle, so an unreachable
            // address becomes a search.
            SharedPreferences prefs = getSharedPreferences("VideoDownloader", MODE_PRIVATE);
            String homePage = prefs.getString("SettingsHomePageURL", "about:blank");
            int startupPage = prefs.getInt("SettingsStartupPage", 0);
            if (startupPage == 1) {
                loadGoogle(homePage);
            }
            if (startupPage == 2) {
                loadGoogle(getSharedPreferences("VideoDownloaderMain", Context.MODE_PRIVATE)
                        .getString("SettingsLastPageURL", ""));
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.error_internet), Toast.LENGTH_SHORT).show();
        }
        // Request code 1 is matched in onRequestPermissionsResult, which finishes the activity
        // when the permission is refused.
        int hasWriteExternalStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWriteExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Called by page JavaScript through the FBDownloader interface with a candidate video URL. A
     * linear scan drops exact string duplicates, so the list holds each URL once, in the order
     * found.
     */
    @Override
    @JavascriptInterface
    public void onVideoFound(String url) {
        for (VideoInfo video : videoList) {
            if (video.url.equals(url)) {
                return;
            }
        }
        videoList.add(new VideoInfo(url));
    }

    /**
     * Site entries go through their load methods. History uses request code 2 and bookmarks
     * request code 1, both read back in onActivityResult, while settings starts without a result.
     * The drawer closes for every item, and returning true marks the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_google:
                loadGoogle("https://google.com");
                break;
            case R.id.nav_facebook:
                loadFacebook("");
                break;
            case R.id.nav_twitter:
                loadTwitter("");
                break;
            case R.id.nav_instagram:
                loadInstagram("");
                break;
            case R.id.nav_vimeo:
                loadVimeo("");
                break;
            case R.id.nav_dailymotion:
                loadDailymotion("");
                break;
            case R.id.nav_history:
                startActivityForResult(new Intent(this, HistoryActivity.class), 2);
                break;
            case R.id.nav_bookmarks:
                startActivityForResult(new Intent(this, HistoryActivity.class)
                        .putExtra(HistoryActivity.EXTRA_BOOKMARKS, true), 1);
                break;
            case R.id.nav_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case R.id.nav_more_apps:
                loadPlayStore("");
                break;
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Records a visited page by updating the title, URL and search bar, then inserting a history
     * row into tbl_hisbook while saveHistory is on. The insert is skipped when a row with the same
     * URL and bookmark '0' exists, so each URL appears once in history. Rows with any other
     * bookmark value are not counted.
     */
    public void recordHistory(String url, String title) {
        videoTitle = title;
        currentUrl = url;

        searchBar.setText(currentUrl);
        if (saveHistory) {
            SQLiteOpenHelper helper = historyDatabase;
            String historyTitle = videoTitle;
            String historyUrl = currentUrl;
            if (historyTitle == null || historyTitle.equals("")) {
                historyTitle = historyUrl;
            }
            Cursor cursor = helper.getReadableDatabase()
                    .rawQuery("SELECT *  FROM tbl_hisbook WHERE url=? and bookmark='0'",
                            new String[]{historyUrl});
            // The cursor is closed before the write because only its row count is needed.
            int count = cursor.getCount();
            cursor.close();
            if (count <= 0) {
                SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("title", historyTitle);
                values.put("url", historyUrl);
                values.put("bookmark", 0);
                writableDatabase.insert("tbl_hisbook", null, values);
            }
        }
    }

    /**
     * Offers one video: Download saves it through saveFile, Play hands it to an external player,
     * and Cancel just closes. The message is the page title plus the quality, so title 'Clip' with
     * quality '720p' shows 'Clip - 720p'.
     */
    public void showSaveDialog(final VideoInfo video) {
        final String title = videoTitle + " - " + video.quality;
        final String link = video.url;

        DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case Dialog.BUTTON_POSITIVE:
                        saveFile(link);
                        break;
                    case Dialog.BUTTON_NEGATIVE:
                        playVideo(link);
                        break;
                    case Dialog.BUTTON_NEUTRAL:
                        break;
                    // Any other button value leaves the dialog open; the three buttons fall
                    // through to dismiss.
                    default:
                        return;
                }
                dialog.dismiss();
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.save_video));
        builder.setMessage(title);
        builder.setPositiveButton("Download", dialogListener);
        builder.setNegativeButton("Play", dialogListener);
        builder.setNeutralButton("Cancel", dialogListener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The counter is incremented before use so each task gets a new id, for example 201 then 202.
     * The task runs on the shared thread pool, so several downloads can proceed together, and it
     * gets videoTitle as it stands at the moment of the click.
     */
    private void saveFile(String url) {
        ++downloadCounter;
        downloadTask = new DownloadTask(this, downloadCounter, videoTitle, url);
        downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        downloads.add(new DownloadEntry(downloadTask, downloadCounter));
    }

    /**
     * Lets the system choose any app that handles the video MIME type for this URL; nothing is
     * saved.
     */
    private void playVideo(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        startActivity(intent);
    }

    /**
     * The download button branches on the size of videoList. With none it shows a notice with Yes
     * and No handlers, with one it goes straight to showSaveDialog, and with more it builds a
     * chooser.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_download:
                if (videoList.size() > 0) {
                    if (videoList.size() == 1) {
                        showSaveDialog(videoList.get(0));
                    } else {
                        // The labels come from the same list in the same order, so a clicked
                        // position indexes straight into videos. For title Clip with qualities
                        // 720p and 360p the rows read 'Clip - 720p' and 'Clip - 360p'.
                        final ArrayList<VideoInfo> videos = videoList;
                        ArrayList<String> videoStrings = new ArrayList<String>();
                        for (int i = 0; i < videos.size(); i++) {
                            videoStrings.add(videoTitle + " - " + videos.get(i).quality);
                        }
                        ListView list = new ListView(this);
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                                R.layout.quality_list, videoStrings);
                        list.setAdapter(adapter);

                        String str = getResources().getString(R.string.pick_video);
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(str);
                        builder.setView(list);
                        String cancel = getResources().getString(R.string.cancel);
                        builder.setNegativeButton(cancel, new CancelClickListener(MainActivity.this));
                        // The dialog is created before the item listener so that the listener can
                        // be handed the dialog.
                        AlertDialog dialog = builder.create();

                        list.setOnItemClickListener(new QualityPickListener(MainActivity.this, videos, dialog));
                        dialog.show();
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(this.getText(R.string.notice));
                    builder.setMessage(this.getText(R.string.open_woring));
                    builder.setIcon(R.drawable.ic_launcher);
                    builder.setPositiveButton("YES", new YesClickListener(MainActivity.this));
                    builder.setNegativeButton("NO", new NoClickListener(MainActivity.this));
                    builder.show();
                }
                break;
        }
    }

    /**
     * Code 1 comes from the bookmarks screen and reads resultUrlBookmarks; code 2 comes from
     * history and reads resultUrlHistory. Only RESULT_OK with a non-null URL loads it, and it goes
     * straight into the WebView without the loadGoogle probe.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("resultUrlBookmarks");
                if (result != null) {
                    currentUrl = result;
                    webView.loadUrl(currentUrl);
                }
            }
        }
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {

                String result = data.getStringExtra("resultUrlHistory");
                if (result != null) {

                    currentUrl = result;
                    webView.loadUrl(currentUrl);
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * The back key first walks back through WebView history and falls to onBackPressed only when
     * there is none. Returning true stops any further handling of the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                onBackPressed();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The load action copies the typed text into currentUrl and sends it through loadGoogle, so
     * text that is not a reachable address becomes a Google search.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_load) {
            hideKeyboard(MainActivity.this, searchBar);
            currentUrl = searchBar.getText().toString();
            loadGoogle(currentUrl);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only request code 1 is handled: an empty result array or a denial ends the activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                    if (grantResults.length <= 0
                            || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                            finish();
                    }
        }
    }

    /**
     * Reloads the page onPause saved when leaving youtube.com. The empty string, set for any other
     * page, skips the reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!"".equals(savedYoutubeUrl)) {
            if (savedYoutubeUrl != null) {
                webView.loadUrl(savedYoutubeUrl);
            }
        }
    }

    /**
     * Stores currentUrl as SettingsLastPageURL for startup mode 2. clear() first removes every
     * other key in VideoDownloaderMain, so the file holds only this value, and commit writes it
     * synchronously before the activity goes to the background.
     */
    @Override
    public void onPause() {
        super.onPause();

        SharedPreferences.Editor editor = getSharedPreferences("VideoDownloaderMain", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.putString("SettingsLastPageURL", currentUrl);
        editor.commit();

        // On a youtube.com page the WebView's actual URL is kept and the mobile site is loaded in
        // its place until onResume restores it. This test is case-sensitive.
        if (currentUrl.contains("youtube.com")) {
            savedYoutubeUrl = webView.getUrl();
            webView.loadUrl("https://m.youtube.com");
        } else {
            savedYoutubeUrl = "";
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, including the ad refresh posted
        // in onCreate.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Re-reads the history preference on every resume, so a change made in settings takes effect
     * on return. 1 is the default, and any other value turns history off.
     */
    @Override
    public void onPostResume() {
        super.onPostResume();
        SharedPreferences preferences = getSharedPreferences("VideoDownloader", MODE_PRIVATE);
        int save_history = preferences.getInt("settings_save_history", 1);
        if (save_history == 1) {
            saveHistory = true;
        } else {
            saveHistory = false;
        }
    }

    /**
     * Probes the typed address on a background thread, then on the main thread either loads it or
     * searches for the original text. resolvedUrl and query start as the same input, and only
     * resolvedUrl is rewritten.
     */
    public class GoogleSearchLoader extends AsyncTask<String, Void, Boolean> {
        public String resolvedUrl = "";
        public String query = "";

        @Override
        public Boolean doInBackground(String... params) {
            resolvedUrl = params[0];
            query = params[0];

            try {
                ConnectivityManager connMgr = (ConnectivityManager)
                        getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

                // Without a connected or connecting network the task returns false and the text is
                // searched.
                if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                    // MalformedURLException is an IOException, so text that URL rejects is caught
                    // below and the result is false.
                    resolvedUrl = UrlHelper.toHttpUrl(resolvedUrl);
                    URL url = new URL(resolvedUrl);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    // Only the connect phase is limited to 1000 ms; no read timeout is set for the
                    // wait on the response code.
                    connection.setConnectTimeout(1000);
                    connection.connect();
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        return true;
                    } else {
                        resolvedUrl = resolvedUrl.replaceFirst("^http:", "https:");
                        url = new URL(resolvedUrl);
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setConnectTimeout(1000);
                        connection.connect();
                        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            return false;
        }


        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                webView.loadUrl(resolvedUrl);
                return;
            }
            webView.loadUrl("https://google.com/search?q=" + Uri.encode(query.replace("   ", " ").replace("  ", " "), " ").replaceAll(" ", "+"));
        }

    }

    /**
     * Runs the same reachability probe as GoogleSearchLoader, but onPostExecute ignores the result
     * and always opens Facebook with the query appended.
     */
    public class FacebookLoader extends AsyncTask<String, Void, Boolean> {
        public String resolvedUrl = "";
        public String query = "";

        @Override
        public Boolean doInBackground(String... params) {
            resolvedUrl = params[0];
            query = params[0];
            try {
                ConnectivityManager connMgr = (ConnectivityManager)
                        getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

                if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                    resolvedUrl = UrlHelper.toHttpUrl(resolvedUrl);
                    URL url = new URL(resolvedUrl);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(1000);
                    connection.connect();
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        return true;
                    } else {
                        // On a non-200 reply the rewritten URL is tried once more; neither outcome
                        // changes what onPostExecute loads.
                        resolvedUrl = resolvedUrl.replace("http", "https");
                        url = new URL(resolvedUrl);
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setConnectTimeout(1000);
                        connection.connect();
                        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            return false;
        }


        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            webView.loadUrl("https://www.facebook.com" + query.replace("   ", " ").replace("  ", " ").replaceAll(" ", "+"));
        }

    }

    /**
     * Same probe-then-ignore pattern as FacebookLoader, ending on the Twitter root with the query
     * appended.
     */
    public class TwitterLoader extends AsyncTask<String, Void, Boolean> {
        public String resolvedUrl = "";
        public String query = "";

        @Override
        public Boolean doInBackground(String... params) {
            resolvedUrl = params[0];
            query = params[0];

            try {
                ConnectivityManager connMgr = (ConnectivityManager)
                        getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

                if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                    resolvedUrl = UrlHelper.toHttpUrl(resolvedUrl);
                    URL url = new URL(resolvedUrl);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(1000);
                    connection.connect();
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        return true;
                    } else {
                        resolvedUrl = resolvedUrl.replace("http", "https");
                        url = new URL(resolvedUrl);
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setConnectTimeout(1000);
                        connection.connect();
                        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            return false;
        }


        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            webView.loadUrl("https://twitter.com" + query.replace("   ", " ").replace("  ", " ").replaceAll(" ", "+"));
        }

    }

    /**
     * Same probe-then-ignore pattern as FacebookLoader, ending on the Instagram root with the
     * query appended.
     */
    public class InstagramLoader extends AsyncTask<String, Void, Boolean> {
        public String resolvedUrl = "";
        public String query = "";

        @Override
        public Boolean doInBackground(String... params) {
            resolvedUrl = params[0];
            query = params[0];

            try {
                ConnectivityManager connMgr = (ConnectivityManager)
                        getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

                if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                    resolvedUrl = UrlHelper.toHttpUrl(resolvedUrl);
                    URL url = new URL(resolvedUrl);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(1000);
                    connection.connect();
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        return true;
                    } else {
                        resolvedUrl = resolvedUrl.replace("http", "https");
                        url = new URL(resolvedUrl);
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setConnectTimeout(1000);
                        connection.connect();
                        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            return false;
        }


        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            webView.loadUrl("https://www.instagram.com" + query.replace("   ", " ").replace("  ", " ").replaceAll(" ", "+"));
        }

    }

    /**
     * Same probe-then-ignore pattern as FacebookLoader, ending on the Vimeo root with the query
     * appended.
     */
    public class VimeoLoader extends AsyncTask<String, Void, Boolean> {
        public String resolvedUrl = "";
        public String query = "";

        @Override
        public Boolean doInBackground(String... params) {
            resolvedUrl = params[0];
            query = params[0];

            try {
                ConnectivityManager connMgr = (ConnectivityManager)
                        getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

                if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                    resolvedUrl = UrlHelper.toHttpUrl(resolvedUrl);
                    URL url = new URL(resolvedUrl);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(1000);
                    connection.connect();
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        return true;
                    } else {
                        resolvedUrl = resolvedUrl.replace("http", "https");
                        url = new URL(resolvedUrl);
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setConnectTimeout(1000);
                        connection.connect();
                        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            return false;
        }


        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            webView.loadUrl("https://vimeo.com" + query.replace("   ", " ").replace("  ", " ").replaceAll(" ", "+"));
        }

    }

    /**
     * Same probe-then-ignore pattern as FacebookLoader, ending on Dailymotion's /in path with the
     * query appended.
     */
    public class DailymotionLoader extends AsyncTask<String, Void, Boolean> {
        public String resolvedUrl = "";
        public String query = "";

        @Override
        public Boolean doInBackground(String... params) {
            resolvedUrl = params[0];
            query = params[0];

            try {
                ConnectivityManager connMgr = (ConnectivityManager)
                        getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

                if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                    resolvedUrl = UrlHelper.toHttpUrl(resolvedUrl);
                    URL url = new URL(resolvedUrl);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(1000);
                    connection.connect();
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        return true;
                    } else {
                        resolvedUrl = resolvedUrl.replace("http", "https");
                        url = new URL(resolvedUrl);
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setConnectTimeout(1000);
                        connection.connect();
                        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            return false;
        }


        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            webView.loadUrl("https://www.dailymotion.com/in" + query.replace("   ", " ").replace("  ", " ").replaceAll(" ", "+"));
        }

    }

    /**
     * Same probe-then-ignore pattern as FacebookLoader, ending on a fixed store details page.
     */
    public class PlayStoreLoader extends AsyncTask<String, Void, Boolean> {
        public String resolvedUrl = "";
        public String query = "";

        @Override
        public Boolean doInBackground(String... params) {
            resolvedUrl = params[0];
            query = params[0];

            try {
                ConnectivityManager connMgr = (ConnectivityManager)
                        getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

                if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                    resolvedUrl = UrlHelper.toHttpUrl(resolvedUrl);
                    URL url = new URL(resolvedUrl);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(1000);
                    connection.connect();
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        return true;
                    } else {
                        resolvedUrl = resolvedUrl.replace("http", "https");
                        url = new URL(resolvedUrl);
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setConnectTimeout(1000);
                        connection.connect();
                        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            return false;
        }


        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // The query is appended to the end of the details URL, so the drawer's empty string
            // loads the fixed URL as it is.
            webView.loadUrl("https://play.google.com/store/apps/details?id=com.vivashow.share.video.chat" + query.replace("   ", " ").replace("  ", " ").replaceAll(" ", "+"));
        }

    }

}
