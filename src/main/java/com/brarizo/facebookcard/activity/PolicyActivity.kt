/*
 * onCreate sets up a toolbar with an up arrow, then reads the asset through a BufferedReader into
 * policyString and puts the result in tvPolicy. The up arrow is handled in onOptionsItemSelected
 * as a back press.
 */
package com.brarizo.facebookcard.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity

import com.brarizo.facebookcard.R
import com.brarizo.facebookcard.databinding.ActivityPolicyBinding

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

/**
 * Shows the privacy policy text read from the bundled "policy.txt" asset.
 */
class PolicyActivity: AppCompatActivity() {


    private lateinit var binding: ActivityPolicyBinding
    /**
     * Collects the policy text and is filled only during onCreate.
     */
    private val policyString = StringBuilder()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPolicyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        supportActionBar!!.title = resources.getString(R.string.policy)


        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(
                InputStreamReader(assets.open("policy.txt")))
            var str: String? = ""
            // readLine strips line endings and returns null at end of file, so each line gets an
            // explicit '\n'; for example, "a\r\nb" becomes "a\nb\n".
            while (reader.readLine().also { str = it } != null) {
                policyString.append(str)
                policyString.append('\n')
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
        } finally {
            try {
                reader?.close()
            } catch (e: IOException) {
                // ignored
            }
            // This is assigned in finally so that after a read error the text read so far, which
            // may be empty, is still shown.
            binding.tvPolicy.text = policyString
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
