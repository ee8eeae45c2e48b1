/*
 * Displays one saved translation pair passed in through intent extras, with the source text in
 * outputView and the translation in resultView, both sized by AppState.fontSize. Each side has its
 * own TextToSpeech engine, which is rebuilt on every speak tap and speaks once its init listener
 * reports success in the language named by that side's tag. The translation can be copied or
 * shared, and the favorite button writes a toggled flag through DatabaseHelper. Ads follow the
 * history screen's pattern: an adaptive banner from onCreate, and an interstitial loaded in
 * onStart and shown on back, whose callbacks finish the activity.
 */
package com.alderen.tamilmalayalamtranslator;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Locale;

public class TranslateActivity extends AppCompatActivity {

    private FloatingActionButton addFavoriteButton, speakButton1, speakButton2, shareButton, copyButton;
    private TextView outputView, resultView;
    /**
     * tts1 speaks outputView in tagLang1 and tts2 speaks resultView in tagLang2; each stays null
     * until its button is first tapped.
     */
    private TextToSpeech tts1, tts2;
    /**
     * Filled from intent extras in onCreate; favorite then follows each write made by
     * FavoriteClickListener.
     */
    private String favorite, text1, text2, tagLang1, tagLang2;
    private AdView adView;
    private FrameLayout adContainer;
    private AdRequest adRequest;
    /**
     * Non-null only while a loaded ad is waiting to be shown; onBackPressed branches on it.
     */
    private InterstitialAd interstitialAd;
    private DatabaseHelper dbHelper;

