/*
 * Shows a two-column grid of particles in which each tap toggles one entry in the adapter's
 * selectedFlags, and writes the flags to the "particleNum" preferences when the screen is left.
 * Taps arrive through RecyclerTouchListener, which reports completed single taps to an
 * ItemClickListener. Its handler either toggles a particle or opens the channel link. Leaving
 * starts in onBackPressed: if no interstitial is shown, the flags are saved and the screen
 * finishes at once; otherwise the same save-and-finish runs in onInterstitialClosed for the Back
 * id. The banner is created in onCreate and called from each of onPause, onResume and onDestroy.
 */
package com.meltabex.livewallpaperparticles.template;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.b.b.a.a.i;
import thalia.ads.AdManager;
import thalia.ads.adapter.ParticleAdapter;

import com.tpc.ice.fire.wolf.wallpaper.R;

public class ChooseParticles extends Activity implements Preference.OnPreferenceChangeListener,
        AdManager.BannerAdListener, AdManager.InterstitialCloseListener {
    public RecyclerView recyclerView;
    public ParticleAdapter adapter;
    public int particleNum;
    public RelativeLayout bannerHolder;
    public i bannerAd;
    public TextView header;
    public ImageView backButton;

    @Override
    public void onInterstitialClosed(int id) {
        if(id == getResources().getInteger(R.integer.Back)) {
            // Saves the flag count under "PN" and one "PNN_i" entry per flag, "1" for selected and
            // "0" otherwise. Example: flags {true, false, true} give PN "3", PNN_0 "1", PNN_1 "0"
            // and PNN_2 "1". The block matches the one in onBackPressed, so any change to the
            // stored keys must be made in both places.
            SharedPreferences settings = getSharedPreferences("particleNum", 0);
            SharedPreferences.Editor edit = settings.edit();
            edit.putString("PN", String.valueOf(adapter.selectedFlags.length)).apply();
            for (int i = 0; i < adapter.selectedFlags.length; i++) {
                if (adapter.selectedFlags[i]) {
                    settings = getSharedPreferences("particleNum", 0);
                    edit = settings.edit();
                    edit.putString("PNN_" + i, String.valueOf(1)).apply();
                } else {
                    settings = getSharedPreferences("particleNum", 0);
                    edit = settings.edit();
                    edit.putString("PNN_" + i, String.valueOf(0)).apply();
                }
            }
            // Requests a garbage collection before finishing; the runtime is free to ignore both
            // calls.
            System.gc();
            Runtime.getRuntime().gc();
            finish();

        }
    }
    @Override
    public void onBannerLoaded(boolean loaded) {
        if(loaded && bannerHolder != null && bannerAd != null) {
            // Emptying the holder first lets a repeated load callback re-add the same banner,
            // which would otherwise throw because the view already has a parent.
            bannerHolder.removeAllViews();
            bannerHolder.addView(bannerAd);
            bannerHolder.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // A false result means no ad is showing, so the flags are saved and the screen finishes
        // here. Otherwise onInterstitialClosed does both once the ad closes.
        if(!AdManager.getInstance().showInterstitial(getResources().getInteger(R.integer.Back), this)) {
            SharedPreferences settings = getSharedPreferences("particleNum", 0);
            SharedPreferences.Editor edit = settings.edit();
            edit.putString("PN", String.valueOf(adapter.selectedFlags.length)).apply();
            for (int i = 0; i < adapter.selectedFlags.length; i++) {
                if (adapter.selectedFlags[i]) {
                    settings = getSharedPreferences("particleNum", 0);
                    edit = settings.edit();
                    edit.putString("PNN_" + i, String.valueOf(1)).apply();
                } else {
                    settings = getSharedPreferences("particleNum", 0);
                    edit = settings.edit();
                    edit.putString("PNN_" + i, String.valueOf(0)).apply();
                }
            }
            System.gc();
            Runtime.getRuntime().gc();
            finish();
        }
    }

    //RecyclerView item click
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Passes each completed single tap over a child view to listener with that child's adapter
     * position; a touch that throws shows a toast and closes the screen.
     */
    public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        public ItemClickListener listener;
        public GestureDetector gestureDetector;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ItemClickListener listener) {
            this.listener = listener;
            gestureDetector = new GestureDetector(context,
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            // Returning true makes gestureDetector.onTouchEvent report true for
                            // the tap's up event, which is what triggers the click.
                            return true;
                        }

                        @Override
                        public void onLongPress(MotionEvent e) {
                            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                            if (child != null && listener != null) {
                                // A long press triggers no action
                                recyclerView.getChildAdapterPosition(child);
                            }
                        }
                    });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            try {
                View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                if (child != null && listener != null && gestureDetector.onTouchEvent(motionEvent)) {
                    listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
                }
                // Returning false never takes the gesture from the grid, so scrolling keeps
                // working.
                return false;
            } catch (Throwable e) {
                Toast.makeText(ChooseParticles.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                finish();
                return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_particles);

        header = (TextView) findViewById(R.id.txtHeader);
        Typeface typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font));
        header.setTypeface(typeface);
        Integer.parseInt(getString(R.string.native_position_particles));
        particleNum = Integer.parseInt(getString(R.string.particle_num));

        // "ADPT" is reset to "0" on each creation. The handler rereads it on every tap, so the
        // link card at particleNum + 1 is honoured only while the value is "1".
        getSharedPreferences("native", 0).edit().putString("ADPT", "0").apply();
        adapter = new ParticleAdapter(ChooseParticles.this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerChooseParticles);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);

        bannerHolder = (RelativeLayout) findViewById(R.id.BannerHolder);
        bannerAd = AdManager.getInstance().createBannerAd(this, this);

        recyclerView.addOnItemTouchListener(new ChooseParticles.RecyclerTouchListener(getApplicationContext(), recyclerView, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Example with particleNum 12 and adEnabled 1: tap 13 opens the link and every
                // other position toggles. With any other stored value, every tap, including 13,
                // goes to toggleParticle.
                int adEnabled = Integer.parseInt(getSharedPreferences("native", 0).getString("ADPT", "0"));
                if(adEnabled == 1) {
                    if(position != particleNum + 1) {
                        adapter.toggleParticle(position);
                    } else {
                        // The card after the last particle opens the channel link
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_to_channel))));
                    }
                }
                else {
                    adapter.toggleParticle(position);
                }
            }
        }));

        backButton = (ImageView) findViewById(R.id.imgBackPredefined);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same path as the system back key, so the arrow also saves the flags
                // before the screen closes.
                ChooseParticles.this.onBackPressed();
            }
        });
    }



    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
            // Returning false tells the preference framework to reject the new value, so any
            // preference using this listener keeps its old one.
            return false;

    }

    @Override
    public void onDestroy() {
        // The null checks cover a createBannerAd that returned null; the banner is then never
        // shown or called.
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
