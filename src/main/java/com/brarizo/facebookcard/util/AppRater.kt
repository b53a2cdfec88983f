/*
 * Rating prompt kept in the APPRATER preferences. appLaunched, called once per launch, bumps the
 * stored count and shows the dialog once the count reaches three, unless the don't-show flag is
 * set. Each of the dialog's three buttons writes one preference before dismissing, and that value
 * decides whether later launches prompt again.
 */
package com.brarizo.facebookcard.util

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.Window
import com.brarizo.facebookcard.databinding.DialogRateBinding

/**
 * Counts launches and, from LAUNCHES_UNTIL_PROMPT on, asks for a rating: Rate opens the store page,
 * Later starts the count again, No thanks never asks again.
 */
object AppRater {
    private const val PREFS_RATER = "APPRATER"
    private const val KEY_LAUNCH_COUNT = "launch_count"
    private const val KEY_DONT_SHOW = "dont_show_again"
    private const val LAUNCHES_UNTIL_PROMPT = 3L

    fun appLaunched(context: Context) {
        val prefs = context.getSharedPreferences(PREFS_RATER, Context.MODE_PRIVATE)
        // Once the flag is set, the count stops being updated as well.
        if (prefs.getBoolean(KEY_DONT_SHOW, false)) return
        val launchCount = prefs.getLong(KEY_LAUNCH_COUNT, 0) + 1
        prefs.edit().putLong(KEY_LAUNCH_COUNT, launchCount).apply()
        // The count is not reset when the dialog shows, so every launch from the third on asks
        // again until a button is pressed; e.g. leaving with Back keeps count 3, and launch four
        // asks.
        if (launchCount >= LAUNCHES_UNTIL_PROMPT) showRateDialog(context, prefs)
    }

    private fun showRateDialog(context: Context, prefs: SharedPreferences) {
        val dialog = Dialog(context)
        val binding = DialogRateBinding.inflate(LayoutInflater.from(context))
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.buttonRight.setOnClickListener {
            prefs.edit().putBoolean(KEY_DONT_SHOW, true).apply()
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
            } catch (e: ActivityNotFoundException) {
                context.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.packageName)))
            }
            dialog.dismiss()
        }
        binding.buttonCenter.setOnClickListener {
            // Back to 0, so the next prompt comes on the third launch after this one.
            prefs.edit().putLong(KEY_LAUNCH_COUNT, 0).apply()
            dialog.dismiss()
        }
        binding.buttonLeft.setOnClickListener {
            prefs.edit().putBoolean(KEY_DONT_SHOW, true).apply()
            dialog.dismiss()
        }
        dialog.show()
    }
}