    //Banner Ad Size
    private AdSize createAdSize() {
        //Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Pixels divided by density give dp, truncated: 720 pixels at density 2.0 give 360 dp as
        // the adaptive banner width.
        int adWidth = (int) (adWidthPixels / density);

        //Banner ad size for this width is returned.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Returns the appcompat back arrow tinted white for the action bar; mutate() keeps the tint
     * from reaching other drawables that use the same resource.
     */
    private Drawable getTintedBackIcon() {
        Drawable backIcon = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        Drawable wrapped = DrawableCompat.wrap(backIcon);
        if (backIcon != null && wrapped != null) {
            backIcon.mutate();
            DrawableCompat.setTint(wrapped, Color.WHITE);
        }
        return wrapped;
    }

    private void loadBannerAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = createAdSize();
        // The size must be set before loadAd; onCreate sets the ad unit ID before calling here.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Reached only from Tts1InitListener once tts1 has accepted the language; QUEUE_FLUSH drops
     * anything still being spoken.
     */
    private void speakOutput() {
        tts1.speak(outputView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
    }

    public void loadInterstitialAd() {

        // Uses the adRequest field, which onStart builds just before calling this method.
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
                                // A shown interstitial is not reused, so it is dropped once shown
                                // and a later back press leaves normally.
                                interstitialAd = null;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                interstitialAd = null;
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                                // A failure to show still closes the screen, because the back
                                // press that triggered the show left finishing to the ad.
                                interstitialAd = null;
                                finish();
                            }
                        });
                    }
                });
    }

    /**
     * Each tap shuts down the previous engine and creates a new one. Speech happens only in the
     * init listener, once the engine is ready.
     */
    protected void initTts1() {
        if (tts1 != null) {
            tts1.shutdown();
        }
        tts1 = new TextToSpeech(this, new TranslateActivity.Tts1InitListener());
    }

    /**
     * Runs the same cycle as initTts1 for the translation side: the old engine is shut down, and
     * Tts2InitListener speaks once the new one is ready.
     */
    protected void initTts2() {
        if (tts2 != null) {
            tts2.shutdown();
        }
        tts2 = new TextToSpeech(this, new TranslateActivity.Tts2InitListener());
    }

    protected void speakResult() {
        // Reached only from Tts2InitListener after setLanguage has accepted tagLang2.
        tts2.speak(resultView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onBackPressed() {
        // A loaded ad is shown, and the activity stays open until the ad's dismiss or fail
        // callback calls finish().
        if (interstitialAd != null) {
            interstitialAd.show(TranslateActivity.this);
        } else {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        adContainer = findViewById(R.id.adView_container);
        // The banner is built in code, added to the layout's container and given its unit ID
        // before loadBannerAd runs.
        adView = new AdView(this);
        adContainer.addView(adView);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        loadBannerAd();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getTintedBackIcon());
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        dbHelper = new DatabaseHelper(getApplicationContext());

        // The extras come from HistoryActivity's item click; a missing key yields null.
        text1 = getIntent().getStringExtra("strLang1");
        text2 = getIntent().getStringExtra("strLang2");
        tagLang1 = getIntent().getStringExtra("tagLang1");
        tagLang2 = getIntent().getStringExtra("tagLang2");
        favorite = getIntent().getStringExtra("Fav");

        speakButton1 = findViewById(R.id.btnToSpeachTra1);
        copyButton = findViewById(R.id.btnCopyTra);
        shareButton = findViewById(R.id.btnShareTra);
        addFavoriteButton = findViewById(R.id.btnAddToFavoritesTra);
        speakButton2 = findViewById(R.id.btnToSpeachTra2);

        outputView = findViewById(R.id.tvOutput);
        // The size is in sp, so the default AppState.fontSize of 18 means 18 sp, scaled by the
        // user's font setting.
        outputView.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppState.fontSize);
        outputView.setText(text1);
        resultView = findViewById(R.id.tvOutputResult);
        resultView.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppState.fontSize);
        resultView.setText(text2);

        addFavoriteButton.setOnClickListener(new TranslateActivity.FavoriteClickListener());

        // The title shows R.string.lang2 before R.string.lang1, joined by a spaced dash, in bold
        // white.
        String lang1After = getString(R.string.lang2);
        String lang2After = getString(R.string.lang1);
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#ffffff'><b>"+lang1After+"  -  "+lang2After+"</b></font>"));

        copyButton.setOnClickListener(new CopyClickListener());
        shareButton.setOnClickListener(new ShareClickListener());
        speakButton2.setOnClickListener(new Tts2ClickListener());
        speakButton1.setOnClickListener(new Tts1ClickListener());

    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public void onDestroy() {
        // stop() cuts off any speech and shutdown() releases the engine before the activity ends;
        // the null checks skip engines that were never created.
        if (tts1 != null) {
            tts1.stop();
            tts1.shutdown();
        }
        if (tts2 != null) {
            tts2.stop();
            tts2.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through the back path so the interstitial can be shown.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new request and interstitial load on every start replace an ad that was already used.
        adRequest = new AdRequest.Builder().build();
        loadInterstitialAd();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    class CopyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ClipboardManager clipboard =  (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
            // Only the translation is copied, as plain text under the label Text Label.
            ClipData clip =  ClipData.newPlainText("Text Label", resultView.getText().toString());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getApplicationContext(), "Copied to Clipboard!", Toast.LENGTH_SHORT).show();
        }
    }

    class ShareClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try
            {
                // Sends the translation as text/plain through a chooser titled with the app name;
                // any exception from starting it is logged and ignored.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Share translated text");
                sendIntent.putExtra(Intent.EXTRA_TEXT, resultView.getText().toString());
                TranslateActivity.this.startActivity(Intent.createChooser(sendIntent,TranslateActivity.this.getResources().getString(R.string.app_name)));
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    class Tts1ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            initTts1();
        }
    }

    class Tts1InitListener implements TextToSpeech.OnInitListener {
        @Override
        public void onInit(int status) {
            // A status other than SUCCESS does nothing: no speech and no message.
            if (status == TextToSpeech.SUCCESS) {
                // tagLang1 is taken as a language code, such as the ta that AppState uses.
                int result = tts1.setLanguage(new Locale(tagLang1));
                // Missing voice data or an unsupported language shows a toast instead of speaking;
                // any other result, such as LANG_AVAILABLE or LANG_COUNTRY_AVAILABLE, goes on to
                // speak.
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED ) {
                    Toast.makeText(getApplicationContext(), "This Language is not supported", Toast.LENGTH_SHORT).show();
                } else {
                    speakOutput();
                }
            }
        }
    }

    class Tts2ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            initTts2();
        }
    }

    class Tts2InitListener implements TextToSpeech.OnInitListener {
        @Override
        public void onInit(int status) {
            if (status == TextToSpeech.SUCCESS) {
                // Mirrors Tts1InitListener, using tts2, tagLang2 and the translation text.
                int result = tts2.setLanguage(new Locale(tagLang2));
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED ) {
                    Toast.makeText(getApplicationContext(), "This Language is not supported", Toast.LENGTH_SHORT).show();
                } else {
                    speakResult();
                }
            }
        }
    }

    /**
     * Empty result text does nothing. A flag of "1" writes "0"; any other flag writes "1". The
     * flag starts as the one the screen came with and follows each write. The comparison ignores
     * case.
     */
    class FavoriteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            dbHelper.openWritable();
            if (resultView.getText().toString().length() <= 0) {
                return;
            } else if (favorite.equalsIgnoreCase("1")) {
                // Both texts are trimmed before the update, which matches the trimmed values
                // readEntries loaded into the extras.
                dbHelper.updateFavorite(outputView.getText().toString().trim(), resultView.getText().toString().trim(), tagLang1, tagLang2, "0");
                favorite = "0";
                Toast.makeText(TranslateActivity.this, "Successfully removed from favorite", Toast.LENGTH_SHORT).show();

            } else {
                dbHelper.updateFavorite(outputView.getText().toString().trim(), resultView.getText().toString().trim(), tagLang1, tagLang2, "1");
                favorite = "1";
                Toast.makeText(TranslateActivity.this, "Successfully added to favorite", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
