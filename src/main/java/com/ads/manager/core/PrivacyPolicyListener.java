/*
 * Starts PrivacyPolicyActivity from the activity passed in. The intent names the class, so it
 * always opens that screen inside this app.
 */
package com.ads.manager.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.meltabex.livewallpaperparticles.template.PrivacyPolicyActivity;

/** The menu's privacy policy link. */
public class PrivacyPolicyListener implements View.OnClickListener {
    public Activity activity;

    public PrivacyPolicyListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
    }
}
