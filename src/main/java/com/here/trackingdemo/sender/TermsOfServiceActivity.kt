/*
 * Shows terms-of-service text with three link phrases and a next button. In creation order, it
 * sets the layout, registers an insets listener that lifts the button container above the system
 * bars, colors the status bar, builds the linked text and then wires the button. Pressing next
 * records acceptance through LauncherUtils, starts InstructionActivity and finishes this screen,
 * while back only finishes it.
 */
package com.here.trackingdemo.sender

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.here.trackingdemo.sender.provision.InstructionActivity
import com.here.trackingdemo.sender.utils.LauncherUtils
import com.here.trackingdemo.sender.utils.TermsOfServiceUtils
import com.here.trackingdemo.trackerlibrary.utils.BarsHelper

class TermsOfServiceActivity : AppCompatActivity(), View.OnClickListener {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, TermsOfServiceActivity::class.java)
        }
    }

    /**
     * The cast to MarginLayoutParams assumes the container's parent gives it margin layout params,
     * otherwise this throws ClassCastException.
     */
    private fun applyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Apply the bottom inset to the view as a bottom margin so the button stays clear of the system bars
        val mlp: ViewGroup.MarginLayoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
        mlp.bottomMargin = insets.bottom
        v.layoutParams = mlp
        // Consume the insets so they are not passed down to descendant views.
        return WindowInsetsCompat.CONSUMED
    }

    private fun setTermsOfServiceLink() {
        val termsAndConditionsClickableHere =
            getString(R.string.terms_and_conditions_clickable_terms)
        val termsAndConditionsClickablePrivacy =
            getString(R.string.terms_and_conditions_clickable_privacy)
        val termsAndConditionsClickableLearnMore =
            getString(R.string.terms_and_conditions_clickable_learn_more_about_privacy)
        // The template receives the next-button label and the three clickable phrases, so the same
        // phrase strings passed later to formatLink are also present in the displayed text.
        val fullText = getString(
            R.string.terms_and_conditions_terms,
            getString(R.string.tos_button_action_next),
            termsAndConditionsClickableHere,
            termsAndConditionsClickablePrivacy,
            termsAndConditionsClickableLearnMore
        )
        // One SpannableString is shared by all three formatLink calls, and each is paired with its
        // own link string resource, so every span is applied before the text is handed to the
        // TextView.
        val fullTextSpannableString = SpannableString(fullText)
        TermsOfServiceUtils.formatLink(
            this,
            fullTextSpannableString,
            termsAndConditionsClickableHere,
            R.string.service_terms_link,
            R.color.colorAccent
        )
        TermsOfServiceUtils.formatLink(
            this,
            fullTextSpannableString,
            termsAndConditionsClickablePrivacy,
            R.string.privacy_link,
            R.color.colorAccent
        )
        TermsOfServiceUtils.formatLink(
            this,
            fullTextSpannableString,
            termsAndConditionsClickableLearnMore,
            R.string.privacy_supplement_link,
            R.color.colorAccent
        )
        val tosServiceLinkInfoTextView =
            findViewById<TextView>(R.id.tos_service_link_info)
        TermsOfServiceUtils.setSpannableText(
            tosServiceLinkInfoTextView,
            fullTextSpannableString
        )
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onClick(view: View) {
        // Only the next button is handled, and clicks from any other view id are ignored.
        when (view.id) {
            R.id.tos_next_button -> {
                // Acceptance is stored before the next screen starts and this one finishes.
                LauncherUtils.setTosAcceptedToTrue(this)
                startActivity(InstructionActivity.createIntent(this))
                finish()
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_terms_of_service)

        // The non-null assertion throws NullPointerException if the layout has no view with this
        // id.
        val buttonContainer = findViewById<View>(R.id.tos_next_button_container)!!
        ViewCompat.setOnApplyWindowInsetsListener(
            buttonContainer
        ) { v: View, windowInsets: WindowInsetsCompat ->
            applyWindowInsets(
                v,
                windowInsets
            )
        }

        BarsHelper.setStatusBarColor(this, R.color.colorTosBackground)
        // This must run after setContentView, because it looks up the link TextView in the
        // inflated layout.
        setTermsOfServiceLink()

        val button = findViewById<View>(R.id.tos_next_button)!!
        button.setOnClickListener(this)
    }
}
