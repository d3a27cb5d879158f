/*
 * A settings screen for particle size, particle density and an interactive switch, each saved as a
 * string in the "customiseWallpaper" preferences. onCreate applies the asset font, wires every
 * control to onClick and restores the highlights from the saved values. onClick saves a new choice
 * and moves the highlight within its group. The banner from AdManager goes into the holder only
 * once onBannerLoaded reports success, and the lifecycle callbacks pass on to it. Back first tries
 * an interstitial and finishes either at once or when onInterstitialClosed gets the Back request
 * code.
 */
package com.meltabex.livewallpaperparticles.template;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c.b.b.a.a.i;
import thalia.ads.AdManager;

import com.tpc.ice.fire.wolf.wallpaper.R;

public class ParticleSettings extends Activity implements View.OnClickListener,AdManager.BannerAdListener,AdManager.InterstitialCloseListener {

    public ImageView backButton;

    public Button smallSizeButton, mediumSizeButton, bigSizeButton;
    public Button lowDensityButton, mediumDensityButton, highDensityButton;
    public CheckBox interactiveCheckBox;
    public TextView headerText, particleSizeLabel, densityLabel, interactiveLabel;
    public RelativeLayout bannerHolderParticleSettings;
    /**
     * Created in onCreate; each later use checks it for null first.
     */
    public i adView;



    @Override
    public void onInterstitialClosed(int requestCode) {
        // Only the Back request code closes the screen; any other code leaves it open.
        if(requestCode == getResources().getInteger(R.integer.Back))
            finish();
    }

