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
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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

import b.b.k.c_2;
import b.b.k.i_2;
import b.b.k.w;

import c.d.b.b.a.e_2;
import c.d.b.c.f0.h_2;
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

public class MainActivity extends AppCompatActivity implements DownloadListener, NavigationView.a_2, View.OnClickListener {

    public static int downloadCounter = 200;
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
    public boolean saveHistory = true;
    public ArrayList<VideoInfo> videoList = new ArrayList<>();
    public String videoTitle = "";
    public String currentUrl = "";
    public String pendingUrl = "";
    public String savedYoutubeUrl = "";
    public FloatingActionButton downloadButton;
    public NativeAdLayout nativeAdLayout;
    public NativeAd nativeAd;
    public Dialog dialog;
    public Handler handler;

    public InterstitialAd facebookInterstitial;
    public c.d.b.b.a.k adMobInterstitial;
    public int pendingCount;

    public String tag = MainActivity.class.getSimpleName();

    public void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        view.setFocusableInTouchMode(false);
        view.setFocusable(false);
    }

    public void navigateTo(String url, String title) {
        if (url.toLowerCase().contains("youtube.com")) {
            i_2.a_2 builder = new i_2.a_2(this);
            builder.a.f = getString(R.string.warning);
            builder.a.h = getString(R.string.war_youtube);
            builder.c(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.e();
            loadGoogle("https://google.com");
        } else {
            videoList.clear();
            videoTitle = title;
            currentUrl = url;
            searchBar.setText(url);
        }
    }

    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    public void loadGoogle(String url) {
        if (isNetworkAvailable()) {
            if (url.toLowerCase().contains("youtube.com")) {
                i_2.a_2 builder = new i_2.a_2(this);
                builder.a.f = getString(R.string.warning);
                builder.a.h = getString(R.string.war_youtube);
                builder.c(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.e();
                loadGoogle("https://google.com");
            } else {
                new GoogleSearchLoader().execute(new String[]{url});
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.error_internet), Toast.LENGTH_SHORT).show();
        }
    }

    public void loadFacebook(String url) {
        if (isNetworkAvailable()) {
            if (url.toLowerCase().contains("youtube.com")) {
                i_2.a_2 builder = new i_2.a_2(this);
                builder.a.f = getString(R.string.warning);
                builder.a.h = getString(R.string.war_youtube);
                builder.c(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.e();
                loadFacebook("https://www.facebook.com");
            } else {
                new FacebookLoader().execute(new String[]{url});
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.error_internet), Toast.LENGTH_SHORT).show();
        }
    }

    public void loadTwitter(String url) {
        if (isNetworkAvailable()) {
            if (url.toLowerCase().contains("youtube.com")) {
                i_2.a_2 builder = new i_2.a_2(this);
                builder.a.f = getString(R.string.warning);
                builder.a.h = getString(R.string.war_youtube);
                builder.c(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.e();
                loadTwitter("https://twitter.com");
            } else {
                new TwitterLoader().execute(new String[]{url});
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.error_internet), Toast.LENGTH_SHORT).show();
        }
    }

    public void loadDailymotion(String url) {
        if (isNetworkAvailable()) {
            if (url.toLowerCase().contains("youtube.com")) {
                i_2.a_2 builder = new i_2.a_2(this);
                builder.a.f = getString(R.string.warning);
                builder.a.h = getString(R.string.war_youtube);
                builder.c(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.e();
                loadDailymotion("https://www.dailymotion.com/in");
            } else {
                new DailymotionLoader().execute(new String[]{url});
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.error_internet), Toast.LENGTH_SHORT).show();
        }
    }

    public void loadInstagram(String url) {
        if (isNetworkAvailable()) {
            if (url.toLowerCase().contains("youtube.com")) {
                i_2.a_2 builder = new i_2.a_2(this);
                builder.a.f = getString(R.string.warning);
                builder.a.h = getString(R.string.war_youtube);
                builder.c(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.e();
                loadInstagram("https://www.instagram.com");
            } else {
                new InstagramLoader().execute(new String[]{url});
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.error_internet), Toast.LENGTH_SHORT).show();
        }
    }

    public void loadVimeo(String url) {
        if (isNetworkAvailable()) {
            if (url.toLowerCase().contains("youtube.com")) {
                i_2.a_2 builder = new i_2.a_2(this);
                builder.a.f = getString(R.string.warning);
                builder.a.h = getString(R.string.war_youtube);
                builder.c(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.e();
                loadVimeo("https://vimeo.com");
            } else {
                new VimeoLoader().execute(new String[]{url});
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.error_internet), Toast.LENGTH_SHORT).show();
        }
    }

    public void loadPlayStore(String url) {
        if (isNetworkAvailable()) {
            if (url.toLowerCase().contains("youtube.com")) {
                i_2.a_2 builder = new i_2.a_2(this);
                builder.a.f = getString(R.string.warning);
                builder.a.h = getString(R.string.war_youtube);
                builder.c(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.e();
                loadPlayStore("https://play.google.com/store/apps/details?id=com.vivashow.share.video.chat");
            } else {
                new PlayStoreLoader().execute(new String[]{url});
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.error_internet), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout.n(Gravity.START)) {
            drawerLayout.b(Gravity.START);
        } else {
            super.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        g2.p logLevel = g2.p.VERBOSE;
        g2.p visualLogLevel = g2.p.NONE;
        g2.g_4 = logLevel;
        g2.f = visualLogLevel;
        setContentView(R.layout.activity_main);

        a.a.b.b.g.j.x0(this, getString(R.string.APP_ID));

        adMobInterstitial = new c.d.b.b.a.k(this);
        adMobInterstitial.d(getString(R.string.Interstitial_Ad_unit));
        c.a.b.a.a_2.o(adMobInterstitial);
        adMobInterstitial.c(new AdMobListener(this));

        AudienceNetworkAds.initialize(this);

        facebookInterstitial = new InterstitialAd(this, getString(R.string.fb_interstitial));
        facebookInterstitial.setAdListener(new FacebookAdListener(this));
        facebookInterstitial.loadAd();

        handler = new Handler();

        nativeAd = new NativeAd(this, getString(R.string.fb_native));
        nativeAd.setAdListener(new NativeAdListener(this));

        nativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);

        handler.postDelayed(new RefreshAdRunnable(this), 15 * 60 * 1000);

        // Push notification setup; ids are read from the manifest meta-data
        g2.g_2 notificationBuilder = new g2.g_2(this, null);
        g2.s displayOption = g2.s.Notification;
        notificationBuilder.i = false;
        notificationBuilder.j = displayOption;
        notificationBuilder.g = true;
        g2.g_2 currentBuilder = g2.L;
        if (currentBuilder.i) {
            notificationBuilder.j = currentBuilder.j;
        }
        g2.L = notificationBuilder;
        Context builderContext = notificationBuilder.a;
        notificationBuilder.a = null;
        try {
            Bundle metaData = builderContext.getPackageManager()
                    .getApplicationInfo(builderContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String projectNumber = metaData.getString("onesignal_google_project_number");
            g2.v(builderContext, projectNumber != null && projectNumber.length() > 4 ? projectNumber.substring(4) : projectNumber,
                    metaData.getString("onesignal_app_id"), g2.L.b, g2.L.c_4);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        adView = findViewById(R.id.adView);
        e_2 adRequest = new e_2.a_2().a();
        adView.a(adRequest);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Install the toolbar as the support action bar
        b.b.k.l delegate = (b.b.k.l) s();
        if (delegate.d instanceof Activity) {
            delegate.G();
            b.b.k.a_2 actionBar = delegate.i;
            if (actionBar instanceof w) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            delegate.j_3 = null;
            if (actionBar != null) {
                actionBar.h();
            }
            if (toolbar != null) {
                b.b.k.t toolbarActionBar = new b.b.k.t(toolbar, delegate.d instanceof Activity ? ((Activity) delegate.d).getTitle() : delegate.k_2, delegate.g);
                delegate.i = toolbarActionBar;
                delegate.f.setCallback(toolbarActionBar.c);
            } else {
                delegate.i = null;
                delegate.f.setCallback(delegate.g);
            }
            delegate.g();
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        c_2 toggle = new c_2(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        if (drawer == null) {
            throw null;
        } else {
            if (drawer.u == null) {
                drawer.u = new ArrayList();
            }
            drawer.u.add(toggle);
            toggle.e(toggle.b.n(Gravity.START) ? 1.0f : 0.0f);
            if (toggle.e) {
                b.b.m.a.d_2 drawerArrow = toggle.c;
                int i = toggle.b.n(Gravity.START) ?
                        toggle.g : toggle.f;
                if (!toggle.i && !toggle.a.b()) {
                    Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon" + " is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                    toggle.i = true;
                }
                toggle.a.a(drawerArrow, i);
            }
        }

        navigationView.setNavigationItemSelectedListener(this);

        searchBar = (EditText) findViewById(R.id.edt_searchBar);
        searchBar.setFocusableInTouchMode(false);
        searchBar.setFocusable(false);
        searchBar.setOnTouchListener(new SearchBarTouchListener(MainActivity.this));
        searchBar.setOnEditorActionListener(new SearchBarEditorListener(MainActivity.this));
        historyDatabase = HistoryDatabase.getInstance(this);

        downloadTask = new DownloadTask();

        downloadButton = (FloatingActionButton) findViewById(R.id.btn_download);
        downloadButton.setOnClickListener(this);

        webView = (WebView) findViewById(R.id.web_search);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "FBDownloader");

        contentFrame = (FrameLayout) findViewById(R.id.frameLayout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setAllowFileAccess(true);

        // Settings that are not available on every API level are applied through reflection
        try {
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

        webView.setWebChromeClient(new BrowserChromeClient(this));
        webView.setWebViewClient(new BrowserViewClient(this));
        webView.stopLoading();
        searchBar.setText("");
        if (isNetworkAvailable()) {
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
        int hasWriteExternalStoragePermission = b.h.f.a_2.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWriteExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            b.h.e.a_2.n(this,
                    new String[]{
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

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
            if (helper.getReadableDatabase()
                    .rawQuery("SELECT *  FROM tbl_hisbook WHERE url=? and bookmark='0'",
                            new String[]{String.valueOf(historyUrl)})
                    .getCount() <= 0) {
                SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("title", historyTitle);
                values.put("url", historyUrl);
                values.put("bookmark", Integer.valueOf(0));
                writableDatabase.insert("tbl_hisbook", null, values);
            }
        }
    }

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
                    default:
                        return;
                }
                dialog.dismiss();
            }
        };

        String str1 = getResources().getString(R.string.save_video);
        i_2.a_2 builder = new i_2.a_2(this);
        builder.a.f = str1;
        builder.a.h = title;
        builder.a.i = "Download";
        builder.a.j = dialogListener;
        builder.a.k = "Play";
        builder.a.l = dialogListener;
        builder.a.m = "Cancel";
        builder.a.n = dialogListener;
        i_2 dialog = builder.a();
        dialog.show();
    }

    private void saveFile(String url) {
        ++downloadCounter;
        downloadTask = new DownloadTask(this, downloadCounter, videoTitle, url);
        downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                new Void[0]);
        downloads.add(new DownloadEntry(downloadTask, downloadCounter));
    }

    private void playVideo(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_download:
                if (videoList.size() > 0) {
                    if (videoList.size() == 1) {
                        showSaveDialog(videoList.get(0));
                    } else {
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
                        i_2.a_2 builder = new i_2.a_2(this);
                        builder.a.f = str;
                        builder.a.v = list;
                        builder.a.u = 0;
                        builder.a.w = false;
                        String cancel = getResources().getString(R.string.cancel);
                        builder.b(cancel, new CancelClickListener(MainActivity.this));
                        i_2 dialog = builder.a();

                        list.setOnItemClickListener(new QualityPickListener(MainActivity.this, videos, dialog));
                        dialog.show();
                    }
                } else {
                    i_2.a_2 builder = new i_2.a_2(this);
                    builder.a.f = this.getText(R.string.notice);
                    builder.a.h = this.getText(R.string.open_woring);
                    builder.a.c = R.drawable.ic_launcher;
                    builder.a.i = "YES";
                    builder.a.j = new YesClickListener(MainActivity.this);
                    builder.a.k = "NO";
                    builder.a.l = new NoClickListener(MainActivity.this);
                    builder.e();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("resultUrlBookmarks");
                if (result != null) {
                    currentUrl = result;
                    loadGoogle(currentUrl);
                }
            }
        }
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {

                String result = data.getStringExtra("resultUrlHistory");
                if (result != null) {

                    currentUrl = result;
                    loadGoogle(currentUrl);
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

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

    @Override
    public void onResume() {
        super.onResume();
        if (!savedYoutubeUrl.equals("")) {
            if (savedYoutubeUrl != null) {
                webView.loadUrl(savedYoutubeUrl);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        SharedPreferences.Editor editor = getSharedPreferences("VideoDownloaderMain", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.putString("SettingsLastPageURL", currentUrl);
        editor.commit();

        if (currentUrl.contains("youtube.com")) {
            savedYoutubeUrl = webView.getUrl();
            webView.loadUrl("https://m.youtube.com");
        } else {
            savedYoutubeUrl = "";
        }

    }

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

                if (networkInfo.isConnectedOrConnecting()) {
                    resolvedUrl = h_2.q0(resolvedUrl);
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
            webView.loadUrl("https://google.com/search?q=" + query.replace("   ", " ").replace("  ", " ").replaceAll(" ", "+"));
        }

    }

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

                if (networkInfo.isConnectedOrConnecting()) {
                    resolvedUrl = h_2.q0(resolvedUrl);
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
            webView.loadUrl("https://www.facebook.com" + query.replace("   ", " ").replace("  ", " ").replaceAll(" ", "+"));
        }

    }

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

                if (networkInfo.isConnectedOrConnecting()) {
                    resolvedUrl = h_2.q0(resolvedUrl);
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

                if (networkInfo.isConnectedOrConnecting()) {
                    resolvedUrl = h_2.q0(resolvedUrl);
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

                if (networkInfo.isConnectedOrConnecting()) {
                    resolvedUrl = h_2.q0(resolvedUrl);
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

                if (networkInfo.isConnectedOrConnecting()) {
                    resolvedUrl = h_2.q0(resolvedUrl);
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

                if (networkInfo.isConnectedOrConnecting()) {
                    resolvedUrl = h_2.q0(resolvedUrl);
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
            webView.loadUrl("https://play.google.com/store/apps/details?id=com.vivashow.share.video.chat" + query.replace("   ", " ").replace("  ", " ").replaceAll(" ", "+"));
        }

    }

}
