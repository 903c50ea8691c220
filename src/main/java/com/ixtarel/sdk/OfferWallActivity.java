/*
 * Lists offers, with one category set per bottom-navigation tab. Each load tints and shows the
 * progress bar, hides the empty view and starts a LoadOffersTask with a comma-separated category
 * string. Its callback builds a fresh OffersAdapter, replays the fall-down layout animation, and
 * shows the empty view when the array has no entries. onResume asks SdkController to report
 * fulfilled offers whenever the screen comes to the front.
 */
package com.ixtarel.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import offerwall.sdk.core.LoadOffersTask;
import offerwall.sdk.core.SdkController;
import offerwall.sdk.core.callback.ResponseCallback;
import offerwall.sdk.core.ui.offers.OffersAdapter;
import offerwall.sdk.res.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixtarel.sdk.entities.IxtarelOffer;

public class OfferWallActivity extends Activity implements BottomNavigationView.OnNavigationItemSelectedListener, OffersAdapter.OfferListener {

    public static final int initialOffset = 0;

    public ProgressBar offersProgressBar;

    public View noOffersView;

    public BottomNavigationView bottomNavigation;

    public LinearLayoutManager layoutManager;

    public OffersAdapter offersAdapter;
    public RecyclerView offersRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offer_wall_activity);

        offersProgressBar = findViewById(R.id.offers_progress_bar);
        noOffersView = findViewById(R.id.no_offers_view);

        bottomNavigation = findViewById(R.id.bottom_navigation);
        // The activity is its own navigation listener, so tab taps arrive in
        // onNavigationItemSelected.
        bottomNavigation.setOnNavigationItemSelectedListener(this);

        layoutManager = new LinearLayoutManager(this);
        offersRecyclerView = findViewById(R.id.offers_recycler_view);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size, which
        // lets it skip some layout work.
        offersRecyclerView.setHasFixedSize(true);
        offersRecyclerView.setLayoutManager(layoutManager);

        // The first load uses the same category string as the action_offers branch below, so
        // opening the screen and picking that tab show the same list.
        loadOffers("signups,quizz,trial,purchase,social,gambling");
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs on the first display, since onResume always follows onCreate.
        SdkController.getInstance().reportFulfilledOffers();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Each known tab maps to one category string. An unknown item still returns true, so it is
        // reported as handled.
        if (item.getItemId() == R.id.action_offers) {
            loadOffers("signups,quizz,trial,purchase,social,gambling");
        } else if (item.getItemId() == R.id.action_mobile_apps) {
            loadOffers("androidapps");
        } else if (item.getItemId() == R.id.action_surveys) {
            loadOffers("dailysurveys,surveys");
        } else {
            return true;
        }

        return true;
    }

    public final void loadOffers(String categories) {

        final int color = SdkController.getInstance().primaryColorCode;
        // Both drawables are tinted, so the bar shows the primary colour whether it is
        // indeterminate or not.
        offersProgressBar.getIndeterminateDrawable().setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN);
        offersProgressBar.getProgressDrawable().setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN);
        offersProgressBar.setVisibility(View.VISIBLE);

        // Hiding the empty view first clears the result of an earlier empty load while the new one
        // runs.
        noOffersView.setVisibility(View.GONE);

        SdkController controller = SdkController.getInstance();
        ResponseCallback<IxtarelOffer[]> callback = new ResponseCallback<IxtarelOffer[]>() {

            @Override
            public void onResult(Object result) {

                // The cast relies on LoadOffersTask passing a IxtarelOffer[] to this callback.
                IxtarelOffer[] offers = (IxtarelOffer[]) result;
                offersProgressBar.setVisibility(View.GONE);

                // A new adapter is built on every result instead of updating the old one. The
                // activity goes in as both of the last two arguments.
                offersAdapter = new OffersAdapter(offers, OfferWallActivity.this, OfferWallActivity.this);
                offersRecyclerView.setAdapter(offersAdapter);

                // The animation is set after the adapter; notifyDataSetChanged and
                // scheduleLayoutAnimation then make the next layout pass play it over the new
                // rows.
                final int resId = R.anim.layout_fall_down_animation;
                final LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(offersRecyclerView.getContext(), resId);
                offersRecyclerView.setLayoutAnimation(animation);
                offersRecyclerView.getAdapter().notifyDataSetChanged();
                offersRecyclerView.scheduleLayoutAnimation();

                // An empty array still gets an adapter, so old rows are cleared and the empty view
                // takes their place.
                if (offers.length == 0) {
                    noOffersView.setVisibility(View.VISIBLE);
                }
            }
        };
        new LoadOffersTask(controller, categories, callback).execute(new Void[0]);
    }
}
