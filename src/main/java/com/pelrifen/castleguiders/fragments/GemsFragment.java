/*
 * Runs a small input screen with two number fields, each paired with a button, and shows the
 * entered whole number in a translucent popup dialog. A button press reads its paired field,
 * parses it as an int and passes it to showResults. The popup offers a link to the gems guide page
 * in WebViewActivity and a cancel image. The fragment also shows an AdMob banner and tries an
 * interstitial on creation and on every touch of the second field. GuideFragment.isGuide is held
 * false while it is created and attached.
 */
package com.pelrifen.castleguiders.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrifen.castleguiders.R;
import com.pelrifen.castleguiders.WebViewActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class GemsFragment extends Fragment implements View.OnClickListener {

    /**
     * Last parsed input, shared by both button cases and overwritten on each successful parse; it
     * is a long but is filled from Integer.parseInt.
     */
    long x = 0;
    View rootView;
    /**
     * Both fields are assigned in loadUI before clickListners and the touch listeners use them.
     */
    EditText edittext_darkelixir, edittext_gold;
    /**
     * btn_gold holds R.id.btn_dark_elixer and btn_elixir holds R.id.btn_golden_elixer, which
     * decides which field each onClick case reads.
     */
    Button btn_gold, btn_elixir;
    private InterstitialAd interstitial;
    // -------------------------------------------------------------------------------------------------------------------//
    //--------------------------------- Over riden methods
    // --------------------------------------------------------------------------------------//
    // -------------------------------------------------------------------------------------------------------------------//

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_simpcalc, container, false);
        // The first load request starts here.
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
        // Called right after the first load request. If that load has not finished, isLoaded is
        // false and this only sends a second request.
        displayInterstitial();
        GuideFragment.isGuide=false;

        edittext_gold.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the field still takes focus and
                // the keyboard as usual.
                return false;
            }
        });
        edittext_darkelixir.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    // onTouch runs for each MotionEvent, so one press (down, moves, up) can call
                    // displayInterstitial several times.
                    displayInterstitial();
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Invalid Value..!", Toast.LENGTH_SHORT).show();
                }
                // Not consuming the event keeps normal EditText editing.
                return false;
            }
        });
        return rootView;
    }

    // -------------------------------------------------------------------------------------------------------------------//
    //--------------------------------- Inner methods
    // --------------------------------------------------------------------------------------//
    // -------------------------------------------------------------------------------------------------------------------//

    private void clickListners() {
        // btn_gold and btn_elixir must already be found by loadUI, or these calls hit null fields.
        rootView.setOnClickListener(this);
        btn_gold.setOnClickListener(this);
        btn_elixir.setOnClickListener(this);
    }

    private void loadUI() {
        edittext_gold = (EditText) rootView.findViewById(R.id.editTxtValue1);
        edittext_darkelixir = (EditText) rootView.findViewById(R.id.editTxtValue2);
        // The gold button is bound to the btn_dark_elixer id; onClick's case labels follow these
        // ids.
        btn_gold = (Button) rootView.findViewById(R.id.btn_dark_elixer);
        btn_elixir = (Button) rootView.findViewById(R.id.btn_golden_elixer);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Coder can use Case here
            case R.id.btn_dark_elixer:
                try {
                    // An empty field gives the "One Field is required" toast and skips parsing.
                    if (!edittext_gold.getText().toString().equals("")) {
                        // Non-numeric text or a value beyond int range, for example "3000000000",
                        // throws NumberFormatException. The catch below turns that into the
                        // "Invalid Value..!" toast.
                        x = Integer.parseInt(edittext_gold.getText().toString());
                        showResults(x, "Gems : ");
                    } else {
                        Toast.makeText(getActivity(), "One Field is required", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Invalid Value..!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.btn_golden_elixer:
                try {
                    if (!edittext_darkelixir.getText().toString().equals("")) {
                        // Same rules as the other case, applied to edittext_darkelixir: empty
                        // gives the required toast, and bad or out-of-range text gives the invalid
                        // toast.
                        x = Integer.parseInt(edittext_darkelixir.getText().toString());
                        showResults(x, "Gems : ");

                    } else {
                        Toast.makeText(getActivity(), "One Field is required", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Invalid Value..!", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }


    // Donuts Display dialog box
    public void showResults(long number, String title) {
        // A new dialog is built on each call, so repeated presses stack separate popups.
        final Dialog myDialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);

        myDialog.setContentView(R.layout.result_popup);

        try {
            // Runs on a dialog not yet shown; any exception is ignored.
            myDialog.cancel();
            myDialog.dismiss();
        } catch (Exception e1) {
        }
        try {
            // If showing fails, the method returns before any view lookups, so no listeners are
            // attached.
            myDialog.show();
        } catch (Exception e1) {
            return;
        }
        // The lookups come after show() and use ids from result_popup; a missing id gives null and
        // the setText or listener calls below then throw.
        ImageView get_Donuts = (ImageView) myDialog.findViewById(R.id.btn_get_donuts);
        ImageView cancelButton = (ImageView) myDialog.findViewById(R.id.cancel);

        TextView Message = (TextView) myDialog.findViewById(R.id.donutscount);
        ImageView image_Donuts = (ImageView) myDialog.findViewById(R.id.donutsImage);
        TextView txt_title = (TextView) myDialog.findViewById(R.id.txtDonuts);
        txt_title.setText(title);

        // Pads the number for layout, so 250 is shown as "     250  x  ".
        Message.setText("     " + String.valueOf(number) + "  x  ");

        if (title.equals("Gems : ")) {
            // Both branches set the same drawable, so the title value does not change the image.
            image_Donuts.setImageResource(R.drawable.character);
        }
        else {
            image_Donuts.setImageResource(R.drawable.character);
        }
        get_Donuts.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    // Opens the gems page, then closes the dialog whether or not startActivity
                    // threw.
                    Intent in = new Intent(getActivity(), WebViewActivity.class);
                    in.putExtra("url", "http://guides.example/gems/");
                    startActivity(in);
                } catch (Exception e) {
                    e.getStackTrace();
                }
                myDialog.dismiss();
                myDialog.cancel();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Closes the popup with no other action.
                myDialog.dismiss();
                myDialog.cancel();
            }

        });
    }

    private void loadAds() {
        // Needs a RelativeLayout with id bannerAdContainer in fragment_simpcalc.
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

    @Override
    public void onDetach() {
        // Sets the shared flag back to true when this screen leaves.
        GuideFragment.isGuide = true;
        super.onDetach();
    }
    public void displayInterstitial() {
        // Shows the interstitial if loaded, otherwise requests a fresh load and shows nothing.
        if (interstitial.isLoaded()) {
            interstitial.show();
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        }
    }

}
