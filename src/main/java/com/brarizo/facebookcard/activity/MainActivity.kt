/*
 * Hosts the app's main screen: a toolbar with a navigation drawer, a container that swaps the
 * home, bank card and business card fragments, and an adaptive banner ad below them. onCreate
 * builds the view binding first, because the toolbar, drawer, fragment container and ad container
 * all come from it, and then initializes the ads SDK and loads the banner. Drawer selections go
 * through onNavigationItemSelected, which either replaces the fragment in main_container or starts
 * another activity or a store page. The back button only toggles the drawer, so leaving the screen
 * goes through the exit item.
 */
package com.brarizo.facebookcard.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.MenuItem
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.fragment.app.FragmentTransaction

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.material.navigation.NavigationView
import com.brarizo.facebookcard.R
import com.brarizo.facebookcard.databinding.ActivityMainBinding
import com.brarizo.facebookcard.fragment.BankCardFragment
import com.brarizo.facebookcard.fragment.BusniessCardFragment
import com.brarizo.facebookcard.fragment.HomeFragment
import com.brarizo.facebookcard.util.AppRater

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {
    /**
     * Links the toolbar's navigation icon to the drawer; it stays null until setupNavigationDrawer
     * runs in onCreate.
     */
    var actionBarDrawerToggle: ActionBarDrawerToggle? = null
    /**
     * Created in onCreate; loadBanner dereferences it with !!, so it must be assigned before that
     * call.
     */
    private var adView: AdView? = null
    private lateinit var binding: ActivityMainBinding

    /**
     * Derives an anchored adaptive banner size from the screen width in dp, which is the pixel
     * width divided by density and then truncated. For example, a 1080 px wide screen at density
     * 2.75 gives 392.7, so the banner is requested 392 dp wide for the current orientation.
     */
    private fun getAdSize(): AdSize {
        val display = this.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val widthPixels = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density

        val adWidth = (widthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    private fun loadBanner() {
        // Create an ad request. Check your logcat output for the hashed device ID to
        // get test ads on a physical device, e.g.,
        // "Use AdRequest.Builder.addTestDevice("ABCDE0123") to get test ads on this device."
        val adRequest = AdRequest.Builder()
            .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
            .build()
        val adSize = getAdSize()
        // Set the adSize for the AdView dynamically.
        adView!!.adSize = adSize
        // Start loading the ad in the background.
        adView!!.loadAd(adRequest)
    }

    /**
     * The toggle is registered as a drawer listener so its icon follows the drawer as it slides,
     * and syncState makes the icon match whether the drawer is open right now.
     */
    private fun setupNavigationDrawer(toolbar: Toolbar) {
        actionBarDrawerToggle = object : ActionBarDrawerToggle(
            this, binding.drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close
        ) {}
        binding.drawerLayout.addDrawerListener(actionBarDrawerToggle!!)
        actionBarDrawerToggle!!.syncState()
    }


    /**
     * Back never pops fragments or finishes the activity: it opens the start drawer when it is
     * closed and closes all drawers when one is open.
     */
    override fun onBackPressed() {
        if (!binding.drawerLayout.isDrawerOpen(GravityCompat.START)) binding.drawerLayout.openDrawer(
            GravityCompat.START
        )
        else binding.drawerLayout.closeDrawers()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.navigationView.setNavigationItemSelectedListener(this)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        setupNavigationDrawer(binding.toolbar)

        // Home is the first fragment in main_container, added with a back-stack entry; a
        // recreated activity gets its fragments back from the saved state instead.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            add(
                R.id.main_container, HomeFragment(), getString(R.string.app_name_splash)
            )
            this.addToBackStack(null)
            commit()
        }


        //// MOB ADS SDK Initialization
        MobileAds.initialize(this) {
        }

        // The view is built in code, given its unit id from resources and placed in
        // adViewContainer before loadBanner sizes it and requests the ad.
        adView = AdView(this)
        adView!!.adUnitId = getString(R.string.admob_banner)
        binding.adViewContainer.addView(adView)
        loadBanner()


        // Runs on every onCreate, including recreation after a configuration change.
        AppRater.appLaunched(this)
    } // onCreate

    /**
     * The return value decides whether the NavigationView marks the item as selected: the branches
     * here return false, while exit and any unmatched id fall through to true.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.drawer_policy -> {
                binding.drawerLayout.closeDrawers()
                startActivity(
                    Intent(this@MainActivity, PolicyActivity::class.java)
                )
                return false
            }
            R.id.drawer_rate -> {
                val appPackageName: String = packageName
                // The market: scheme opens the Play Store app; if no activity can handle it,
                // ActivityNotFoundException is caught and the same details page is opened on the
                // web instead.
                try {
                    startActivity(
                        Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$appPackageName")
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(
                        Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=$appPackageName")
                        )
                    )
                }
                return false
            }
            R.id.drawer_more -> {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.play_more_apps))
                    )
                )
                return false
            }
            R.id.drawer_setting -> {
                binding.drawerLayout.closeDrawers()
                startActivity(
                    Intent(this@MainActivity, SettingActivity::class.java)
                )
                return false
            }
            R.id.drawer_exit -> {
                binding.drawerLayout.closeDrawers()
                finish()
            }
            // Fragments
            R.id.drawer_home -> {
                binding.drawerLayout.closeDrawers()
                // Each drawer pick creates a fresh fragment, replaces whatever occupies
                // main_container under a tag taken from string resources, and records an unnamed
                // back-stack entry.
                supportFragmentManager.beginTransaction().apply {
                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    replace(
                        R.id.main_container, HomeFragment(),
                        getString(R.string.app_name_splash)
                    )
                    this.addToBackStack(null)
                    commit()
                }
                return false
            }
            R.id.drawer_bank_card -> {
                binding.drawerLayout.closeDrawers()
                supportFragmentManager.beginTransaction().apply {
                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    replace(
                        R.id.main_container, BankCardFragment(), getString(R.string.bank_card)
                    )
                    this.addToBackStack(null)
                    commit()
                }
                return false
            }
            R.id.drawer_busniess_card -> {
                binding.drawerLayout.closeDrawers()
                supportFragmentManager.beginTransaction().apply {
                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    replace(
                        R.id.main_container, BusniessCardFragment(), getString(R.string.busniess_card)
                    )
                    this.addToBackStack(null)
                    commit()
                }
                return false
            }

        }
        return true
    }

}
