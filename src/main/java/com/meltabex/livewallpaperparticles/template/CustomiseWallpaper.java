/*
 * Serves as a menu whose buttons open the background, particle, settings and movement screens or a
 * live wallpaper preview. All five buttons and the back arrow share one OnClickListener that
 * dispatches on the view id. Back goes through onBackPressed, which finishes at once when no
 * interstitial is shown and otherwise waits for onInterstitialClosed with the Back id. onCreate
 * also asks AdManager to load interstitials. The banner follows the same create, show and
 * lifecycle calls as on the other screens.
 */
package com.meltabex.livewallpaperparticles.template;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import c.b.b.a.a.i;
import thalia.ads.AdManager;

import com.tpc.ice.fire.wolf.wallpaper.R;

public class CustomiseWallpaper extends Activity implements View.OnClickListener,
        AdManager.InterstitialCloseListener, AdManager.BannerAdListener {
    public Button setBackgroundButton;
    public Button chooseParticlesButton;
    public Button settingsButton;
    public Button movementButton;
    public Button livePreviewButton;
    public ImageView backButton;
    public TextView header;
    public RelativeLayout bannerHolder;
    public i bannerAd;
    public Typeface typeface;

    @Override
    public void onInterstitialClosed(int id) {
        if(id == getResources().getInteger(R.integer.Back)) {
            finish();
        }
    }

    @Override
    public void onBannerLoaded(boolean loaded) {
        if(loaded && bannerHolder != null && bannerAd != null) {
            bannerHolder.removeAllViews();
            bannerHolder.addView(bannerAd);
            bannerHolder.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        if(!AdManager.getInstance().showInterstitial(getResources().getInteger(R.integer.Back), this)) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Each case starts a separate activity, so this menu stays on the back stack and reappears
        // when the opened screen finishes.
        switch (view.getId()) {
            case R.id.imgSetBackground:
                startActivity(new Intent(CustomiseWallpaper.this, ChooseBackground.class));
                break;
            case R.id.imgChooseParticles:
                startActivity(new Intent(CustomiseWallpaper.this, ChooseParticles.class));
                break;
            case R.id.imgSettings:
                startActivity(new Intent(CustomiseWallpaper.this, ParticleSettings.class));
                break;
            case R.id.imgMovement:
                startActivity(new Intent(CustomiseWallpaper.this, ParticleMovement.class));
                break;
            case R.id.imgLivePreview:
                try {
                    // Asks the system to preview MyWallpaper directly. If starting that intent
                    // throws, for example when no activity handles it, the general live wallpaper
                    // chooser is tried instead; if that also throws, only a toast is shown.
                    Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                            new ComponentName(this, MyWallpaper.class));
                    // Written just before startActivity in both the direct and the fallback path,
                    // so the value is set whichever preview screen opens; apply() saves it
                    // asynchronously.
                    getSharedPreferences("activity", 0).edit().putString("type", "0").apply();
                    startActivity(intent);
                } catch (Throwable error) {
                    try {
                        Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                        getSharedPreferences("activity", 0).edit().putString("type", "0").apply();
                        startActivity(intent);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Error! Can't preview wallpaper!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.imgBackCustomise:
                // The back arrow goes through onBackPressed, so it gets the same interstitial
                // handling as the system back key.
                this.onBackPressed();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customise_wallpaper);

        bannerHolder = (RelativeLayout) findViewById(R.id.BannerHolder);
        bannerAd = AdManager.getInstance().createBannerAd(this, this);

        typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font));
        header = (TextView) findViewById(R.id.txtHeader);
        header.setTypeface(typeface);
        setBackgroundButton = (Button) findViewById(R.id.imgSetBackground);
        setBackgroundButton.setOnClickListener(this);
        setBackgroundButton.setTypeface(typeface);
        chooseParticlesButton = (Button) findViewById(R.id.imgChooseParticles);
        chooseParticlesButton.setOnClickListener(this);
        chooseParticlesButton.setTypeface(typeface);
        settingsButton = (Button) findViewById(R.id.imgSettings);
        settingsButton.setOnClickListener(this);
        settingsButton.setTypeface(typeface);
        movementButton = (Button) findViewById(R.id.imgMovement);
        movementButton.setOnClickListener(this);
        movementButton.setTypeface(typeface);
        livePreviewButton = (Button) findViewById(R.id.imgLivePreview);
        livePreviewButton.setOnClickListener(this);
        livePreviewButton.setTypeface(typeface);
        backButton = (ImageView) findViewById(R.id.imgBackCustomise);
        backButton.setOnClickListener(this);

        // A failure to load interstitials is only logged, so the menu still opens; onBackPressed
        // then finishes directly whenever showInterstitial returns false.
        try {
            AdManager.getInstance().loadInterstitials();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Null checks cover a createBannerAd that returned null, in which case the banner is
        // neither shown nor called.
        if (bannerAd != null) {
            bannerAd.a();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (bannerAd != null) {
            bannerAd.c();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if( bannerAd != null) {
            bannerAd.d();
        }
    }
}
