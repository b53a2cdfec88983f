/*
 * Robolectric tests that drive the real activities. startMain walks from SplashScreen to
 * MainActivity, drawer fires navigation menu items, and saveImages writes PNGs into the Pictures
 * folders that the card lists read. Checks look at shown fragments, action bar titles and the
 * intents the shadows record, rather than running other apps. Preferences, files and the static
 * Constants.isToggle carry state between steps, so some tests set values explicitly; MediaRows
 * records media store deletions.
 */
package com.brarizo.facebookcard

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.brarizo.facebookcard.activity.MainActivity
import com.brarizo.facebookcard.activity.PolicyActivity
import com.brarizo.facebookcard.activity.SettingActivity
import com.brarizo.facebookcard.activity.SplashScreen
import com.brarizo.facebookcard.activity.ViewImageActivity
import com.brarizo.facebookcard.fragment.BankCardFragment
import com.brarizo.facebookcard.fragment.BusniessCardFragment
import com.brarizo.facebookcard.fragment.HomeFragment
import com.brarizo.facebookcard.util.AppRater
import com.brarizo.facebookcard.util.Constants
import com.google.android.gms.ads.AdView
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** The app outside the two editors, from its start: main screen, drawer, card lists, settings. */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * Read through a getter each time, so it follows the application Robolectric sets up for the
     * running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set by startMain so a test can recreate that same activity later.
     */
    private lateinit var mainController: ActivityController<MainActivity>

    /**
     * Runs the tasks already due on the main looper without moving the clock, so posted fragment
     * transactions complete.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun startMain(): MainActivity {
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        // Advances the clock two seconds, past the 1.5 second splash delay, so the posted start
        // runs.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertTrue(splash.isFinishing)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // Built from the very intent the splash started, so MainActivity sees what the splash
        // passed.
        mainController = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        idle()
        return mainController.get()
    }

    private fun shown(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.main_container)

    private fun drawer(main: MainActivity, id: Int) {
        // Runs the item as if it were tapped in the drawer; idle lets the resulting fragment swap
        // finish.
        main.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(id, 0)
        idle()
    }

    /**
     * Writes a 50×30 PNG bitmap under each name, whatever its extension, so b.jpg holds PNG bytes;
     * returns the folder so a test can add other files.
     */
    private fun saveImages(directory: Int, vararg names: String): File {
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            app.getString(directory))
        folder.mkdirs()
        for (name in names) {
            File(folder, name).outputStream().use {
                Bitmap.createBitmap(50, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
        return folder
    }

    @Test
    fun startShowsHomeWithTitleAndBannerContainer() {
        val main = startMain()
        assertTrue(shown(main) is HomeFragment)
        assertEquals(app.getString(R.string.app_name_splash), main.supportActionBar!!.title)
        val banner = main.findViewById<android.view.ViewGroup>(R.id.adView_container)
        assertTrue(banner.getChildAt(0) is AdView)
        // A rotation rebuilds the screen from its saved state, with home in it once.
        val rotated = mainController.recreate().get()
        idle()
        // Counting HomeFragment instances catches a second copy added on recreate; the back stack
        // must also still hold a single entry.
        assertEquals(1, rotated.supportFragmentManager.fragments.count { it is HomeFragment })
        assertEquals(1, rotated.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun homeButtonsOpenTheCardScreens() {
        val main = startMain()
        main.findViewById<Button>(R.id.btn_busniess_card).performClick()
        idle()
        assertTrue(shown(main) is BusniessCardFragment)
        assertEquals(app.getString(R.string.busniess_card), main.supportActionBar!!.title)
        // The bank button is on the home screen, so home has to be shown again before it can be
        // clicked.
        drawer(main, R.id.drawer_home)
        main.findViewById<Button>(R.id.btn_bank_card).performClick()
        idle()
        assertTrue(shown(main) is BankCardFragment)
        assertEquals(app.getString(R.string.bank_card), main.supportActionBar!!.title)
    }

    @Test
    fun drawerSwitchesScreensAndOpensTheOthers() {
        val main = startMain()
        val drawerLayout = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        // The drawer slides in and out as it is drawn.
        val settle = {
            repeat(30) {
                // Thirty 20 ms steps, 600 ms in all, each followed by a draw so the drawer's slide
                // can reach rest.
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
                main.window.decorView.draw(Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)))
            }
        }
        // With the drawer closed, the first Back opens it and the second closes it, and neither
        // leaves the activity.
        main.onBackPressed()
        settle()
        assertTrue(drawerLayout.isDrawerOpen(GravityCompat.START))
        main.onBackPressed()
        settle()
        assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START))

        drawer(main, R.id.drawer_busniess_card)
        assertTrue(shown(main) is BusniessCardFragment)
        drawer(main, R.id.drawer_bank_card)
        assertTrue(shown(main) is BankCardFragment)
        drawer(main, R.id.drawer_home)
        assertTrue(shown(main) is HomeFragment)

        // One shadow serves all the checks below; nextStartedActivity removes the intent it
        // returns, so each assertion sees the start made by the item just fired.
        val shadow = shadowOf(main)
        drawer(main, R.id.drawer_setting)
        assertEquals(SettingActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
        drawer(main, R.id.drawer_policy)
        assertEquals(PolicyActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
        drawer(main, R.id.drawer_rate)
        assertEquals("market://details?id=com.brarizo.facebookcard", shadow.nextStartedActivity.dataString)
        drawer(main, R.id.drawer_more)
        assertEquals(app.getString(R.string.play_more_apps), shadow.nextStartedActivity.dataString)
        drawer(main, R.id.drawer_exit)
        assertTrue(main.isFinishing)
    }

    @Test
    fun cardScreensListTheirImagesAndOpenTheTappedOne() {
        // The business folder gets two images; the bank folder gets one image plus a text file
        // that the extension filter must drop, hence the counts 2 and 1 below.
        saveImages(R.string.directory_name, "a.png", "b.jpg")
        File(saveImages(R.string.directory_name_bank, "c.png"), "notes.txt").writeText("not a card")
        val main = startMain()
        for ((item, count) in listOf(R.id.drawer_busniess_card to 2, R.id.drawer_bank_card to 1)) {
            drawer(main, item)
            val list = shown(main)!!.requireView().findViewById<RecyclerView>(R.id.recycler_cards)
            // Measuring and laying out give the list a size so it creates view holders; without
            // this, position 0 has no holder to click.
            list.measure(0, 0)
            list.layout(0, 0, 320, 400)
            assertEquals(count, list.adapter!!.itemCount)
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            val opened = shadowOf(main).nextStartedActivity
            assertEquals(ViewImageActivity::class.java.name, opened.component!!.className)
            // The extra must be the path of a file that exists, not just a name.
            assertTrue(File(opened.getStringExtra("img_url")!!).exists())
        }
    }

    private fun viewImage(): Pair<ActivityController<ViewImageActivity>, File> {
        // setup runs create through resume, so the viewer has already read img_url when this
        // returns.
        val file = File(saveImages(R.string.directory_name, "card.png"), "card.png")
        val intent = Intent(app, ViewImageActivity::class.java).putExtra("img_url", file.path)
        return Robolectric.buildActivity(ViewImageActivity::class.java, intent).setup() to file
    }

    @Test
    fun viewImageShowsSharesAndDeletes() {
        val (controller, file) = viewImage()
        val activity = controller.get()
        // Waits up to about five seconds, 50 rounds of 100 ms, because the image is set
        // asynchronously; each round sleeps and then idles the main looper so a posted result can
        // land.
        for (i in 0 until 50) {
            if (activity.findViewById<android.widget.ImageView>(R.id.img).drawable != null) break
            Thread.sleep(100)
            idle()
        }
        assertNotNull(activity.findViewById<android.widget.ImageView>(R.id.img).drawable)

        activity.findViewById<Button>(R.id.share_facebook).performClick()
        idle()
        // With no Facebook app installed, nothing is started and a snackbar mentioning Facebook
        // appears instead.
        assertNull(shadowOf(activity).nextStartedActivity)
        val root = activity.findViewById<View>(R.id.root_view)
        assertTrue(root.rootView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            .text.contains("Facebook"))

        // Registering the package makes the share button target it; the started intent carries the
        // actual share in EXTRA_INTENT.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.facebook.katana" })
        activity.findViewById<Button>(R.id.share_facebook).performClick()
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.facebook.katana", share.`package`)
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM))
        activity.findViewById<Button>(R.id.share_more).performClick()
        val more = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, more.action)
        // The general share names no package, so any app may take it.
        assertNull(more.`package`)

        // Registers MediaRows under the authority media, so the delete reaches it and its
        // arguments can be checked.
        Robolectric.buildContentProvider(MediaRows::class.java).create("media")
        shadowOf(activity).clickMenuItem(R.id.action_delete)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.delete_title), dialog.findViewById<TextView>(R.id.title).text)
        dialog.findViewById<Button>(R.id.button_right).performClick()
        assertFalse(file.exists())
        // The media row is deleted by the file's canonical path, passed as the selection argument.
        assertEquals(listOf(file.canonicalPath), MediaRows.deleted)
        assertTrue(activity.isFinishing)
    }

    /** The device's media store, as far as deleting a card's row goes. */
    class MediaRows : ContentProvider() {
        companion object {
            /**
             * Kept in the companion so the recorded arguments stay readable after the provider
             * instance has done its work.
             */
            val deleted = mutableListOf<String>()
        }

        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
            deleted += selectionArgs!!
            return 1
        }

        /**
         * Only delete matters to the test; the other operations return null or 0.
         */
        override fun onCreate() = true
        override fun query(u: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    @Test
    fun deleteCancelKeepsTheImage() {
        val (controller, file) = viewImage()
        shadowOf(controller.get()).clickMenuItem(R.id.action_delete)
        // button_left is the cancel choice: the file stays and the viewer stays open.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.button_left).performClick()
        assertTrue(file.exists())
        assertFalse(controller.get().isFinishing)
    }

    @Test
    fun policyShowsTheAssetText() {
        val policy = Robolectric.buildActivity(PolicyActivity::class.java).setup().get()
        // The expected text is policy.txt with every line, the last included, ending in a newline;
        // e.g. lines a and b give "a\nb\n".
        val expected = app.assets.open("policy.txt").bufferedReader().readLines().joinToString("") { it + "\n" }
        assertEquals(expected, policy.findViewById<TextView>(R.id.tv_policy).text.toString())
    }

    @Test
    fun notificationSettingIsKeptAcrossARestart() {
        Constants.isToggle = true
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val switch = settings.findViewById<SwitchCompat>(R.id.switch_notification)
        assertTrue(switch.isChecked)
        // The click toggles the switch, and its listener clears the shared flag.
        switch.performClick()
        assertFalse(Constants.isToggle)
        // The flag is set back by hand and MyApplication.onCreate runs again, so the false can
        // only come from the stored preference.
        Constants.isToggle = true
        (app as MyApplication).onCreate()
        assertFalse(Constants.isToggle)
        val again = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertFalse(again.findViewById<SwitchCompat>(R.id.switch_notification).isChecked)
        Constants.isToggle = true
    }

    private fun launch(): Activity {
        // A live activity is needed as the context, because the dialog is shown in a window.
        val activity = Robolectric.buildActivity(PolicyActivity::class.java).setup().get()
        AppRater.appLaunched(activity)
        return activity
    }

    private fun rateDialogShown(): Boolean {
        val dialog = ShadowDialog.getLatestDialog()
        // The latest dialog may be an earlier one, so it counts only while it is still showing.
        return dialog != null && dialog.isShowing
    }

    @Test
    fun appRaterAsksFromTheThirdLaunchAndEachButtonActs() {
        // Launches one and two only count; launch three shows the prompt.
        launch()
        launch()
        assertFalse(rateDialogShown())
        launch()
        assertTrue(rateDialogShown())
        // Later resets the count to 0, so launches four and five stay quiet and launch six asks
        // again.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.button_center).performClick()
        assertFalse(rateDialogShown())
        launch()
        launch()
        assertFalse(rateDialogShown())
        val activity = launch()
        // Rate sets the don't-show flag before opening the store, so the three launches after it
        // show nothing.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.button_right).performClick()
        assertEquals("market://details?id=com.brarizo.facebookcard", shadowOf(activity).nextStartedActivity.dataString)
        launch()
        launch()
        launch()
        assertFalse(rateDialogShown())
    }

    @Test
    fun appRaterNoThanksNeverAsksAgain() {
        launch()
        launch()
        launch()
        // No thanks sets the same flag; four more launches, more than the three needed, still show
        // no dialog.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.button_left).performClick()
        repeat(4) { launch() }
        assertFalse(rateDialogShown())
    }
}
