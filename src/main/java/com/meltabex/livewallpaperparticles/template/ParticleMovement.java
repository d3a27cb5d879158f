/*
 * Settings screen for particle motion: eight arrow images choose a direction, three buttons choose
 * a speed, and one image switches rotation on or off. Each click saves its choice at once.
 * Direction codes "1" to "8" go to the "predefinedWallpaper" preferences, while speed and rotation
 * go to "customiseWallpaper". onCreate reads the same keys back to highlight the stored choices.
 * Back, from the key or from the back icon, asks AdManager for an interstitial with the Back id
 * and finishes either at once or when that ad closes. A banner is created in onCreate, placed in
 * its holder once loaded, and called from the lifecycle methods.
 */
package com.meltabex.livewallpaperparticles.template;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.image.utils.ImageUtils;
import c.b.b.a.a.i;
import thalia.ads.AdManager;

import com.tpc.ice.fire.wolf.wallpaper.R;

public class ParticleMovement extends Activity implements View.OnClickListener, AdManager.InterstitialCloseListener, AdManager.BannerAdListener {

    public ImageView backMovement, arrowTop, arrowTopRight, arrowRight, arrowDownRight, arrowDown, arrowDownLeft,
            arrowLeft, arrowTopLeft, rotationButton;
    public TextView headerText, directionText, speedText, rotationText;
    public Button fastButton, mediumButton, slowButton;
    /**
     * Banner from AdManager; onDestroy, onPause and onResume call into it only when it is
     * non-null.
     */
    public i adView;
    public RelativeLayout bannerHolder;

    @Override
    public void onInterstitialClosed(int adID) {

        // Only the Back interstitial ends the screen; closes with any other id are ignored.
        if (adID == getResources().getInteger(R.integer.Back))
            finish();

    }

    @Override
    public void onBannerLoaded(boolean adLoaded) {
        // A failed load changes nothing; after a success the holder is cleared first, because a
        // view can have only one parent and adding the banner again on a later load would throw.
        if (adLoaded) {
            if (bannerHolder != null && adView != null) {
                bannerHolder.removeAllViews();
                bannerHolder.addView(adView);
                bannerHolder.setVisibility(View.VISIBLE);
            }
        }
    }

    /*
     * Reset arrows
     * */
    public final void resetArrows() {
        // Puts all eight arrows back to their unselected images; each caller then sets one
        // selected image, so exactly one arrow ends up highlighted.
        ImageUtils.setImage(this, R.drawable.arrow_up, arrowTop);
        ImageUtils.setImage(this, R.drawable.arrow_tr, arrowTopRight);
        ImageUtils.setImage(this, R.drawable.arrow_right, arrowRight);
        ImageUtils.setImage(this, R.drawable.arrow_dr, arrowDownRight);
        ImageUtils.setImage(this, R.drawable.arrow_down, arrowDown);
        ImageUtils.setImage(this, R.drawable.arrow_dl, arrowDownLeft);
        ImageUtils.setImage(this, R.drawable.arrow_left, arrowLeft);
        ImageUtils.setImage(this, R.drawable.arrow_tl, arrowTopLeft);
    }

    /*
     * Reset speed buttons
     * */
    public final void resetSpeedButtons() {
        // Same rule for speed: all three buttons are set unselected before the chosen one is
        // highlighted.
        slowButton.setBackgroundResource(R.drawable.btn_small);
        mediumButton.setBackgroundResource(R.drawable.btn_small);
        fastButton.setBackgroundResource(R.drawable.btn_small);
    }

    @Override
    public void onBackPressed() {
        // When no interstitial is shown, the screen finishes at once; otherwise
        // onInterstitialClosed finishes it when the ad closes.
        if (!AdManager.getInstance().showInterstitial(getResources().getInteger(R.integer.Back), this))
            finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {

            case R.id.imgArrowTop:
                resetArrows();
                // Direction codes: down 1, up 2, right 3, left 4, down-right 5, up-left 6,
                // down-left 7, up-right 8; onCreate reads these codes back through the same
                // mapping.
                getSharedPreferences("predefinedWallpaper", 0).edit().putString("direction", "2").apply();
                ImageUtils.setImage(this, R.drawable.arrow_up_sel, arrowTop);
                break;

            case R.id.imgArrowTR:
                resetArrows();
                arrowTopRight.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.arrow_tr_sel));
                getSharedPreferences("predefinedWallpaper", 0).edit().putString("direction", "8").apply();
                break;

