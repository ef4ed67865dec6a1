/*
 * Shows a fixed list of five building categories and opens the guide page for a tapped row in
 * WebViewActivity. The screen also carries an AdMob banner, and an interstitial may appear before
 * a page opens. All setup happens in onCreateView: it inflates the layout, starts the first
 * interstitial load, adds the banner, finds the ListView, fills it through BuildingListAdapter and
 * wires the row taps. Each row position maps to a hard-coded URL passed as the "url" extra, so the
 * list order and the branch order must stay in step. The static GuideFragment.isGuide flag is
 * false from this fragment's view creation until it detaches.
 */
package com.pelrifen.castleguiders.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pelrifen.castleguiders.R;
import com.pelrifen.castleguiders.WebViewActivity;
import com.pelrifen.castleguiders.adapters.BuildingListAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

public class BuildingsFragment extends Fragment implements View.OnClickListener {

    /**
     * Inflated layout that every findViewById call here goes through, so it must be assigned
     * before loadAds and clickListners run.
     */
    View rootView;

    /**
     * Assigned in clickListners, not in loadUI, so clickListners must run before setAdapter below
     * or this field is still null.
     */
    ListView building_ItemList;
    ArrayList<String> building_ArrayList;
    /**
     * One interstitial per fragment instance, created in onCreateView and reused by every
     * displayInterstitial call.
     */
    private InterstitialAd interstitial;
    // -------------------------------------------------------------------------------------------------------------------//
    //--------------------------------- Over riden methods
    // --------------------------------------------------------------------------------------//
    // -------------------------------------------------------------------------------------------------------------------//

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_buildings, container, false);
        // The first load starts here, so by the time a row is tapped the ad may be ready for
        // displayInterstitial to show.
        interstitial = new InterstitialAd(getActivity());

        interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        // Load ads into Interstitial Ads
        interstitial.loadAd(adRequest);
        loadAds();
        // ---------------- Methods calling -----------------------//
        loadUI();
        clickListners();
        // --------------------------------------------------------//
        building_ArrayList = new ArrayList<>();
        // The click handler keys on this row order: index 0 is Town Hall and index 4 is
        // Decorations.
        building_ArrayList.add("Town Hall");
        building_ArrayList.add("Attack buildings");
        building_ArrayList.add("Defensive buildings");
        building_ArrayList.add("Resource buildings");
        building_ArrayList.add("Decorations");


        // Cleared each time the view is created; onDetach sets it back to true.
        GuideFragment.isGuide = false;
        BuildingListAdapter buildingListAdapter = new BuildingListAdapter(building_ArrayList, rootView.getContext());
        building_ItemList.setAdapter(buildingListAdapter);
        building_ItemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Only position 0 skips displayInterstitial, so Town Hall opens its page with no
                // ad attempt, while positions 1 to 4 try an interstitial first.
                if (position == 0) {
                    try {
                        Intent in = new Intent(getActivity(), WebViewActivity.class);
                        in.putExtra("url", "http://guides.example/Town-Hall/");
                        startActivity(in);
                    } catch (Exception e) {
                        // Any exception from building or starting the intent is caught here and
                        // the list stays on screen; getStackTrace only reads the trace.
                        e.getStackTrace();
                    }
                } else if (position == 1) {
                    try {
                        // The page is opened on the next lines in either case, whether an ad was
                        // shown or only a reload was requested.
                        displayInterstitial();
                        Intent in = new Intent(getActivity(), WebViewActivity.class);
                        in.putExtra("url", "http://guides.example/Attack-buildings/");
                        startActivity(in);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                } else if (position == 2) {
                    try {
                        displayInterstitial();
                        Intent in = new Intent(getActivity(), WebViewActivity.class);
                        in.putExtra("url", "http://guides.example/Defensive/");
                        startActivity(in);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                } else if (position == 3) {
                    try {
                        displayInterstitial();
                        Intent in = new Intent(getActivity(), WebViewActivity.class);
                        in.putExtra("url", "http://guides.example/Resource/");
                        startActivity(in);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                } else if (position == 4) {
                    try {
                        displayInterstitial();
                        Intent in = new Intent(getActivity(), WebViewActivity.class);
                        in.putExtra("url", "http://guides.example/Decorations/");
                        startActivity(in);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                }
            }
        });

        return rootView;
    }

    // -------------------------------------------------------------------------------------------------------------------//
    //--------------------------------- Inner methods
    // --------------------------------------------------------------------------------------//
    // -------------------------------------------------------------------------------------------------------------------//

    private void clickListners() {
        // Taps on the root view go to onClick, whose switch has no cases, so they have no effect.
        rootView.setOnClickListener(this);
        building_ItemList = (ListView) rootView.findViewById(R.id.listView_buildinglist);
    }

    private void loadUI() {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Coder can use Case here
        }
    }

    @Override
    public void onDetach() {
        // Undoes the false set in onCreateView once this fragment leaves its activity.
        GuideFragment.isGuide = true;
        super.onDetach();
    }


    private void loadAds() {
        // The layout must hold a RelativeLayout with id bannerAdContainer: a different view type
        // fails the cast, and a missing one fails at addView.
        RelativeLayout layout = (RelativeLayout) rootView.findViewById(R.id.bannerAdContainer);
        // Create the Ads add it into relative layout
        PublisherAdView mPublisherAdView;
        mPublisherAdView = new PublisherAdView(getActivity());
        mPublisherAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        // SMART_BANNER lets the ad size itself to the screen width.
        mPublisherAdView.setAdSizes(AdSize.SMART_BANNER);
        layout.addView(mPublisherAdView);
        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
        PublisherAdRequest request = builder.build();
        mPublisherAdView.loadAd(request);
    }

    public void displayInterstitial() {
        // A loaded interstitial is shown; otherwise a new load is requested and nothing shows this
        // time. Example: a tap made before the first load finishes only issues a second request,
        // and the page opens with no ad.
        if (interstitial.isLoaded()) {
            interstitial.show();
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        }
    }
}
