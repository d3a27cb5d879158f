/*
 * A two-column grid of predefined wallpapers. Tapping one saves its 1-based number as "pw" in the
 * "predefinedWallpaper" preferences, sets "type" to "1" in the "activity" preferences and opens
 * the system live-wallpaper preview for MyWallpaper. If that fails it falls back to the chooser,
 * then to a toast. RecyclerTouchListener finds taps with a GestureDetector and reports them
 * through ItemClickListener. When the "native" preference "ADP" is "1", grid positions are mapped
 * around an ad slot and a trailing link item. The adapter is rebuilt on every onResume, and back
 * works through an interstitial as in the settings screen.
 */
package com.meltabex.livewallpaperparticles.template;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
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
import thalia.ads.adapter.PredefinedAdapter;

import com.tpc.ice.fire.wolf.wallpaper.R;

public class PredefinedWallpapers extends Activity implements AdManager.BannerAdListener,AdManager.InterstitialCloseListener {

    public RecyclerView recyclerView;
    public ImageView backButton;
    public PredefinedAdapter adapter;
    public TextView headerText;
    public RelativeLayout bannerHolderPredefined;
    public i adView;
    /**
     * Both hold 0 until onCreate parses them from string resources.
     */
    public int adPosition = 0;
    public int walCount = 0;


    @Override
    public void onInterstitialClosed(int requestCode) {
        if(requestCode == getResources().getInteger(R.integer.Back))
            finish();
    }

    @Override
    public void onBannerLoaded(boolean success) {
        if((success)&&(bannerHolderPredefined != null)&&(adView != null)){
            bannerHolderPredefined.removeAllViews();
            bannerHolderPredefined.addView(adView);
            bannerHolderPredefined.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        boolean show = AdManager.getInstance().showInterstitial(getResources().getInteger(R.integer.Back),this);
        if(!show)
            finish();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_predefined_wallpapers);
        // ADP starts as "0" on every creation, so taps take the unshifted path unless the value
        // becomes "1" later.
        getSharedPreferences("native", 0).edit().putString("ADP", "0").apply();

        // parseInt throws NumberFormatException if either resource text is not an integer.
        adPosition = Integer.parseInt(getString(R.string.native_position_predefined));
        walCount = Integer.parseInt(getString(R.string.wallpapers_num));

        headerText = findViewById(R.id.txtHeader);
        Typeface typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font));
        headerText.setTypeface(typeface);

        bannerHolderPredefined = findViewById(R.id.BannerHolder);
        adView = AdManager.getInstance().createBannerAd(this,this);

        recyclerView = findViewById(R.id.recyclerPredefined);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mLayoutManager);

        // A failure here is only logged, so the screen still opens.
        try {
            AdManager.getInstance().loadInterstitials();
        }catch(Exception e){
            e.printStackTrace();
        }


        recyclerView.addOnItemTouchListener(new PredefinedWallpapers.RecyclerTouchListener(getApplicationContext(), recyclerView, new PredefinedWallpapers.ItemClickListener() {
            public void onItemClick(View view, int position) {
                // Example with adPosition 4 and walCount 10: position 2 saves "3"; position 4 is
                // the ad and does nothing; position 7 selects index 6 and saves "7"; position 11
                // opens link_to_channel.
                if (Integer.parseInt(getSharedPreferences("native", 0).getString("ADP", "0")) == 1) {
                    Log.e("POSITION", String.valueOf(position));
                    // The ad occupies adPosition, so later items are shifted by one;
                    // the item after the last wallpaper opens the channel link.
                    if (position != adPosition) {
                        if (position < adPosition) {
                            selectWallpaper(PredefinedWallpapers.this, position);
                        } else if (position != walCount + 1) {
                            selectWallpaper(PredefinedWallpapers.this, position - 1);
                        } else {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_to_channel))));
                        }
                    }
                    // The preview opens only for wallpaper positions, not for the ad slot or the
                    // link item.
                    if ((position != walCount + 1) && (position != adPosition)) {
                        try {
                            // The preview intent names MyWallpaper directly. If startActivity
                            // throws, the chooser is tried, and the toast shows only if both fail.
                            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                    new ComponentName(PredefinedWallpapers.this, MyWallpaper.class));
                            // "type" is written before each launch attempt, so it is already set
                            // even if the launch throws.
                            getSharedPreferences("activity", 0).edit().putString("type", "1").apply();
                            startActivity(intent);
                            return;
                        } catch (Throwable e) {
                            try {
                                Intent intent2 = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                                getSharedPreferences("activity", 0).edit().putString("type", "1").apply();
                                startActivity(intent2);
                                return;
                            } catch (Throwable e2) {
                                e2.printStackTrace();
                                Toast.makeText(PredefinedWallpapers.this, "Error! Can't preview wallpaper!", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }
                    return;
                }
                // Without the ad slot, the grid position is the wallpaper index as is.
                selectWallpaper(PredefinedWallpapers.this, position);
                try {
                    Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                            new ComponentName(PredefinedWallpapers.this, MyWallpaper.class));
                    getSharedPreferences("activity", 0).edit().putString("type", "1").apply();
                    startActivity(intent);
                } catch (Throwable e) {
                    try {
                        Intent intent2 = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                        getSharedPreferences("activity", 0).edit().putString("type", "1").apply();
                        startActivity(intent2);
                    } catch (Throwable e3) {
                        e3.printStackTrace();
                        Toast.makeText(PredefinedWallpapers.this, "Error! Can't preview wallpaper!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // Long presses are reported but ignored here.
            public void onLongClick(View view, int position) {
            }
        }));
        this.backButton = findViewById(R.id.imgBackPredefined);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Static, but uses activity.adapter, which exists only after onResume. Position 0 is saved as
     * "1".
     */
    public static void selectWallpaper(PredefinedWallpapers activity, int position) {
        Log.e("TAG1", "ON ITEM CLICK");
        activity.getSharedPreferences("predefinedWallpaper", 0).edit().putString("pw", String.valueOf(position+1)).apply();
        // The old selection is redrawn before selected changes, and the new one after.
        activity.adapter.notifyItemChanged(activity.adapter.selected);
        activity.adapter.selected = position;
        activity.adapter.notifyItemChanged(position);
    }

    public void onDestroy() {
        if(adView!=null){
            adView.a();
        }
        super.onDestroy();
    }

    public void onResume() {
        super.onResume();
        // A fresh adapter on each resume replaces any selected state the previous one held.
        this.adapter = new PredefinedAdapter(this);
        this.recyclerView.setAdapter(this.adapter);
        // The view forwards are null-checked, as in onDestroy and onPause.
        if(adView!=null){
            adView.d();
        }
    }

    public void onPause() {
        if(adView!=null){
            adView.c();
        }
        super.onPause();
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * An inner class, so it can toast and finish the enclosing activity when click handling
     * throws.
     */
    public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        public GestureDetector gestureDetector;
        public ItemClickListener itemClickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                // Returning true makes gestureDetector.onTouchEvent return true for the up event
                // of a tap, which is what triggers onItemClick.
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                public void onLongPress(MotionEvent e) {
                    // Maps the pressed point to a child view, then to its adapter position.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && itemClickListener != null) {
                        itemClickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            try {
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child != null && itemClickListener != null && gestureDetector.onTouchEvent(e)) {
                    itemClickListener.onItemClick(child, rv.getChildAdapterPosition(child));
                }
                return false;
            } catch (Throwable unused) {
                Toast.makeText(PredefinedWallpapers.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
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
}
