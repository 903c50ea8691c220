/*
 * Support screen with three bottom-navigation tabs: the user's clicks, pending claims and
 * accredited claims. Every tab starts with showLoading and then a task. Clicks use an inline
 * callback, while the two claim tabs give the activity to PendingClaimsCallback and
 * AccreditedClaimsCallback. The static helpers showList and hideProgress take the activity as an
 * argument, so code outside the class can hide the spinner and animate the list the same way the
 * clicks callback does. onResume asks SdkController to report fulfilled offers each time the
 * screen returns.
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

import offerwall.sdk.core.AccreditedClaimsCallback;
import offerwall.sdk.core.LoadAccreditedClaimsTask;
import offerwall.sdk.core.LoadClicksTask;
import offerwall.sdk.core.LoadPendingClaimsTask;
import offerwall.sdk.core.PendingClaimsCallback;
import offerwall.sdk.core.SdkController;
import offerwall.sdk.core.callback.ResponseCallback;
import offerwall.sdk.core.ui.support.AccreditedClaimsAdapter;
import offerwall.sdk.core.ui.support.ClicksAdapter;
import offerwall.sdk.core.ui.support.PendingClaimsAdapter;
import offerwall.sdk.res.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixtarel.sdk.entities.IxtarelClick;

public class SupportActivity extends Activity implements BottomNavigationView.OnNavigationItemSelectedListener, ClicksAdapter.ClickListener {

    public static final int initialOffset = 0;

    /**
     * Despite their names, offersProgressBar and noOffersView are shared by every tab through
     * showLoading.
     */
    public ProgressBar offersProgressBar;

    public View noOffersView;

    public BottomNavigationView bottomNavigation;

    public PendingClaimsAdapter pendingClaimsAdapter;
    public AccreditedClaimsAdapter accreditedClaimsAdapter;

    public LinearLayoutManager layoutManager;

    public ClicksAdapter clicksAdapter;
    public RecyclerView offersRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.support_activity);

        offersProgressBar = findViewById(R.id.offers_progress_bar);
        noOffersView = findViewById(R.id.no_offers_view);

        bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(this);

        layoutManager = new LinearLayoutManager(this);
        offersRecyclerView = findViewById(R.id.offers_recycler_view);
        offersRecyclerView.setHasFixedSize(true);
        offersRecyclerView.setLayoutManager(layoutManager);

        // The clicks tab is the one loaded when the screen opens.
        loadClicks();
    }

    @Override
    public void onResume() {
        super.onResume();
        SdkController.getInstance().reportFulfilledOffers();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Each claim tab shows loading, then hands the activity to its own callback class, which
        // is given to the task. An unknown item still returns true.
        if (item.getItemId() == R.id.action_clicks) {

            loadClicks();

        } else if (item.getItemId() == R.id.action_pending_claims) {

            showLoading();

            SdkController controller = SdkController.getInstance();
            // The callback holds the activity itself, so it can reach the public fields and the
            // static helpers below.
            PendingClaimsCallback pendingClaimsCallback = new PendingClaimsCallback(this);
            new LoadPendingClaimsTask(controller, pendingClaimsCallback).execute(new Void[0]);

        } else if (item.getItemId() == R.id.action_accredited_claims) {

            showLoading();

            SdkController controller = SdkController.getInstance();
            AccreditedClaimsCallback accreditedClaimsCallback = new AccreditedClaimsCallback(this);
            new LoadAccreditedClaimsTask(controller, accreditedClaimsCallback).execute(new Void[0]);
        } else {
            return true;
        }

        return true;
    }

    public final void loadClicks() {

        showLoading();

        SdkController controller = SdkController.getInstance();
        ResponseCallback<IxtarelClick[]> callback = new ResponseCallback<IxtarelClick[]>() {

            @Override
            public void onResult(Object result) {

                // The cast relies on LoadClicksTask passing a IxtarelClick[] to this callback.
                IxtarelClick[] clicks = (IxtarelClick[]) result;

                // The progress bar is hidden through the same static helper that code outside the
                // class can call.
                hideProgress(SupportActivity.this);

                // The adapter receives the activity, which implements ClicksAdapter.ClickListener,
                // along with the activity's resources. It replaces whatever adapter the list held
                // before.
                clicksAdapter = new ClicksAdapter(clicks, SupportActivity.this, getResources());
                offersRecyclerView.setAdapter(clicksAdapter);
                // showList must come after setAdapter, because it calls getAdapter() on the list.
                showList(SupportActivity.this, offersRecyclerView);

                // An empty array still gets an adapter, so the old rows disappear and the empty
                // view shows instead.
                if (clicks.length == 0) {
                    noOffersView.setVisibility(View.VISIBLE);
                }
            }
        };
        new LoadClicksTask(controller, callback).execute(new Void[0]);
    }

    /**
     * Tints both progress drawables with the primary colour, shows the bar, and hides any empty
     * view left by an earlier result. Each tab calls this before starting its task.
     */
    public final void showLoading() {

        final int color = SdkController.getInstance().primaryColorCode;
        offersProgressBar.getIndeterminateDrawable().setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN);
        offersProgressBar.getProgressDrawable().setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN);
        offersProgressBar.setVisibility(View.VISIBLE);

        noOffersView.setVisibility(View.GONE);
    }

    /**
     * Precondition: the RecyclerView already has an adapter, since getAdapter() is dereferenced.
     * The animation plays on the next layout pass after notifyDataSetChanged.
     */
    public static void showList(SupportActivity supportActivity, RecyclerView recyclerView) {

        final int resId = R.anim.layout_fall_down_animation;
        final LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), resId);
        recyclerView.setLayoutAnimation(animation);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Hides only the bar; the empty view keeps whatever state it had.
     */
    public static void hideProgress(SupportActivity supportActivity) {

        supportActivity.offersProgressBar.setVisibility(View.GONE);
    }
}
