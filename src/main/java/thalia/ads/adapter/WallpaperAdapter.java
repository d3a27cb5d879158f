/*
 * Shows the same grid as the presets but sized by background_num, with the highlight taken from
 * the stored "BG" value. A stored "5" highlights position 4.
 */
package thalia.ads.adapter;

import com.meltabex.livewallpaperparticles.template.ChooseBackground;
import com.tpc.ice.fire.wolf.wallpaper.R;

/** The backgrounds' grid; "BG" is stored 1-based. */
public class WallpaperAdapter extends PredefinedAdapter {
    public WallpaperAdapter(ChooseBackground activity) {
        super(activity, "bg", Integer.parseInt(activity.getString(R.string.background_num)),
                Integer.parseInt(activity.getSharedPreferences("customiseWallpaper", 0).getString("BG", "1")) - 1);
    }
}
