/*
 * Intro screen for device setup: it shows the instruction text with the tracker URL in bold,
 * colors the status bar, and offers two buttons. The activity is its own click listener, and
 * onClick sends the user either to QR scanning (ProvisionActivity) or to manual entry
 * (EnterCredentialsActivity).
 */
package com.here.trackingdemo.sender.provision;

import android.content.Context;
import android.content.Intent;
import android.graphics.Insets;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.here.trackingdemo.sender.R;
import com.here.trackingdemo.sender.utils.StringUtils;
import com.here.trackingdemo.trackerlibrary.utils.BarsHelper;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class InstructionActivity extends AppCompatActivity implements View.OnClickListener {

    public static Intent createIntent(Context context) {
        return new Intent(context, InstructionActivity.class);
    }

    /**
     * Lifts the view above the navigation bar by setting its bottom margin to the bottom
     * system-window inset; returning CONSUMED keeps children from applying the insets again.
     */
    private static WindowInsetsCompat applyBottomInsets(View view,  WindowInsetsCompat insets) {
        Insets navBarInsets = insets.getSystemWindowInsets().toPlatformInsets();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.bottomMargin = navBarInsets.bottom;
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction);

        View rootView = findViewById(R.id.instruction_activity_layout);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, InstructionActivity::applyBottomInsets);

        BarsHelper.setStatusBarColor(this, R.color.colorTosBackground);

        setUpInstructionText();

        // Both buttons share this activity as listener; onClick tells them apart by view ID.
        findViewById(R.id.scan_button).setOnClickListener(this);
        findViewById(R.id.enter_id_manually_button).setOnClickListener(this);
    }

    /**
     * Styles the instruction body text by making the tracker URL inside it bold.
     */
    private void setUpInstructionText() {
        // The same URL string is both formatted into the body and passed as the text to style, so
        // the bold span depends on the two staying identical.
        String instructionBodyText = getString(R.string.instruction_screen_body_text,
                getString(R.string.url_here_tracker));
        StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
        TextView instructionTextView = findViewById(R.id.instruction_text);
        instructionTextView.setText(
                StringUtils.getModifiedText(getString(R.string.url_here_tracker),
                        instructionBodyText,
                        boldStyle));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        Intent intent;

        if (id == R.id.scan_button) {
            intent = ProvisionActivity.createIntent(this);
        } else if (id == R.id.enter_id_manually_button) {
            intent = EnterCredentialsActivity.createIntent(this);
        } else {
            // Clicks from any other view start nothing.
            return;
        }

        startActivity(intent);
    }
}
