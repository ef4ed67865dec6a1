package com.pelrifen.castleguiders;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.Button;

import com.pelrifen.castleguiders.fragments.GuideFragment;
import com.pelrifen.castleguiders.listener.ChangeBtnValueListener;
import com.pelrifen.castleguiders.listener.ChangeFragmentListener;

/**
 * Start screen: a header button over a container that shows the home list and the sections that
 * GuideFragment swaps in through the static listeners below.
 */
public class MainActivity extends FragmentActivity implements ChangeFragmentListener, ChangeBtnValueListener {

    public static ChangeFragmentListener changeFragmentListener;
    public static ChangeBtnValueListener changeBtnValueListener;

    Button headerBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        headerBtn = (Button) findViewById(R.id.btn_header);
        changeFragmentListener = this;
        changeBtnValueListener = this;
        // After a restart the fragment manager brings back what was shown.
        if (savedInstanceState == null) {
            changeFramgent(new GuideFragment(), false);
        }
    }

    @Override
    public void changeFramgent(Fragment fragment, boolean isAddPreviousFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        if (isAddPreviousFragment) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    public void changeBtnValue(String text) {
        headerBtn.setText(text);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The section's onDetach has set the flag back once home shows again.
        if (GuideFragment.isGuide) {
            headerBtn.setText(R.string.app_name);
        }
    }
}
