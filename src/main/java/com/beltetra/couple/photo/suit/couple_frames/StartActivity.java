/*
 * Launch screen that shows a banner ad, handles taps on its privacy link and three image buttons,
 * and replaces back navigation with a rate-or-exit dialog. Every tap lands in onClick, which
 * switches on the view id. The start button first tries an interstitial ad and opens
 * FramesActivity once that ad is dismissed, or at once when showInterstitialAd returns false. The
 * dialog's rate choice checks isNetworkAvailable before it opens the review link.
 */
package com.beltetra.couple.photo.suit.couple_frames;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.beltetra.couple.photo.suit.couple_frames.utils.SocialUtils;

public class StartActivity extends FacebookAdManagerActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        getSupportActionBar().hide();

        showBannerAds((LinearLayout) findViewById(R.id.rlAddContainer));

        TextView tv_privacy_policy=(TextView)findViewById(R.id.tv_privacy_policy);
        // OR-ing in the underline flag keeps the paint flags the TextView already has instead of
        // replacing them.
        tv_privacy_policy.setPaintFlags(tv_privacy_policy.getPaintFlags() |Paint.UNDERLINE_TEXT_FLAG);
        // The activity is the single listener for all four views, and onClick tells them apart by
        // id.
        tv_privacy_policy.setOnClickListener(this);

        findViewById(R.id.iv_start).setOnClickListener(this);
        findViewById(R.id.iv_my_creation).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
    }

    /**
     * Back press never navigates back directly; the user must pick EXIT, Not Now or Rate.
     */
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        builder.setTitle("Rate us with 5 stars");
        builder.setIcon(R.drawable.iconn);
        builder.setMessage("If you enjoy our app you can support my work by rating on the market. It won't take more than a minute. Thanks");
        builder.setPositiveButton("EXIT", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // finish closes this screen, and finishAffinity also closes the activities below
                // it in the task that share its affinity, so EXIT leaves the app rather than
                // returning to an earlier screen.
                finish();
                finishAffinity();
            }
        });
        builder.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNeutralButton("Rate", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // With no reported active network, the review link is not opened and only a short
                // toast is shown.
                if (isNetworkAvailable()) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.write_reviwe))));
                } else {
                    Toast.makeText(getApplicationContext(), "Check Internet Connection!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.show();
    }

    private boolean isNetworkAvailable() {
        // True whenever the system reports any active network; it does not test whether that
        // network can reach the link.
        return ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_privacy_policy:
                SocialUtils.privacyPolicy(this);
                break;
            case R.id.iv_start:
                if (!showInterstitialAd(new MyInterstitialAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        startActivity(new Intent(StartActivity.this, FramesActivity.class));
                    }
                })) {
                    // Fallback for when no interstitial was shown, so the start button still opens
                    // the frames screen.
                    startActivity(new Intent(StartActivity.this, FramesActivity.class));
                }
                break;
            case R.id.iv_my_creation:
                startActivity(new Intent(this, GalleryActivity.class));
                break;

            case R.id.iv_more:
                SocialUtils.moreAppsPlayStore(this);
                break;
            // Clicks from any other view are ignored.
            default:
                break;
        }
    }
}
