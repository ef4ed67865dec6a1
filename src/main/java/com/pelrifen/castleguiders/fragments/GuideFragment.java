/*
 * Serves as the home menu: a list of four sections, where a tapped row swaps in the matching
 * fragment through MainActivity's static listeners. onCreateView inflates the layout, starts an
 * interstitial load, finds its views, adds a banner and attempts an interstitial right away. It
 * then fills the list through MainListAdapter. Each row tap tries the interstitial, sets a button
 * label through changeBtnValueListener and passes a new fragment instance to
 * changeFragmentListener. The public static isGuide flag is set true here and on each section
 * fragment's detach, and false while a section fragment is created.
 */
package com.pelrifen.castleguiders.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pelrifen.castleguiders.MainActivity;
import com.pelrifen.castleguiders.R;
import com.pelrifen.castleguiders.adapters.MainListAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

public class GuideFragment extends Fragment implements View.OnClickListener {

    View rootView;

    ImageView shareBtn;
    /**
     * Shared across all fragments: this class sets it true on view creation, and the section
     * fragments set it false in onCreateView and true in onDetach.
     */
    public static boolean isGuide = true;

    ListView itemList;
    /**
     * Row labels in the order the click handler's positions expect.
     */
    ArrayList<String> arrayList;
    private InterstitialAd interstitial;
    // -------------------------------------------------------------------------------------------------------------------//
    //--------------------------------- Over riden methods --------------------------------------- //
    // -------------------------------------------------------------------------------------------------------------------//

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_guide, container, false);

        // Created from the hosting activity, so the fragment must be attached when the view is
        // created.
        interstitial = new InterstitialAd(getActivity());

        interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        // Load ads into Interstitial Ads
        interstitial.loadAd(adRequest);
        // Set on every view creation, so returning to this screen through a new view marks the
        // guide as current again.
        isGuide = true;
        // ----------------------- Methods calling -----------------------//
        loadUI();
        // Must follow loadUI only for itemList, which setAdapter below needs; this call touches
        // just rootView.
        clickListners();
        //----------------------------------------------------------------//
        loadAds();
        // Runs right after the first load request, so it usually finds no finished ad and issues
        // another request.
        displayInterstitial();
        //-------------------------Array Declaration-----------------------//
        arrayList = new ArrayList<>();
        arrayList.add("Characters");
        arrayList.add("Gems");
        arrayList.add("Buildings");
        arrayList.add("Guide");

        MainListAdapter mainListAdapter = new MainListAdapter(arrayList, rootView.getContext());
        itemList.setAdapter(mainListAdapter);
        // Positions 0 to 3 match the four labels added above; any other position does nothing.
        itemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (position == 0) {
                    displayInterstitial();
                    // The label sent ("Character") differs from the row text ("Characters"); the
                    // listener gets exactly this string.
                    MainActivity.changeBtnValueListener.changeBtnValue("Character");
                    // MainActivity's static listeners must be set before any row is tapped, or
                    // these calls throw on null.
                    MainActivity.changeFragmentListener.changeFramgent(new CharachtersFragment(), true);
                } else if (position == 1) {
                    displayInterstitial();
                    MainActivity.changeBtnValueListener.changeBtnValue("Gems");
                    MainActivity.changeFragmentListener.changeFramgent(new GemsFragment(), true);
                } else if (position == 2) {
                    displayInterstitial();
                    MainActivity.changeBtnValueListener.changeBtnValue("Building");
                    MainActivity.changeFragmentListener.changeFramgent(new BuildingsFragment(), true);
                }
                else if (position == 3) {
                    displayInterstitial();
                    MainActivity.changeBtnValueListener.changeBtnValue("Guide");
                    // Each tap passes a new fragment instance, so the section's onCreateView runs
                    // again and clears isGuide.
                    MainActivity.changeFragmentListener.changeFramgent(new GuideInAppFragment(), true);
                }
            }
        });


        return rootView;
    }

    // -------------------------------------------------------------------------------------------------------------------//
    //--------------------------------- Inner methods --------------------------------------- //
    // ---------------------------------------------------------------------------------------//

    private void clickListners() {
        // Routes root taps to onClick, which has no cases.
        rootView.setOnClickListener(this);

    }

    private void loadUI() {
        // shareBtn is looked up here, but none of the code here attaches a listener to it.
        itemList = (ListView) rootView.findViewById(R.id.listView_itemlist);
        shareBtn = (ImageView) rootView.findViewById(R.id.share);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Coder can use Case here

        }

    }


    private void loadAds() {
        // The banner container must exist in fragment_guide as a RelativeLayout.
        RelativeLayout layout = (RelativeLayout) rootView.findViewById(R.id.bannerAdContainer);
        // Create the Ads add it into relative layout
        PublisherAdView mPublisherAdView;
        mPublisherAdView = new PublisherAdView(getActivity());
        mPublisherAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        mPublisherAdView.setAdSizes(AdSize.SMART_BANNER);
        layout.addView(mPublisherAdView);
        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
        PublisherAdRequest request = builder.build();
        mPublisherAdView.loadAd(request);
    }
    public void displayInterstitial() {
        // Shows a loaded interstitial, or else requests another load so a later call may show one.
        if (interstitial.isLoaded()) {
            interstitial.show();
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        }
    }
}