    @Override
    public void onBannerLoaded(boolean success){
        // All three conditions must hold. removeAllViews keeps the holder to this one banner even
        // if the callback fires more than once.
        if((success)&&(bannerHolderParticleSettings != null)&&(adView != null)){
            bannerHolderParticleSettings.removeAllViews();
            bannerHolderParticleSettings.addView(adView);
            bannerHolderParticleSettings.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the whole group, so the caller can mark one button and exactly one in the group shows
     * btn_small_sel.
     */
    public final void resetDensityButtons() {
        lowDensityButton.setBackgroundResource(R.drawable.btn_small);
        mediumDensityButton.setBackgroundResource(R.drawable.btn_small);
        highDensityButton.setBackgroundResource(R.drawable.btn_small);
    }

    public final void resetSizeButtons() {
        smallSizeButton.setBackgroundResource(R.drawable.btn_small);
        mediumSizeButton.setBackgroundResource(R.drawable.btn_small);
        bigSizeButton.setBackgroundResource(R.drawable.btn_small);
    }

    @Override
    public void onBackPressed() {
        // A true result means the interstitial is showing, so finishing waits for
        // onInterstitialClosed with the same code.
        boolean show = AdManager.getInstance().showInterstitial(getResources().getInteger(R.integer.Back),this);
        if(!show)
            finish();
    }

    @Override
    public void onClick(View v) {

        // Every case returns; ids not listed do nothing.
        switch (v.getId()) {
            case R.id.imgBackSettings:
                onBackPressed();
                return;
            case R.id.imgSizeSmall:
                resetSizeButtons();
                smallSizeButton.setBackgroundResource(R.drawable.btn_small_sel);
                // The saved value is the text of a string resource, and onCreate compares against
                // the same resources, so both places must use matching string ids. Mode 0 is
                // private.
                getSharedPreferences("customiseWallpaper", 0).edit().putString("size", getString(R.string.small)).apply();
                return;
            case R.id.imgSizeMedium:
                resetSizeButtons();
                mediumSizeButton.setBackgroundResource(R.drawable.btn_small_sel);
                getSharedPreferences("customiseWallpaper", 0).edit().putString("size", getString(R.string.medium_size)).apply();
                return;
            case R.id.imgSizeBig:
                resetSizeButtons();
                bigSizeButton.setBackgroundResource(R.drawable.btn_small_sel);
                getSharedPreferences("customiseWallpaper", 0).edit().putString("size", getString(R.string.big)).apply();
                return;
            case R.id.imgDensityLow:
                resetDensityButtons();
                lowDensityButton.setBackgroundResource(R.drawable.btn_small_sel);
                getSharedPreferences("customiseWallpaper", 0).edit().putString("density", getString(R.string.low)).apply();
                return;
            case R.id.imgDensityMedium:
                resetDensityButtons();
                mediumDensityButton.setBackgroundResource(R.drawable.btn_small_sel);
                getSharedPreferences("customiseWallpaper", 0).edit().putString("density", getString(R.string.medium_density)).apply();
                return;
            case R.id.imgDensityHigh:
                resetDensityButtons();
                highDensityButton.setBackgroundResource(R.drawable.btn_small_sel);
                getSharedPreferences("customiseWallpaper", 0).edit().putString("density", getString(R.string.high)).apply();
                return;
            case R.id.cbxInteractive:
                // The click arrives after the box has toggled, so isChecked is the new state,
                // saved as "1" or "0".
                if (interactiveCheckBox.isChecked()) {
                    getSharedPreferences("customiseWallpaper", 0).edit().putString("interactive", "1").apply();
                    return;
                } else {
                    getSharedPreferences("customiseWallpaper", 0).edit().putString("interactive", "0").apply();
                    return;
                }
            default:
                return;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_particle_settings);
        // The font path comes from a string resource and one typeface is shared by all labels and
        // buttons.
        Typeface typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font));
        this.headerText = findViewById(R.id.txtHeader);
        this.headerText.setTypeface(typeface);
        this.particleSizeLabel = findViewById(R.id.txtParticleSize);
        this.particleSizeLabel.setTypeface(typeface);
        this.densityLabel = findViewById(R.id.txtDensity);
        this.densityLabel.setTypeface(typeface);
        this.interactiveLabel = findViewById(R.id.txtInteractiveScreen);
        this.interactiveLabel.setTypeface(typeface);
        this.backButton = findViewById(R.id.imgBackSettings);
        this.backButton.setOnClickListener(this);
        this.smallSizeButton = findViewById(R.id.imgSizeSmall);
        this.smallSizeButton.setOnClickListener(this);
        this.smallSizeButton.setTypeface(typeface);
        this.mediumSizeButton = findViewById(R.id.imgSizeMedium);
        this.mediumSizeButton.setOnClickListener(this);
        this.mediumSizeButton.setTypeface(typeface);
        this.bigSizeButton = findViewById(R.id.imgSizeBig);
        this.bigSizeButton.setOnClickListener(this);
        this.bigSizeButton.setTypeface(typeface);
        this.lowDensityButton = findViewById(R.id.imgDensityLow);
        this.lowDensityButton.setOnClickListener(this);
        this.lowDensityButton.setTypeface(typeface);
        this.mediumDensityButton = findViewById(R.id.imgDensityMedium);
        this.mediumDensityButton.setOnClickListener(this);
        this.mediumDensityButton.setTypeface(typeface);
        this.highDensityButton = findViewById(R.id.imgDensityHigh);
        this.highDensityButton.setOnClickListener(this);
        this.highDensityButton.setTypeface(typeface);
        this.interactiveCheckBox = findViewById(R.id.cbxInteractive);
        this.interactiveCheckBox.setOnClickListener(this);
        bannerHolderParticleSettings=findViewById(R.id.BannerHolder);
        // Passing this as listener means onBannerLoaded may run later, after the layout below is
        // set up.
        adView=AdManager.getInstance().createBannerAd(this,this);

        // Both groups start cleared so that exactly one button per group is marked by the checks
        // below.
        resetSizeButtons();
        resetDensityButtons();

        // Defaults to small when nothing is saved. A saved medium_size text marks medium; any text
        // matching neither small nor medium_size marks big.
        String particleSize = getSharedPreferences("customiseWallpaper", 0).getString("size", getString(R.string.small));
        if (particleSize.equals(getString(R.string.small))) {
            this.smallSizeButton.setBackgroundResource(R.drawable.btn_small_sel);
        } else if (particleSize.equals(getString(R.string.medium_size))) {
            this.mediumSizeButton.setBackgroundResource(R.drawable.btn_small_sel);
        } else {
            this.bigSizeButton.setBackgroundResource(R.drawable.btn_small_sel);
        }
        // The same variable is reused for density. Defaults to low, and any text matching neither
        // low nor medium_density marks high.
        particleSize = getSharedPreferences("customiseWallpaper", 0).getString("density", getString(R.string.low));
        if (particleSize.equals(getString(R.string.low))) {
            this.lowDensityButton.setBackgroundResource(R.drawable.btn_small_sel);
        } else if (particleSize.equals(getString(R.string.medium_density))) {
            this.mediumDensityButton.setBackgroundResource(R.drawable.btn_small_sel);
        } else {
            this.highDensityButton.setBackgroundResource(R.drawable.btn_small_sel);
        }
        // Defaults to "1", so the box starts checked when nothing is saved; any other integer
        // unchecks it, and a non-integer value makes parseInt throw NumberFormatException.
        if (Integer.parseInt(getSharedPreferences("customiseWallpaper", 0).getString("interactive", "1")) == 1) {
            this.interactiveCheckBox.setChecked(true);
        } else {
            this.interactiveCheckBox.setChecked(false);
        }
    }

    public void onDestroy() {
        if(adView!=null){
            // Called before super.onDestroy.
            adView.a();
        }
        super.onDestroy();
    }


    public void onPause() {
        if(adView!=null){
            // Called before super.onPause.
            adView.c();
        }
        super.onPause();
    }


    public void onResume() {
        super.onResume();
        if(adView!=null){
            // Called after super.onResume.
            adView.d();
        }
    }
}
