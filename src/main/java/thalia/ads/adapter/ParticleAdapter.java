/*
 * Reads each particle's on or off flag from the particleNum preferences. The grid draws through
 * PredefinedAdapter with the prefix particle_, and each toggle flips one flag. Passing -1 to the
 * parent means its single selected position never matches a cell.
 */
package thalia.ads.adapter;

import android.content.SharedPreferences;

import com.meltabex.livewallpaperparticles.template.ChooseParticles;
import com.tpc.ice.fire.wolf.wallpaper.R;

/** The particles' grid, where any number of items can be selected. */
public class ParticleAdapter extends PredefinedAdapter {
    public boolean[] selectedFlags;

    public ParticleAdapter(ChooseParticles activity) {
        super(activity, "particle_", Integer.parseInt(activity.getString(R.string.particle_num)), -1);
        // A particle is on until "PNN_i" says "0", as the wallpaper reads it.
        SharedPreferences settings = activity.getSharedPreferences("particleNum", 0);
        // count comes from the particle_num string. parseInt throws if that string is not a whole
        // number.
        selectedFlags = new boolean[count];
        for (int i = 0; i < count; i++) {
            selectedFlags[i] = settings.getString("PNN_" + i, "1").equals("1");
        }
    }

    @Override
    public boolean isSelected(int position) {
        return selectedFlags[position];
    }

    public void toggleParticle(int position) {
        selectedFlags[position] = !selectedFlags[position];
        // Rebinding only this cell re-reads isSelected to pick its highlight. The flags are not
        // saved here; GridsTest shows ChooseParticles writing them on Back.
        notifyItemChanged(position);
    }
}
