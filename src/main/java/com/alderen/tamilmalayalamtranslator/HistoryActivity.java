/*
 * Shows the saved translation history as a list and opens a tapped entry in TranslateActivity with
 * its texts, language tags and favorite flag. readEntries copies every database row into
 * AppState.historyEntries, and the adapter and the click listener both index that one shared list,
 * so the delete-all action can empty it in place. The list is reloaded on create, restart and
 * resume. An adaptive banner is built in onCreate. An interstitial is loaded in onStart and shown
 * on back or up, and the ad's callbacks then call finish().
 */
package com.alderen.tamilmalayalamtranslator;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

public class HistoryActivity extends AppCompatActivity {

    private TextView emptyText;
    private ListView historyList;
    public HistoryAdapter adapter;
    private DatabaseHelper dbHelper;
    private AdView adView;
    private FrameLayout adContainer;
    /**
     * Built in onStart and read by loadInterstitialAd; the banner builds its own separate request.
     */
    private AdRequest adRequest;
    /**
     * Holds a loaded interstitial that has not been shown yet; null sends onBackPressed down the
     * ordinary back path.
     */
    private InterstitialAd interstitialAd;

    //Banner Ad Size
    private AdSize createAdSize() {
        //Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Pixels divided by density give dp, truncated: a 1080-pixel-wide screen at density 2.625
        // gives 411 dp as the banner width.
        int adWidth = (int) (adWidthPixels / density);

        //Banner ad size for this width is returned.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The tint is white, matching the white title text. Returns null when the drawable
     * could not be loaded or wrapped.
     */
    private Drawable getTintedBackIcon() {
        Drawable backIcon = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        Drawable wrapped = DrawableCompat.wrap(backIcon);
        if (backIcon != null && wrapped != null) {
            // mutate() gives this drawable its own state, so the white tint does not spread to
            // other drawables loaded from the same resource.
            backIcon.mutate();
            DrawableCompat.setTint(wrapped, Color.WHITE);
        }
        return wrapped;
    }

    /**
     * Rebuilds AppState.historyEntries from the database and gives a new adapter that same list,
     * so a click position indexes exactly the rows shown. This runs from onCreate, onRestart and
     * onResume, so the list is reread whenever the screen returns. A read that throws leaves both
     * the list and the adapter as they were.
     */
    private void loadHistory() {
        historyList = findViewById(R.id.lvHistory);
        AppState.historyEntries   =  readEntries();
        // The adapter keeps this same list object, so clearing AppState.historyEntries and calling
        // notifyDataSetChanged empties the screen.
        adapter = new HistoryAdapter(getApplicationContext(), AppState.historyEntries);
        historyList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void loadBannerAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = createAdSize();
        // The size must be set before loadAd; onCreate sets the ad unit ID before calling this
        // method.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    public void loadInterstitialAd() {

        // Reads the adRequest field, so this must run after onStart has built it; a later
        // successful load replaces interstitialAd.
        InterstitialAd.load(this, getString(R.string.interstitial_full_screen), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                                // A shown interstitial is not reused, so the reference is dropped
                                // as soon as it appears and a second back press leaves normally.
                                interstitialAd = null;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                interstitialAd = null;
                                // Ends the activity, as does a failure to show below, because
                                // onBackPressed leaves finishing to the ad once one is shown.
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                                interstitialAd = null;
                                finish();
                            }
                        });
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // With a loaded ad the activity stays open, and finishing is left to the ad's dismiss or
        // fail callback.
        if (interstitialAd != null) {
            interstitialAd.show(HistoryActivity.this);
        } else {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // The completion listener is empty, and the banner load below does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        adContainer = findViewById(R.id.adView_container);
        // The banner view is built in code, added to the layout's container and given its unit ID
        // before loadBannerAd runs.
        adView = new AdView(this);
        adContainer.addView(adView);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        loadBannerAd();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getTintedBackIcon());
            // The font tag colors the title white to match the white back arrow.
            getSupportActionBar().setTitle(Html.fromHtml("<font color='#ffffff'>History List</font>"));
        }
        // Must exist before loadHistory, since readEntries opens and closes the database through
        // this helper.
        dbHelper = new DatabaseHelper(getApplicationContext());

        // Found before loadHistory because readEntries shows or hides this text depending on
        // whether any rows exist.
        emptyText = findViewById(R.id.tvHistory);
        historyList = findViewById(R.id.lvFavorite);
        // A failing read is only logged; the screen stays up with whatever list and adapter it
        // already had, which on first creation may be none.
        try {
            loadHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        historyList.setOnItemClickListener(new HistoryItemClickListener());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Supplies the delete-all action handled in onOptionsItemSelected; returning true lets the
        // menu show.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        switch (i){
            case android.R.id.home:
                // The up arrow goes through onBackPressed, so it can show the interstitial just as
                // the back key does.
                onBackPressed();
                break;
            case R.id.action_delete_all:
                showDeleteAllDialog();
                break;
        }
        // The superclass result is returned for every item, including the two handled above.
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        try {
            // Rereads the list after the screen was stopped, for example on return from
            // TranslateActivity, where a favorite flag may have changed.
            loadHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // onResume also follows onCreate, so each time the screen comes to the front it ends
            // with a fresh read.
            loadHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each time the screen becomes visible, a fresh request and a new interstitial load
        // replace an ad that was used earlier.
        adRequest = new AdRequest.Builder().build();
        loadInterstitialAd();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    private ArrayList<HistoryEntry> readEntries() {
        ArrayList<HistoryEntry> arrEntries = new ArrayList<>();
        // The database is opened for reading here and closed at the end, after the cursor.
        dbHelper.openReadable();
        Cursor c = dbHelper.getHistoryCursor();
        // On an empty result there is no row to move to, and the count check below skips the loop.
        c.moveToFirst();

        if (c.getCount() > 0) {
            emptyText.setVisibility(View.GONE);
            // Loops by count and advances after each read: with 3 rows it reads rows 0, 1 and 2.
            for (int i = 0; i < c.getCount(); i++) {
                // Columns are looked up by name and every value is trimmed, so each column must
                // hold non-null text; an exception here reaches loadHistory's callers, which log
                // it.
                String id = c.getString(c.getColumnIndex("_id")).trim();
                String strLang1 = c.getString(c.getColumnIndex("strlang1")).trim();
                String strLang2 = c.getString(c.getColumnIndex("strlang2")).trim();
                String tagLang1 = c.getString(c.getColumnIndex("taglang1")).trim();
                String tagLang2 = c.getString(c.getColumnIndex("taglang2")).trim();
                String fav = c.getString(c.getColumnIndex("fav")).trim();
                HistoryEntry entryitem = new HistoryEntry();
                entryitem.setId(id);
                entryitem.setStrLang1(strLang1);
                entryitem.setStrLang2(strLang2);
                entryitem.setTagLang1(tagLang1);
                entryitem.setTagLang2(tagLang2);
                entryitem.setFav(fav);
                arrEntries.add(entryitem);
                c.moveToNext();
            }
        } else {
            // With no rows, the empty-state text appears and an empty list is returned.
            emptyText.setVisibility(View.VISIBLE);
        }
        c.close();
        dbHelper.closeDatabase();
        return arrEntries;
    }

    class CancelDeleteListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Closes the dialog without touching the database or the list.
            dialog.cancel();
        }
    }

    class DeleteAllListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {

            dbHelper.openWritable();
            // Only a true result from clearTable leads to the in-memory list being cleared below.
            boolean b = dbHelper.clearTable("translator");
            dbHelper.closeDatabase();
            if (b) {

                // Clearing in place matters because the adapter holds this same object, so
                // notifyDataSetChanged then shows no rows; on a false result nothing on screen
                // changes and no message appears.
                AppState.historyEntries.clear();
                adapter.notifyDataSetChanged();
                Toast.makeText(HistoryActivity.this, getString(R.string.msg_9), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showDeleteAllDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.confirm));
        builder.setMessage(getString(R.string.msg_8));
        // Cancelable, so the back key dismisses the dialog without deleting anything.
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.confirm), new DeleteAllListener());
        builder.setNegativeButton(getString(R.string.cancel), new CancelDeleteListener());
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    class HistoryItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(HistoryActivity.this, TranslateActivity.class);
            // position indexes AppState.historyEntries directly, which matches the rows because
            // the adapter was given that same list.
            intent.putExtra("ID", AppState.historyEntries.get(position).getId());
            // These extra keys must match the ones TranslateActivity reads: strLang1, strLang2,
            // tagLang1, tagLang2 and Fav.
            intent.putExtra("strLang1", AppState.historyEntries.get(position).getStrLang1());
            intent.putExtra("strLang2", AppState.historyEntries.get(position).getStrLang2());
            intent.putExtra("tagLang1", AppState.historyEntries.get(position).getTagLang1());
            intent.putExtra("tagLang2", AppState.historyEntries.get(position).getTagLang2());
            intent.putExtra("Fav", AppState.historyEntries.get(position).getFav());
            // If a TranslateActivity is already in the task, the activities above it are cleared
            // instead of stacking another one on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

}
