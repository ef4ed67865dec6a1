/*
 * Lists ten characters and opens each one's guide page in WebViewActivity when tapped, trying an
 * interstitial ad first on every row. onCreateView inflates the layout and starts the interstitial
 * load. It then finds the ListView in loadUI, adds the banner in loadAds, fills the list through
 * ChrarchterListAdapter and installs the row handler. Row positions 0 to 9 each map to one
 * hard-coded URL in the "url" extra, so adding, removing or reordering a name in char_ArrayList
 * shifts every later link. While this fragment is created and attached, GuideFragment.isGuide is
 * false.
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
import com.pelrifen.castleguiders.adapters.ChrarchterListAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

public class CharachtersFragment extends Fragment implements View.OnClickListener {

    /**
     * Inflated fragment_charachters layout; loadUI, clickListners and loadAds all look views up
     * through it, so it is set first.
     */
    View rootView;

    /**
     * Filled by loadUI, which onCreateView calls before setAdapter uses this field.
     */
    ListView char_ItemList;
    /**
     * Display names in row order; the row handler's position branches depend on this exact order.
     */
    ArrayList<String> char_ArrayList;

    /**
     * Created per view creation with its own first load, then reused by displayInterstitial on
     * each row tap.
     */
    private InterstitialAd interstitial;
    // -------------------------------------------------------------------------------------------------------------------//
    //--------------------------------- Over riden methods
    // --------------------------------------------------------------------------------------//
    // -------------------------------------------------------------------------------------------------------------------//

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_charachters, container, false);
        // The interstitial is bound to the hosting activity, so getActivity must be non-null when
        // the view is created.
        interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        // Load ads into Interstitial Ads
        interstitial.loadAd(adRequest);
        // ---------------- Methods calling -----------------------//
        loadUI();
        clickListners();
        // --------------------------------------------------------//
        loadAds();
        // Set after the banner is added; onDetach restores it to true.
        GuideFragment.isGuide = false;

        char_ArrayList = new ArrayList<>();
        // Index 0 here matches position 0 below, and so on up to Thunder God at index 9, giving
        // ten rows and ten branches.
        char_ArrayList.add("Angel");
        char_ArrayList.add("Marauder");
        char_ArrayList.add("Hill giant");
        char_ArrayList.add("Engineer");
        char_ArrayList.add("Marksman");
        char_ArrayList.add("Dryad");
        char_ArrayList.add("Frost Witch");
        char_ArrayList.add("Mr. Burns");
        char_ArrayList.add("Succubus");
        char_ArrayList.add("Thunder God");

        ChrarchterListAdapter charListAdapter = new ChrarchterListAdapter(char_ArrayList, rootView.getContext());
        char_ItemList.setAdapter(charListAdapter);

        char_ItemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions with no branch, which cannot occur with ten rows, fall through with no
                // action.
                if (position == 0) {
                    try {
                        // Every row tries the interstitial before opening its page; the page is
                        // opened even when no ad was ready.
                        displayInterstitial();
                        Intent in = new Intent(getActivity(), WebViewActivity.class);
                        in.putExtra("url", "http://guides.example/angel/");
                        startActivity(in);
                    } catch (Exception e) {
                        // Exceptions from creating or starting the intent are caught and only the
                        // trace is read, so the user stays on the list.
                        e.getStackTrace();
                    }
                } else if (position == 1) {
                    try {
                        displayInterstitial();
                        Intent in = new Intent(getActivity(), WebViewActivity.class);
                        in.putExtra("url", "http://guides.example/Marauder/");
                        startActivity(in);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                } else if (position == 2) {
                    try {
                        displayInterstitial();
                        Intent in = new Intent(getActivity(), WebViewActivity.class);
                        in.putExtra("url", "http://guides.example/Hill-giant/");
                        startActivity(in);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                } else if (position == 3) {
                    try {
                        displayInterstitial();
                        Intent in = new Intent(getActivity(), WebViewActivity.class);
                        in.putExtra("url", "http://guides.example/Engineer/");
                        startActivity(in);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                } else if (position == 4) {
                    try {
                        displayInterstitial();
                        Intent in = new Intent(getActivity(), WebViewActivity.class);
                        in.putExtra("url", "http://guides.example/Marksman/");
                        startActivity(in);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                } else if (position == 5) {
                    try {
                        displayInterstitial();
                        Intent in = new Intent(getActivity(), WebViewActivity.class);
                        in.putExtra("url", "http://guides.example/Dryad/");
                        startActivity(in);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                } else if (position == 6) {
                    try {
                        displayInterstitial();
                        Intent in = new Intent(getActivity(), WebViewActivity.class);
                        in.putExtra("url", "http://guides.example/Frost-Witch/");
                        startActivity(in);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                } else if (position == 7) {
                    try {
                        displayInterstitial();
                        Intent in = new Intent(getActivity(), WebViewActivity.class);
                        // Row 7 points at a different host from the other rows; the value is
                        // passed through unchanged like the rest.
                        in.putExtra("url", "http://tools.example/Homer/");
                        startActivity(in);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                } else if (position == 8) {
                    try {
                        displayInterstitial();
                        Intent in = new Intent(getActivity(), WebViewActivity.class);
                        in.putExtra("url", "http://guides.example/Succubus/");
                        startActivity(in);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                } else if (position == 9) {
                    try {
                        displayInterstitial();
                        Intent in = new Intent(getActivity(), WebViewActivity.class);
                        in.putExtra("url", "http://guides.example/Thunder-God/");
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
        // Routes root-view taps to onClick, which has no cases and so does nothing with them.
        rootView.setOnClickListener(this);
    }

    private void loadUI() {
        // Cast to ListView; the id must refer to a ListView in fragment_charachters or the cast
        // throws.
        char_ItemList = (ListView) rootView.findViewById(R.id.listView_charachterlist);
    }


    @Override
    public void onClick(View v) {
        // No case labels exist, so every id falls through without effect.
        switch (v.getId()) {
            // Coder can use Case here
        }
    }

    @Override
    public void onDetach() {
        // Restored before super.onDetach so the shared flag is true again once this screen leaves.
        GuideFragment.isGuide = true;
        super.onDetach();
    }


    private void loadAds() {
        // Looked up in the inflated layout; the banner view is created in code and appended to
        // this container.
        RelativeLayout layout = (RelativeLayout) rootView.findViewById(R.id.bannerAdContainer);
        // Create the Ads add it into relative layout
        PublisherAdView mPublisherAdView;
        mPublisherAdView = new PublisherAdView(getActivity());
        mPublisherAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        mPublisherAdView.setAdSizes(AdSize.SMART_BANNER);
        // Added before the load request, so the view has its place even if the request fails.
        layout.addView(mPublisherAdView);
        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
        PublisherAdRequest request = builder.build();
        // A plain request with no targeting extras.
        mPublisherAdView.loadAd(request);
    }

    public void displayInterstitial() {
        // A finished load is shown at once; otherwise another load is started so a later tap may
        // find an ad ready. For example, ten quick taps before any load completes produce ten load
        // requests and no ad.
        if (interstitial.isLoaded()) {
            interstitial.show();
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        }
    }
}