            case R.id.imgArrowRight:
                resetArrows();
                arrowRight.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.arrow_right_sel));
                getSharedPreferences("predefinedWallpaper", 0).edit().putString("direction", "3").apply();
                break;

            case R.id.imgArrowDR:
                resetArrows();
                arrowDownRight.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.arrow_dr_sel));
                getSharedPreferences("predefinedWallpaper", 0).edit().putString("direction", "5").apply();
                break;

            case R.id.imgArrowDown:
                resetArrows();
                arrowDown.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.arrow_down_sel));
                getSharedPreferences("predefinedWallpaper", 0).edit().putString("direction", "1").apply();
                break;

            case R.id.imgArrowLD:
                resetArrows();
                arrowDownLeft.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.arrow_dl_sel));
                getSharedPreferences("predefinedWallpaper", 0).edit().putString("direction", "7").apply();
                break;

            case R.id.imgArrowLeft:
                resetArrows();
                arrowLeft.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.arrow_left_sel));
                getSharedPreferences("predefinedWallpaper", 0).edit().putString("direction", "4").apply();
                break;

            case R.id.imgArrowTL:
                resetArrows();
                arrowTopLeft.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.arrow_tl_sel));
                getSharedPreferences("predefinedWallpaper", 0).edit().putString("direction", "6").apply();
                break;

            case R.id.imgSpeedFast:
                resetSpeedButtons();
                fastButton.setBackgroundResource(R.drawable.btn_small_sel);
                // The speed is stored as the text of a string resource, and onCreate compares
                // against those same strings, so the three resource values must stay distinct.
                getSharedPreferences("customiseWallpaper", 0).edit().putString("speed", getString(R.string.fast)).apply();
                break;

            case R.id.imgSpeedMedium:
                resetSpeedButtons();
                mediumButton.setBackgroundResource(R.drawable.btn_small_sel);
                getSharedPreferences("customiseWallpaper", 0).edit().putString("speed", getString(R.string.medium)).apply();
                break;

            case R.id.imgSpeedSlow:
                resetSpeedButtons();
                slowButton.setBackgroundResource(R.drawable.btn_small_sel);
                getSharedPreferences("customiseWallpaper", 0).edit().putString("speed", getString(R.string.slow)).apply();
                break;

            case R.id.imgRotation:
                // A missing rotation value counts as "0"; each click stores the other value and
                // shows the matching image.
                if (getSharedPreferences("customiseWallpaper", 0).getString("rotation", "0").equals("1")) {
                    rotationButton.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.btn_no_rotation));
                    getSharedPreferences("customiseWallpaper", 0).edit().putString("rotation", "0").apply();
                } else {
                    rotationButton.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.btn_rotation));
                    getSharedPreferences("customiseWallpaper", 0).edit().putString("rotation", "1").apply();
                }
                break;

            case R.id.imgBackMovement:
                // The back icon uses the same path as the back key, so the interstitial rule
                // applies to both.
                onBackPressed();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_particle_movement);

        bannerHolder = (RelativeLayout) findViewById(R.id.BannerHolder);
        // The banner is requested before the views are set up, with this activity as the load
        // listener.
        adView = AdManager.getInstance().createBannerAd(this, this);

        Typeface typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font));

        headerText = (TextView) findViewById(R.id.txtHeader);
        headerText.setTypeface(typeface);
        directionText = (TextView) findViewById(R.id.txtDirection);
        directionText.setTypeface(typeface);
        speedText = (TextView) findViewById(R.id.txtSpeed);
        speedText.setTypeface(typeface);
        rotationText = (TextView) findViewById(R.id.txtRotation);
        rotationText.setTypeface(typeface);

        arrowTop = (ImageView) findViewById(R.id.imgArrowTop);
        arrowTop.setOnClickListener(this);
        arrowTopRight = (ImageView) findViewById(R.id.imgArrowTR);
        arrowTopRight.setOnClickListener(this);
        arrowRight = (ImageView) findViewById(R.id.imgArrowRight);
        arrowRight.setOnClickListener(this);
        arrowDownRight = (ImageView) findViewById(R.id.imgArrowDR);
        arrowDownRight.setOnClickListener(this);
        arrowDown = (ImageView) findViewById(R.id.imgArrowDown);
        arrowDown.setOnClickListener(this);
        arrowDownLeft = (ImageView) findViewById(R.id.imgArrowLD);
        arrowDownLeft.setOnClickListener(this);
        arrowLeft = (ImageView) findViewById(R.id.imgArrowLeft);
        arrowLeft.setOnClickListener(this);
        arrowTopLeft = (ImageView) findViewById(R.id.imgArrowTL);
        arrowTopLeft.setOnClickListener(this);

        fastButton = (Button) findViewById(R.id.imgSpeedFast);
        fastButton.setOnClickListener(this);
        fastButton.setTypeface(typeface);
        slowButton = (Button) findViewById(R.id.imgSpeedSlow);
        slowButton.setOnClickListener(this);
        slowButton.setTypeface(typeface);
        mediumButton = (Button) findViewById(R.id.imgSpeedMedium);
        mediumButton.setOnClickListener(this);
        mediumButton.setTypeface(typeface);
        rotationButton = (ImageView) findViewById(R.id.imgRotation);
        rotationButton.setOnClickListener(this);

        backMovement = (ImageView) findViewById(R.id.imgBackMovement);
        backMovement.setOnClickListener(this);

        // All arrows are cleared first, so at most the stored direction is highlighted.
        resetArrows();

        // A missing value defaults to "1" (down); non-numeric text makes parseInt throw, and a
        // number outside 1–8 leaves every arrow unselected.
        int defaultDirection = Integer.parseInt(getSharedPreferences("predefinedWallpaper", 0).getString("direction", "1"));

        switch (defaultDirection) {
            case 1:
                ImageUtils.setImage(this, R.drawable.arrow_down_sel, arrowDown);
                break;

            case 2:
                ImageUtils.setImage(this, R.drawable.arrow_up_sel, arrowTop);
                break;

            case 3:
                ImageUtils.setImage(this, R.drawable.arrow_right_sel, arrowRight);
                break;

            case 4:
                ImageUtils.setImage(this, R.drawable.arrow_left_sel, arrowLeft);
                break;

            case 5:
                ImageUtils.setImage(this, R.drawable.arrow_dr_sel, arrowDownRight);
                break;

            case 6:
                ImageUtils.setImage(this, R.drawable.arrow_tl_sel, arrowTopLeft);
                break;

            case 7:
                ImageUtils.setImage(this, R.drawable.arrow_dl_sel, arrowDownLeft);
                break;

            case 8:
                ImageUtils.setImage(this, R.drawable.arrow_tr_sel, arrowTopRight);
                break;
        }

        // A missing speed defaults to slow; any stored text other than slow or medium highlights
        // the fast button.
        if (getSharedPreferences("customiseWallpaper", 0).getString("speed", getString(R.string.slow)).equals(getString(R.string.slow)))
            slowButton.setBackgroundResource(R.drawable.btn_small_sel);
        else {
            if (getSharedPreferences("customiseWallpaper", 0).getString("speed", getString(R.string.slow)).equals(getString(R.string.medium)))
                mediumButton.setBackgroundResource(R.drawable.btn_small_sel);
            else
                fastButton.setBackgroundResource(R.drawable.btn_small_sel);
        }

        // Only the stored value "1" shows rotation as on; anything else shows it as off.
        if (getSharedPreferences("customiseWallpaper", 0).getString("rotation", "0").equals("1"))
            ImageUtils.setImage(this, R.drawable.btn_rotation, rotationButton);
        else
            ImageUtils.setImage(this, R.drawable.btn_no_rotation, rotationButton);
    }

    @Override
    public void onDestroy() {

        if (adView != null)
            adView.a();

        super.onDestroy();
    }

    @Override
    public void onPause() {

        // Called before super.onPause, while onResume calls its banner method only after
        // super.onResume.
        if (adView != null)
            adView.c();

        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();

        if (adView != null) {
            adView.d();
        }
    }
}
