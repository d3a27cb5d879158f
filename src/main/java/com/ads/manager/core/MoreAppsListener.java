/*
 * Opens the link_to_channel string as an ACTION_VIEW intent, so the system picks the app that
 * handles the link. If no app can, startActivity throws ActivityNotFoundException.
 */
package com.ads.manager.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tpc.ice.fire.wolf.wallpaper.R;

/** The menu's more apps link: the maker's store page. */
public class MoreAppsListener implements View.OnClickListener {
    public Activity activity;

    public MoreAppsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.link_to_channel))));
    }
}
