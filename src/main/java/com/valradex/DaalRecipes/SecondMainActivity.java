/*
 * Menu screen that routes each of 32 buttons to its own book activity and shows a StartApp ad on
 * some of them. onCreate sets the layout, starts the SDK, then wires button1 through button32 in
 * order. Buttons 3, 5, through 31, and also 32, call showAd right after startActivity. One
 * StartAppAd instance is shared by every listener and also receives this activity's resume, pause
 * and back-press events.
 */
package com.valradex.DaalRecipes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

public class SecondMainActivity extends Activity {
    /**
     * Reused as a scratch holder for each lookup. No listener reads it, so reassigning it between
     * buttons leaves earlier listeners unchanged.
     */
    Button btn;

    /**
     * Created with this activity as context when the instance is constructed, before onCreate
     * runs. Every ad-showing listener and the lifecycle overrides below share this one object.
     */
    private final StartAppAd startAppAd = new StartAppAd(this);



    /**
     * Runs once per instance and sets all 32 listeners. A new button in second_main needs its own
     * block here, or it stays inert.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_main);

        // Started before any listener is attached, so no click can reach showAd before the SDK is
        // set up.
        StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);

        // Each lookup depends on setContentView(R.layout.second_main). An id missing from that
        // layout returns null, and the setOnClickListener call would then throw.
        btn = findViewById(R.id.button1);
        // getBaseContext() only supplies the package for the Intent; startActivity itself is
        // called on this activity.
        btn.setOnClickListener(view -> startActivity(new Intent(getBaseContext(), BookActivity.class)));

        btn = findViewById(R.id.button2);
        btn.setOnClickListener(view -> startActivity(new Intent(getBaseContext(), SecondBookActivity.class)));

        btn = findViewById(R.id.button3);
        // In the ad-showing pattern the next screen is launched first, and showAd runs right after
        // it within the same click.
        btn.setOnClickListener(view -> {
            startActivity(new Intent(getBaseContext(), ThirdBookActivity.class));
            startAppAd.showAd();
        });

        btn = findViewById(R.id.button4);
        btn.setOnClickListener(view -> startActivity(new Intent(getBaseContext(), FourthBookActivity.class)));

        btn = findViewById(R.id.button5);
        btn.setOnClickListener(view -> {
            startActivity(new Intent(getBaseContext(), FifthBookActivity.class));
            startAppAd.showAd();
        });

        btn = findViewById(R.id.button6);
        btn.setOnClickListener(view -> startActivity(new Intent(getBaseContext(), SixthBookActivity.class)));

        btn = findViewById(R.id.button7);
        btn.setOnClickListener(view -> {
            startActivity(new Intent(getBaseContext(), SeventhBookActivity.class));
            startAppAd.showAd();
        });

        btn = findViewById(R.id.button8);
        btn.setOnClickListener(view -> startActivity(new Intent(getBaseContext(), EightBookActivity.class)));

        btn = findViewById(R.id.button9);
        btn.setOnClickListener(view -> {
            startActivity(new Intent(getBaseContext(), NinthBookActivity.class));
            startAppAd.showAd();
        });

        btn = findViewById(R.id.button10);
        btn.setOnClickListener(view -> startActivity(new Intent(getBaseContext(), TenBookActivity.class)));

        btn = findViewById(R.id.button11);
        btn.setOnClickListener(view -> {
            startActivity(new Intent(getBaseContext(), ElevenBookActivity.class));
            startAppAd.showAd();
        });

        btn = findViewById(R.id.button12);
        btn.setOnClickListener(view -> startActivity(new Intent(getBaseContext(), TwelveBookActivity.class)));

        btn = findViewById(R.id.button13);
        btn.setOnClickListener(view -> {
            startActivity(new Intent(getBaseContext(), thirteenBookActivity.class));
            startAppAd.showAd();
        });

        btn = findViewById(R.id.button14);
        btn.setOnClickListener(view -> startActivity(new Intent(getBaseContext(), fourteenBookActivity.class)));

        btn = findViewById(R.id.button15);
        btn.setOnClickListener(view -> {
            startActivity(new Intent(getBaseContext(), fifteenBookActivity.class));
            startAppAd.showAd();

        });

        btn = findViewById(R.id.button16);
        btn.setOnClickListener(view -> startActivity(new Intent(getBaseContext(), sixteenBookActivity.class)));

        btn = findViewById(R.id.button17);
        btn.setOnClickListener(view -> {
            startActivity(new Intent(getBaseContext(), seventeenBookActivity.class));
            startAppAd.showAd();
        });

        btn = findViewById(R.id.button18);
        btn.setOnClickListener(view -> startActivity(new Intent(getBaseContext(), eighteenBookActivity.class)));

        btn = findViewById(R.id.button19);
        btn.setOnClickListener(view -> {
            startActivity(new Intent(getBaseContext(), ninteenBookActivity.class));
            startAppAd.showAd();
        });

        btn = findViewById(R.id.button20);
        btn.setOnClickListener(view -> startActivity(new Intent(getBaseContext(), twentyBookActivity.class)));

        btn = findViewById(R.id.button21);
        btn.setOnClickListener(view -> {
            startActivity(new Intent(getBaseContext(), twentyOneBookActivity.class));
            startAppAd.showAd();
        });

        btn = findViewById(R.id.button22);
        btn.setOnClickListener(view -> startActivity(new Intent(getBaseContext(), twentyTwoBookActivity.class)));

        btn = findViewById(R.id.button23);
        btn.setOnClickListener(view -> {
            startActivity(new Intent(getBaseContext(), twentyThreeBookActivity.class));
            startAppAd.showAd();
        });

        btn = findViewById(R.id.button24);
        btn.setOnClickListener(view -> startActivity(new Intent(getBaseContext(), twentyFourBookActivity.class)));

        btn = findViewById(R.id.button25);
        btn.setOnClickListener(view -> {
            startActivity(new Intent(getBaseContext(), twentyFiveBookActivity.class));
            startAppAd.showAd();
        });

        btn = findViewById(R.id.button26);
        btn.setOnClickListener(view -> startActivity(new Intent(getBaseContext(), twentySixBookActivity.class)));

        btn = findViewById(R.id.button27);
        btn.setOnClickListener(view -> {
            startActivity(new Intent(getBaseContext(), twentySevenBookActivity.class));
            startAppAd.showAd();
        });

        btn = findViewById(R.id.button28);
        btn.setOnClickListener(view -> startActivity(new Intent(getBaseContext(), twentyEightBookActivity.class)));

        btn = findViewById(R.id.button29);
        btn.setOnClickListener(view -> {
            startActivity(new Intent(getBaseContext(), twentyNineBookActivity.class));
            startAppAd.showAd();
        });

        btn = findViewById(R.id.button30);
        btn.setOnClickListener(view -> startActivity(new Intent(getBaseContext(), ThirtyBookActivity.class)));

        btn = findViewById(R.id.button31);
        btn.setOnClickListener(view -> {
            startActivity(new Intent(getBaseContext(), ThirtyOneBookActivity.class));
            startAppAd.showAd();
        });

        // Button 32 breaks the alternation. Like the odd-numbered buttons it shows an ad after
        // launching, so buttons 31 and 32 both do.
        btn = findViewById(R.id.button32);
        btn.setOnClickListener(view -> {
            startActivity(new Intent(getBaseContext(), ThirtyTwoBookActivity.class));
            startAppAd.showAd();
        });

    }

    /**
     * Forwards resume to startAppAd after the framework call, so the ad object follows this
     * screen's lifecycle.
     */
    @Override
    public void onResume() {
        super.onResume();
        startAppAd.onResume();
    }
    /**
     * Pause is forwarded the same way, which keeps startAppAd's pause paired with the onResume
     * above.
     */
    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }
    /**
     * The ad object gets the back press first. super.onBackPressed then by default finishes this
     * activity, so the SDK sees the press before that default runs.
     */
    @Override
    public void onBackPressed() {
        startAppAd.onBackPressed();
        super.onBackPressed();
    }
}
