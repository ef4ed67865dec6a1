/*
 * Builds a screen that lists six guide topics, shows a banner ad and an interstitial ad, and opens
 * the tapped topic in WebViewActivity. onCreateView inflates the layout, starts loading the
 * interstitial, finds the list and attaches the banner. It then clears the shared
 * GuideFragment.isGuide flag and fills the list through GuideAppListAdapter. Each item click calls
 * displayInterstitial first and then starts WebViewActivity with a per-topic "url" extra. onDetach
 * sets the flag back to true, so it stays false only from view creation until detach.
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
import com.pelrifen.castleguiders.adapters.GuideAppListAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

/**
 * Fragment that lists the in-app guide topics and opens each one in a web view
 */
public class GuideInAppFragment extends Fragment implements View.OnClickListener {

    /**
     * Inflated layout; loadUI, clickListners and loadAds all look up views through it, so it must
     * be assigned before any of them runs.
     */
    View rootView;


    ListView level_ItemList;
    /**
     * Topic titles shown in the list; their order must match the position branches in the click
     * handler.
     */
    ArrayList<String> level_ArrayList;
    /**
     * Created in each onCreateView and reused by displayInterstitial on every item click.
     */
    private InterstitialAd interstitial;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_levels, container, false);

        // Loading starts here so that an ad may already be ready by the first tap.
        interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);

        // Must run before the adapter and the item listener are set, because it assigns
        // level_ItemList.
        loadUI();

        clickListners();
        loadAds();

        // Static flag owned by GuideFragment; onDetach restores it to true.
        GuideFragment.isGuide = false;

        level_ArrayList = new ArrayList<>();

        level_ArrayList.add("Heroes");
        level_ArrayList.add("Castle design");
        level_ArrayList.add("Arena");
        level_ArrayList.add("Here be monsters");
        level_ArrayList.add("Shards");
        level_ArrayList.add("Guilds");


        GuideAppListAdapter levelListAdapter = new GuideAppListAdapter(level_ArrayList, rootView.getContext());
        level_ItemList.setAdapter(levelListAdapter);

        level_ItemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Position indexes level_ArrayList, so 0 is "Heroes" and 5 is "Guilds", and any
                // other position does nothing. The branches differ only in the url extra they
                // pass.
                if (position == 0) {
                    try {
                        // Runs before the web view is started; if no ad is loaded yet, it only
                        // queues a new load and the topic opens at once.
                        displayInterstitial();
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("url", "http://guides.example/Heroes/");
                        startActivity(intent);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }

                } else if (position == 1) {
                    try {
                        displayInterstitial();
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("url", "http://guides.example/Castle-design/");
                        startActivity(intent);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                } else if (position == 2) {
                    try {
                        displayInterstitial();
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("url", "http://guides.example/Arena/");
                        startActivity(intent);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                } else if (position == 3) {
                    try {
                        displayInterstitial();
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("url", "http://guides.example/Here-be-monsters/");
                        startActivity(intent);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                } else if (position == 4) {
                    try {
                        displayInterstitial();
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("url", "http://guides.example/Shards/");
                        startActivity(intent);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                } else if (position == 5) {
                    try {
                        displayInterstitial();
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("url", "http://guides.example/Guilds/");
                        startActivity(intent);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                }
            }
        });

        return rootView;
    }

    private void clickListners() {

        // Registers this fragment for root view clicks, which onClick ignores.
        rootView.setOnClickListener(this);
    }

    private void loadUI() {

        // findViewById returns null if the layout lacks this id, and then the later setAdapter
        // call would fail.
        level_ItemList = (ListView) rootView.findViewById(R.id.listView_levellist);

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDetach() {
        // Restores the flag that onCreateView cleared before the fragment leaves its activity.
        GuideFragment.isGuide = true;
        super.onDetach();

    }

    private void loadAds() {
        // The banner is added to this container in code rather than being declared in the layout.
        final RelativeLayout rl = (RelativeLayout) rootView.findViewById(R.id.bannerAdContainer);

        PublisherAdView publisherAdView = new PublisherAdView(getActivity());
        publisherAdView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        // SMART_BANNER sizes the ad to the screen width.
        publisherAdView.setAdSizes(AdSize.SMART_BANNER);
        rl.addView(publisherAdView);
        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
        final PublisherAdRequest request = builder.build();
        publisherAdView.loadAd(request);
    }

    // Shows the interstitial if it is ready, otherwise requests a new one
    public void displayInterstitial() {
        // After show, isLoaded no longer reports true for that ad, so the next click takes the
        // load branch.
        if (interstitial.isLoaded()) {
            interstitial.show();
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        }
    }

}
