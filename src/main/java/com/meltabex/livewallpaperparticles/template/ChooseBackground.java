/*
 * Shows a two-column grid of backgrounds and saves the tapped one as a 1-based string under "BG"
 * in the "customiseWallpaper" preferences. Taps reach the grid through RecyclerTouchListener,
 * which turns each completed single tap into an ItemClickListener call. The click handler maps the
 * grid position to a background number and calls selectBackground, which saves the choice and asks
 * the adapter to redraw the old and new selected cards. Leaving goes through onBackPressed, which
 * either finishes at once or waits for onInterstitialClosed with the same Back id. The banner is
 * created in onCreate, shown by onBannerLoaded, and called from each of onPause, onResume and
 * onDestroy.
 */
package com.meltabex.livewallpaperparticles.template;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.b.b.a.a.i;
import thalia.ads.AdManager;
import thalia.ads.adapter.WallpaperAdapter;

import com.tpc.ice.fire.wolf.wallpaper.R;

public class ChooseBackground extends Activity implements AdManager.BannerAdListener, AdManager.InterstitialCloseListener {
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public WallpaperAdapter adapter;
    public int nativePositionBackground;
    public int backgroundNum;
    public RelativeLayout bannerHolder;
    public i bannerAd;
    public TextView header;
    public ImageView backButton;
    @Override
    public void onInterstitialClosed(int id) {
        // Finishes only for the Back id, which is the one onBackPressed passes; closing an
        // interstitial with any other id leaves the screen open.
        if(id == getResources().getInteger(R.integer.Back)) {
            finish();
        }
    }
    @Override
    public void onBannerLoaded(boolean loaded) {
        if(loaded && bannerHolder != null && bannerAd != null) {
            // Clearing the holder first lets a repeated load callback re-add the same banner view.
            // Adding it while it is still attached would throw, because a view can have only one
            // parent.
            bannerHolder.removeAllViews();
            bannerHolder.addView(bannerAd);
            bannerHolder.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // A false result means no ad was shown, so the screen finishes here. When it returns true,
        // finishing waits for onInterstitialClosed.
        if(!AdManager.getInstance().showInterstitial(getResources().getInteger(R.integer.Back), this)) {
            finish();
        }
    }

    /**
     * Saves position + 1, so grid item 0 is stored as "1". The old selected item is notified
     * before selected changes and the new one after, so both cards rebind; tapping the item that
     * is already selected just notifies it twice.
     */
    public static void selectBackground(ChooseBackground activity, int position) {
        SharedPreferences settings = activity.getSharedPreferences("customiseWallpaper", 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("BG", String.valueOf(position + 1)).apply();
        activity.adapter.notifyItemChanged(activity.adapter.selected);
        activity.adapter.selected = position;
        activity.adapter.notifyItemChanged(activity.adapter.selected);
    }

    //RecyclerView item click
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Watches touches without consuming them and reports taps to the listener with the child's
     * adapter position; any exception while handling a touch shows a toast and closes the
     * activity.
     */
    public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        public GestureDetector gestureDetector;
        public ItemClickListener listener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ItemClickListener listener) {
            this.listener = listener;
            gestureDetector = new GestureDetector(context,
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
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
                // The detector sees every event, but only a completed single tap returns true, so
                // scrolls and long presses produce no click.
                if (child != null && listener != null && gestureDetector.onTouchEvent(motionEvent)) {
                    listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
                }
                // Returning false leaves the gesture to the RecyclerView, so the grid still
                // scrolls and its children still get the event.
                return false;
            } catch (Throwable e) {
                Toast.makeText(ChooseBackground.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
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
        setContentView(R.layout.activity_choose_background);
        // "ADB" is reset to "0" every time the screen is created, before the adapter exists. The
        // click handler rereads it on each tap, so the shifted position mapping applies only while
        // the stored value is "1".
        getSharedPreferences("native", 0).edit().putString("ADB", "0").apply();
        adapter = new WallpaperAdapter(ChooseBackground.this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerChooseBackgrounds);
        layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Both values come from string resources; a non-numeric string throws
        // NumberFormatException here and the screen fails to open.
        nativePositionBackground = Integer.parseInt(getString(R.string.native_position_background));
        backgroundNum = Integer.parseInt(getString(R.string.background_num));

        bannerHolder = (RelativeLayout) findViewById(R.id.BannerHolder);
        bannerAd = AdManager.getInstance().createBannerAd(this, this);

        header = (TextView) findViewById(R.id.txtHeader);
        Typeface typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font));
        header.setTypeface(typeface);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        bannerHolder = (RelativeLayout) findViewById(R.id.BannerHolder);
        recyclerView.addOnItemTouchListener(new ChooseBackground.RecyclerTouchListener(getApplicationContext(), recyclerView, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // With adEnabled 1, position nativePositionBackground is skipped, later positions
                // shift down by one, and backgroundNum + 1 opens the link. Example with
                // nativePositionBackground 4 and backgroundNum 10: tap 3 saves "4", tap 4 does
                // nothing, tap 5 calls selectBackground with 4 and saves "5", and tap 11 opens the
                // link. Otherwise each position maps straight through.
                int adEnabled = Integer.parseInt(getSharedPreferences("native", 0).getString("ADB", "0"));
                if (adEnabled == 1) {
                    if(position != nativePositionBackground) {
                        if(position < nativePositionBackground) {
                            selectBackground(ChooseBackground.this, position);
                        }
                        else {
                            if(position != backgroundNum + 1) {
                                selectBackground(ChooseBackground.this, position-1);
                            }
                            else {
                                // The card after the last background opens the channel link
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_to_channel))));
                            }
                        }
                    }
                } else {
                    selectBackground(ChooseBackground.this, position);
                }
            }
        }));
        backButton = (ImageView) findViewById(R.id.imgBackPredefined);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the on-screen back arrow through the same interstitial-or-finish path as
                // the system back key.
                ChooseBackground.this.onBackPressed();
            }
        });
    }
    @Override
    public void onDestroy() {
        // The null checks cover a createBannerAd that returned null; the banner is then neither
        // shown nor called.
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
