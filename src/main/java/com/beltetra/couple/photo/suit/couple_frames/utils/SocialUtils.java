/*
 * Static helpers that open the privacy policy and the more-apps page by handing an ACTION_VIEW
 * intent to whatever app handles the address.
 */
package com.beltetra.couple.photo.suit.couple_frames.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.beltetra.couple.photo.suit.couple_frames.R;

/**
 * Opens outside pages; each address is kept in a string resource.
 */
public class SocialUtils {
    public static void privacyPolicy(Context context) {
        openLink(context, R.string.privacy_policy_link);
    }

    public static void moreAppsPlayStore(Context context) {
        openLink(context, R.string.more_apps_link);
    }

    /**
     * link is a string resource id, resolved here and parsed as a URI.
     */
    private static void openLink(Context context, int link) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(link))));
    }
}
