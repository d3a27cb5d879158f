/*
 * Builds each grid cell at bind time by looking up a drawable by name and choosing its background
 * from isSelected. Subclasses change the prefix, count and selection rule, and ParticleAdapter
 * replaces isSelected with per-item flags.
 */
package thalia.ads.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.image.utils.ImageUtils;
import com.meltabex.livewallpaperparticles.template.PredefinedWallpapers;
import com.tpc.ice.fire.wolf.wallpaper.R;

/**
 * A grid of the drawables prefix + 1 to prefix + count, with the selected item highlighted. Here:
 * the presets, each shown by its background.
 */
public class PredefinedAdapter extends RecyclerView.Adapter<PredefinedAdapter.ViewHolder> {
    public Context context;
    public String imagePrefix;
    public int count;
    public int selected;

    /**
     * A stored "3" highlights position 2, the third cell. With nothing stored, the default "1"
     * highlights position 0.
     */
    public PredefinedAdapter(PredefinedWallpapers activity) {
        // "pw" is stored 1-based.
        this(activity, "bg", Integer.parseInt(activity.getString(R.string.wallpapers_num)),
                Integer.parseInt(activity.getSharedPreferences("predefinedWallpaper", 0).getString("pw", "1")) - 1);
    }

    public PredefinedAdapter(Context context, String imagePrefix, int count, int selected) {
        this.context = context;
        this.imagePrefix = imagePrefix;
        this.count = count;
        // A value no position equals, such as -1, highlights no cell.
        this.selected = selected;
    }

    public boolean isSelected(int position) {
        return position == selected;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Drawable names start at 1, so position 0 binds bg1.
        int image = context.getResources().getIdentifier(imagePrefix + (position + 1), "drawable", context.getPackageName());
        ImageUtils.setImage(context, image, holder.image);
        // Holders are reused for other positions, so the background is set on every bind.
        // Otherwise a reused cell would keep its old highlight.
        holder.itemView.setBackgroundResource(isSelected(position) ? R.drawable.btn_small_sel : R.drawable.btn_small);
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            // The image view is looked up once per holder, not on every bind.
            image = itemView.findViewById(R.id.imgItem);
        }
    }
}
