/*
 * Drives the bank card editor through Robolectric: each test reaches BankEditorMultiActivity
 * through start(), works it through bottom-navigation tools, bottom sheets and dialogs, then
 * checks the drawn card, the SharedPreferences files it writes and, after reopen(), what a fresh
 * editor loads back from them. start() stores the main-screen controller in main, and reopen() and
 * the save tests reuse it, so start() must run first in every test. Most helpers idle the main
 * looper after acting so that posted listener work and dialog changes land before the next
 * assertion. Picked images come from files written with solidPng and go through runPicker and
 * crop.
 */
package com.brarizo.facebookcard

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.brarizo.facebookcard.activity.BankEditorMultiActivity
import com.brarizo.facebookcard.activity.MainActivity
import com.brarizo.facebookcard.activity.SplashScreen
import com.brarizo.facebookcard.util.Constants
import com.flask.colorpicker.ColorPickerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import de.hdodenhof.circleimageview.CircleImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The bank card editor from the app's start: SplashScreen, Home's bank-card button, then the
 * bank-card screen's editor button. The device's camera and gallery apps are played by the test;
 * the picker and uCrop's crop screen are the real ones.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h1280dp-xhdpi")
class BankEditorTest {

    /**
     * Shared by every helper that writes files or reads preferences; each test gets a fresh
     * application and storage under the Robolectric runner.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set only by start(); reopen() and the save tests read it, so using it before start() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var main: ActivityController<MainActivity>

    /**
     * Runs before each test. Both permissions are granted up front so that no permission dialog
     * comes between a chooser entry and the started picker.
     */
    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // FileProvider caches its roots statically per authority; each test has a new cacheDir.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Registers FileProvider with the fresh sCache map, so content URIs built during the test
        // resolve against this test's directories.
        Robolectric.setupContentProvider(FileProvider::class.java)
    }

    // ---- the app's own way in -------------------------------------------------------------

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** SplashScreen → main screen → Home's bank-card button → the bank-card screen's editor button. */
    private fun start(): BankEditorMultiActivity {
        // setup() takes the splash screen through create, start and resume, which is when it
        // schedules its move to the main screen.
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        // Advances the looper clock by two seconds; the next line expects the splash screen to
        // have started the main screen within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Builds MainActivity from the very intent the splash screen sent, so it gets whatever
        // extras that intent carries.
        main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        // The bank-card button is looked up in MainActivity itself, and so is btn_open_editor in
        // reopen(); both screens live in the same activity.
        main.get().findViewById<View>(R.id.btn_bank_card).performClick()
        idle()
        // The first editor opens through the same path as every later reopen, so the first launch
        // and later ones go through identical code.
        return reopen()
    }

    /** Opens the editor again from the bank-card screen's button (a restart of the editor). */
    private fun reopen(): BankEditorMultiActivity {
        // nextStartedActivity takes the intent off the shadow's queue, so each call of reopen()
        // sees only the intent this click produced.
        main.get().findViewById<View>(R.id.btn_open_editor).performClick()
        val sent = shadowOf(main.get()).nextStartedActivity
        // Fails at once if the button started anything but the editor, rather than later on a
        // missing view.
        assertEquals(BankEditorMultiActivity::class.java.name, sent.component!!.className)
        // A new editor instance is built from the sent intent; it reads its state from
        // SharedPreferences, so it only shows what an earlier OK saved.
        val editor = Robolectric.buildActivity(BankEditorMultiActivity::class.java, sent).setup().get()
        // Gives work posted during setup 100 ms of looper time before the first assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return editor
    }

    /**
     * Setting selectedItemId runs the BottomNavigationView's selection listener just as a tap
     * would, then idles so the tool's sheet or panel is showing.
     */
    private fun nav(editor: Activity, menu: Int, item: Int) {
        editor.findViewById<BottomNavigationView>(menu).selectedItemId = item
        idle()
    }

    /**
     * Picks a main-menu tab, then an item on that tab's own bottom menu. For example, tool(editor,
     * menu_card_text, action_text_font) selects Text on main_menu and then Font on text_menu.
     */
    private fun tool(editor: Activity, item: Int, subItem: Int) {
        nav(editor, R.id.main_menu, item)
        val sub = mapOf(R.id.menu_card_information to R.id.information_menu, R.id.menu_card_text to R.id.text_menu,
            R.id.menu_card_image to R.id.image_menu, R.id.menu_card_background to R.id.background_menu)
        // getValue throws NoSuchElementException for any main-menu item other than the four in the
        // map.
        nav(editor, sub.getValue(item), subItem)
    }

    /**
     * Casts the newest dialog, so it must not be called while a chooser or colour picker is the
     * latest one; tests keep the sheet in a local before opening those.
     */
    private fun sheet() = ShadowDialog.getLatestDialog() as BottomSheetDialog

    private fun click(root: Any, id: Int) {
        // Only an Activity or a BottomSheetDialog is accepted as root; anything else fails the
        // cast. The sheet path fails fast with !! if the id is not in the sheet.
        val v = if (root is Activity) root.findViewById<View>(id) else (root as BottomSheetDialog).findViewById<View>(id)!!
        v.performClick()
        idle()
    }

    /**
     * Reads the state of the BottomSheetBehavior attached to Material's design_bottom_sheet
     * container inside the dialog.
     */
    private fun expanded(dialog: BottomSheetDialog) = BottomSheetBehavior.from(
        dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!).state == BottomSheetBehavior.STATE_EXPANDED

    /**
     * Sets the text directly, with no key events, so only text watchers and later reads see it; it
     * does not idle.
     */
    private fun type(dialog: BottomSheetDialog, id: Int, text: String) = dialog.findViewById<EditText>(id)!!.setText(text)

    /** Chooses entry [which] of the picker's chooser dialog. */
    private fun choose(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, which, 0)
        // The chooser's item listener runs on the click itself; idling lets the activity start or
        // sheet it triggers settle.
        idle()
    }

    /** Picks hue swatch [swatch] in the open colour picker and presses OK; returns the colour. */
    private fun pickColour(swatch: Int): Int {
        // Taken before clicking anything, because the colour picker is the newest dialog at this
        // point.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // find walks the dialog's view tree for the ColorPickerView; child 1 of that view is taken
        // as the row of hue swatches indexed by swatch.
        val picker = find(dialog.window!!.decorView) { it is ColorPickerView } as ColorPickerView
        (picker.getChildAt(1) as ViewGroup).getChildAt(swatch).performClick()
        // The colour reaches the editor only through the positive button; the swatch click alone
        // changes the picker's selection.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Read after OK, so the value returned is the one the editor was handed; tests compare
        // applied colours against it.
        return picker.selectedColor
    }

    private fun text(editor: Activity, id: Int) = editor.findViewById<TextView>(id).text.toString()

    /** The card's bank rows as [bank, account name, account number], bound through the card's adapter. */
    private fun rows(editor: Activity): List<List<String>> {
        // Rows are read by binding fresh holders rather than by finding laid-out ones, so this
        // works even when the list has not been laid out.
        val rv = editor.findViewById<RecyclerView>(R.id.rv_bank)
        @Suppress("UNCHECKED_CAST") val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map {
            // View type 0 is used for every position; each row gets its own holder, created with
            // rv as parent and never attached to it.
            val holder = adapter.createViewHolder(rv, 0)
            adapter.bindViewHolder(holder, it)
            // Each row becomes [bank, account name, account number], so rows(editor)[0][1] is the
            // first shown bank's account name.
            listOf(R.id.bank_name, R.id.account_name, R.id.account_number).map { id -> holder.itemView.findViewById<TextView>(id).text.toString() }
        }
    }

    /** Taps row [position] of a list once the list has laid out its rows. */
    private fun tap(list: RecyclerView, position: Int) {
        // Polls until the list has laid out a holder for the position; without this,
        // findViewHolderForAdapterPosition can return null for a list in a freshly shown sheet.
        idleUntil { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /**
     * Writes the image to the app's external files directory under name; tests choose distinct
     * names so one pick's file does not overwrite another's.
     */
    private fun image(w: Int, h: Int, colour: Int, name: String) =
        solidPng(File(app.getExternalFilesDir(null), name), w, h, colour)

    /** Centre pixel of what an image view shows once Glide or the code has set a bitmap. */
    private fun shown(view: ImageView, colour: Int): Boolean {
        // Returns false instead of failing, because it is polled by idleUntil while Glide or the
        // code may not yet have set an image.
        val d: Drawable = view.drawable ?: return false
        // Only a BitmapDrawable counts; any other drawable reads as not shown yet.
        val bitmap = (d as? BitmapDrawable)?.bitmap ?: return false
        // Only the centre pixel is compared, and with near rather than exact equality, so scaling
        // or cropping around the edges does not matter.
        return near(bitmap.getPixel(bitmap.width / 2, bitmap.height / 2), colour)
    }
    /**
     * Plays the picker the editor started: the device's gallery answers with [picked], or the
     * camera writes it; the picker crops it and its result goes back to the editor.
     */
    private fun pick(editor: Activity, picked: File) {
        // nextStartedActivityForResult takes the editor's pending picker intent off the queue, so
        // it must be the last activity the editor started before this call.
        runPicker(editor, shadowOf(editor).nextStartedActivityForResult, picked)
    }

    /**
     * Converts sp to pixels with the editor's metrics; under the xhdpi qualifier with font scale
     * 1, sp(editor, 30f) is 60 px.
     */
    private fun sp(editor: Activity, v: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, editor.resources.displayMetrics)

    // ---- 1. opening -----------------------------------------------------------------------

    @Test
    fun opensAndDrawsTheCardFromSamplesThenFromSavedSettings() {
        // With no saved settings yet, the card is drawn from the sample strings and the four
        // sample banks.
        var editor = start()
        assertEquals(app.getString(R.string.option_shop), text(editor, R.id.tv_shop_name))
        assertEquals(app.getString(R.string.company_desc), text(editor, R.id.tv_shop_desc))
        assertEquals(listOf(R.string.bank_bbl, R.string.bank_kbank, R.string.bank_ktb, R.string.bank_scb).map { app.getString(it) },
            rows(editor).map { it[0] })
        assertEquals(app.getString(R.string.sample_account_name), rows(editor)[0][1])
        // White is what the background shows with no saved colour.
        assertEquals(Color.WHITE, (editor.findViewById<View>(R.id.view_background).background as ColorDrawable).color)

        // commit() writes synchronously, so the editor built by reopen() reads these values.
        app.getSharedPreferences("BANKDETAIL", 0).edit().putString("detail_shop_name", "Noodle House").commit()
        // Hiding BBL and showing GSB changes both which banks appear and their order: GSB comes
        // last, after KBank, KTB and SCB.
        app.getSharedPreferences("BANKOPTION", 0).edit().putBoolean("view_bank_bbl", false).putBoolean("view_bank_gsb", true).commit()
        // The key is used exactly as the editor reads it.
        app.getSharedPreferences("BANKBACKGROUND", 0).edit().putInt("color_backgroung_1", Color.YELLOW).commit()
        // The earlier editor is left as it is; the assertions below run against the new instance
        // only.
        editor = reopen()
        assertEquals("Noodle House", text(editor, R.id.tv_shop_name))
        assertEquals(listOf(R.string.bank_kbank, R.string.bank_ktb, R.string.bank_scb, R.string.bank_gsb).map { app.getString(it) },
            rows(editor).map { it[0] })
        assertEquals(Color.YELLOW, (editor.findViewById<View>(R.id.view_background).background as ColorDrawable).color)
    }

    // ---- 2. texts -------------------------------------------------------------------------

    @Test
    fun editedTextsAreKeptByOkAndDroppedByCancel() {
        // Texts go through the edit-detail sheet, are shown on the card as soon as the sheet
        // saves, and are kept or rolled back by the editor's OK and Cancel.
        val editor = start()
        tool(editor, R.id.menu_card_information, R.id.action_edit_detail)
        var form = sheet()
        type(form, R.id.et_shop_name, "Noodle House")
        type(form, R.id.et_bank_name_bbl, "Somchai Jaidee")
        type(form, R.id.et_bank_id_bbl, "123-4-56789-0")
        type(form, R.id.et_wallet_name_true, "Wallet Owner")
        type(form, R.id.et_promptpay_id, "081-234-5678")
        type(form, R.id.et_mess_top, "Scan to pay")
        // The sheet's save closes it and updates the card straight away, before OK.
        click(form, R.id.save_detail_edit)
        assertFalse(form.isShowing)
        assertEquals("Noodle House", text(editor, R.id.tv_shop_name))
        // Row 0 is BBL because it is the first sample bank; its name and number come from the BBL
        // fields just typed.
        assertEquals(listOf(app.getString(R.string.bank_bbl), "Somchai Jaidee", "123-4-56789-0"), rows(editor)[0])
        // OK is what stores the texts; only after it does reopen() see them.
        click(editor, R.id.sub_tool_ok)

        tool(editor, R.id.menu_card_information, R.id.action_edit_detail)
        form = sheet()
        type(form, R.id.et_shop_name, "Dropped")
        click(form, R.id.save_detail_edit)
        // The sheet's save alone already changed the card, which shows that Cancel below does undo
        // it.
        assertEquals("Dropped", text(editor, R.id.tv_shop_name))
        click(editor, R.id.sub_tool_cancel)
        // Cancel puts back the texts committed by the earlier OK.
        assertEquals("Noodle House", text(editor, R.id.tv_shop_name))

        // The new instance shows only what OK saved, including fields set in the first round and
        // not touched in the second.
        val again = reopen()
        assertEquals("Noodle House", text(again, R.id.tv_shop_name))
        assertEquals("Scan to pay", text(again, R.id.top_mess))
        assertEquals("081-234-5678", text(again, R.id.pp_id))
        assertEquals("Somchai Jaidee", rows(again)[0][1])
        tool(again, R.id.menu_card_information, R.id.action_edit_detail)
        // The wallet is not among the rows shown by default, so its stored name is checked in the
        // reopened sheet's field instead.
        assertEquals("Wallet Owner", sheet().findViewById<EditText>(R.id.et_wallet_name_true)!!.text.toString())
    }

    // ---- 3. PromptPay QR ------------------------------------------------------------------

    @Test
    fun qrPickedFromTheGalleryShowsInTheSheetAndOnTheCard() {
        // A PromptPay QR image chosen in the edit-detail sheet must show in the sheet's preview,
        // then on the card, and be stored as a file once OK is pressed.
        val editor = start()
        tool(editor, R.id.menu_card_information, R.id.action_edit_detail)
        val form = sheet()
        click(form, R.id.btn_pp_img_select)
        // Entry 0 of the chooser; the green file is then handed back through the picker.
        choose(0)
        pick(editor, image(240, 240, Color.GREEN, "qr.png"))
        // The preview loads asynchronously, so the test polls until its centre is green.
        idleUntil { shown(form.findViewById(R.id.img_sample_qr)!!, Color.GREEN) }
        click(form, R.id.save_detail_edit)
        idleUntil { shown(editor.findViewById(R.id.pp_qr), Color.GREEN) }

        click(editor, R.id.sub_tool_ok)
        // The stored value is a URI string; its path must name a file that still exists after OK.
        val saved = app.getSharedPreferences("BANKDETAIL", 0).getString("detail_promptpay_qr", "")!!
        assertTrue(File(Uri.parse(saved).path!!).exists())
    }

    // ---- 4. which items show --------------------------------------------------------------

    @Test
    fun aFifthBankIsRefusedAndNoneAtAllIsRefused() {
        // The sample card already shows four banks, so switching the TrueMoney wallet on would
        // make five.
        val editor = start()
        tool(editor, R.id.menu_card_information, R.id.action_detail)
        val options = sheet()
        click(options, R.id.sw_wallet_true)
        // The refusal shows the max_option toast and leaves the switch off.
        assertEquals(app.getString(R.string.max_option), ShadowToast.getTextOfLatestToast())
        assertFalse(options.findViewById<android.widget.CompoundButton>(R.id.sw_wallet_true)!!.isChecked)

        // Switching off all four sample banks leaves no item on, which saving must refuse.
        for (id in listOf(R.id.sw_bank_bbl, R.id.sw_bank_kbank, R.id.sw_bank_ktb, R.id.sw_bank_scb)) click(options, id)
        click(options, R.id.save_detail_option)
        assertEquals(app.getString(R.string.please_select_min), ShadowToast.getTextOfLatestToast())
        // Saving is refused with the please_select_min toast and the sheet stays open for another
        // change.
        assertTrue(options.isShowing)

        // One item on is enough: with only the wallet on, the card has a single row.
        click(options, R.id.sw_wallet_true)
        click(options, R.id.sw_shop_desc)
        click(options, R.id.save_detail_option)
        assertEquals(listOf(app.getString(R.string.wallet_true)), rows(editor).map { it[0] })
        assertEquals(View.GONE, editor.findViewById<View>(R.id.tv_shop_desc).visibility)
        // Switched off and closed unsaved, then saved untouched: the shop name stays.
        tool(editor, R.id.menu_card_information, R.id.action_detail)
        // sheet() is fetched again for each call here because every opening of the tool shows its
        // own sheet.
        click(sheet(), R.id.sw_shop_name)
        click(sheet(), R.id.close_bottomsheet_detail_option)
        tool(editor, R.id.menu_card_information, R.id.action_detail)
        click(sheet(), R.id.save_detail_option)
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.tv_shop_name).visibility)
    }

    // ---- 5. font, colours, sizes ----------------------------------------------------------

    @Test
    fun fontColoursAndSizesApplyAndShopDescKeepsItsOwnColour() {
        // Covers the font, colour and size tools of the Text tab and checks they survive a reopen.
        val editor = start()
        tool(editor, R.id.menu_card_text, R.id.action_text_font)
        val fonts = sheet().findViewById<RecyclerView>(R.id.recycler_font)!!
        // Row 1 is the second font in the list; choosing it updates the shared
        // Constants.curBankFont.
        tap(fonts, 1)
        assertEquals("font1.ttf", Constants.curBankFont)

        nav(editor, R.id.text_menu, R.id.action_text_color)
        val colours = sheet()
        // The colour sheet opens fully expanded, so all its swatches can be clicked without
        // scrolling.
        assertTrue(expanded(colours))
        click(colours, R.id.view_color_all_color)
        val all = pickColour(4)
        click(colours, R.id.view_color_shop_desc)
        // The shop-description colour is picked after the all-texts colour, and must still win for
        // that one view.
        val desc = pickColour(8)
        click(colours, R.id.save_font_color)
        assertEquals(all, editor.findViewById<TextView>(R.id.tv_shop_name).currentTextColor)
        assertEquals(all, editor.findViewById<TextView>(R.id.top_mess).currentTextColor)
        assertEquals(desc, editor.findViewById<TextView>(R.id.tv_shop_desc).currentTextColor)

        nav(editor, R.id.text_menu, R.id.action_text_size)
        val sizes = sheet()
        // The size sheet reuses the id et_shop_name for its shop-name size box; 30 is read as sp.
        type(sizes, R.id.et_shop_name, "30")
        click(sizes, R.id.save_font_size)
        // 30 sp at xhdpi is 60 px; the 0.01 delta absorbs float rounding.
        assertEquals(sp(editor, 30f), editor.findViewById<TextView>(R.id.tv_shop_name).textSize, 0.01f)
        click(editor, R.id.sub_tool_ok)

        // Resetting the shared static means the check below can only pass if the reopened editor
        // loads the font from storage.
        Constants.curBankFont = "font0.ttf"
        val again = reopen()
        assertEquals("font1.ttf", Constants.curBankFont)
        assertEquals(all, again.findViewById<TextView>(R.id.tv_shop_name).currentTextColor)
        assertEquals(desc, again.findViewById<TextView>(R.id.tv_shop_desc).currentTextColor)
        assertEquals(sp(again, 30f), again.findViewById<TextView>(R.id.tv_shop_name).textSize, 0.01f)
        // The all-texts colour also lands in Constants.curBankColorBankName once the editor
        // reloads.
        assertEquals(all, Constants.curBankColorBankName)
    }

    // ---- 6. logo --------------------------------------------------------------------------

    @Test
    fun logoFromThePickerThenSizeAndStyle() {
        // Entry 1 of the image tool's chooser starts the picker; the red file is handed back
        // through it.
        val editor = start()
        tool(editor, R.id.menu_card_image, R.id.action_image_select)
        choose(1)
        pick(editor, image(300, 300, Color.RED, "logo.png"))
        val frame = editor.findViewById<ViewGroup>(R.id.frame_logo)
        // The logo is child 0 of frame_logo; it loads asynchronously, and starts as a
        // CircleImageView.
        idleUntil { shown(frame.getChildAt(0) as ImageView, Color.RED) }
        assertTrue(frame.getChildAt(0) is CircleImageView)

        nav(editor, R.id.image_menu, R.id.action_image_size)
        // Size L sets the frame width to 320.
        click(sheet(), R.id.radio_l)
        assertEquals(320, frame.layoutParams.width)
        nav(editor, R.id.image_menu, R.id.action_image_style)
        // Style 3 replaces child 0 with a non-circle view and resizes the frame to 427 by 320;
        // child 0 is therefore fetched again each time.
        click(sheet(), R.id.radio_style_3)
        assertFalse(frame.getChildAt(0) is CircleImageView)
        assertEquals(listOf(427, 320), listOf(frame.layoutParams.width, frame.layoutParams.height))
        // Style 6 keeps size L but gives the frame 320 by 569.
        click(sheet(), R.id.radio_style_6)
        assertEquals(listOf(320, 569), listOf(frame.layoutParams.width, frame.layoutParams.height))
        // OK stores the size and style, which the reopened editor must rebuild along with the
        // image itself.
        click(editor, R.id.sub_tool_ok)

        val again = reopen().findViewById<ViewGroup>(R.id.frame_logo)
        assertEquals(listOf(320, 569), listOf(again.layoutParams.width, again.layoutParams.height))
        idleUntil { shown(again.getChildAt(0) as ImageView, Color.RED) }
    }

    // ---- 7. background --------------------------------------------------------------------

    /** The background image OK saved, decoded from its file. */
    private fun savedBackground(): Bitmap {
        // path_background holds a URI string; its path part is decoded directly from the file.
        val path = app.getSharedPreferences("BANKBACKGROUND", 0).getString("path_background", "")!!
        return BitmapFactory.decodeFile(Uri.parse(path).path)
    }

    /**
     * Centre pixel only, so scaling or cropping near the edges does not affect the comparisons
     * below.
     */
    private fun centre(b: Bitmap) = b.getPixel(b.width / 2, b.height / 2)

    /**
     * Covers the background colour and background images from chooser entries 0, 1 and 2, each
     * kept by OK.
     */
    @Test
    fun backgroundColourAndImagesFromCameraGalleryAndBundledAssets() {
        val editor = start()
        tool(editor, R.id.menu_card_background, R.id.action_bg_color)
        val sheet = sheet()
        click(sheet, R.id.view_color_background_1)
        // Hue 8 is named blue only locally; the value that matters is whatever the picker returns.
        val blue = pickColour(8)
        click(sheet, R.id.save_color_background)
        assertEquals(blue, (editor.findViewById<View>(R.id.view_background).background as ColorDrawable).color)
        click(editor, R.id.sub_tool_ok)
        // The colour is stored in BANKBACKGROUND under the same key that the opening test writes
        // by hand.
        assertEquals(blue, app.getSharedPreferences("BANKBACKGROUND", 0).getInt("color_backgroung_1", 0))

        // Entries 0 and 1 each run through the picker in turn, each with its own colour and file,
        // so the second pick must replace the first's saved image.
        for ((source, colour) in listOf(0 to Color.RED, 1 to Color.GREEN)) {
            tool(editor, R.id.menu_card_background, R.id.action_bg_image)
            choose(source)
            pick(editor, image(400, 250, colour, "background$source.png"))
            // bg_card becomes visible as soon as the pick returns, before OK.
            assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.bg_card).visibility)
            click(editor, R.id.sub_tool_ok)
            // The saved file decodes to the picked colour at its centre, compared with near.
            assertTrue(near(centre(savedBackground()), colour))
        }

        tool(editor, R.id.menu_card_background, R.id.action_bg_image)
        // Entry 2 opens the bundled backgrounds in a sheet, which opens expanded.
        choose(2)
        assertTrue(expanded(sheet()))
        tap(sheet().findViewById(R.id.recycler_background)!!, 0)
        // Tapping a bundled image starts the crop screen for result; crop plays it and returns its
        // output to the editor.
        crop(editor, shadowOf(editor).nextStartedActivityForResult)
        click(editor, R.id.sub_tool_ok)
        val bundled = BitmapFactory.decodeStream(app.assets.open("background/bg_01.png"))
        // The saved background's centre matches the centre of bundled asset background/bg_01.png,
        // the image in row 0.
        assertTrue(near(centre(savedBackground()), centre(bundled)))
        // A reopened editor shows the background image, so the image path was stored.
        assertEquals(View.VISIBLE, reopen().findViewById<View>(R.id.bg_card).visibility)
    }

    // ---- 8. save --------------------------------------------------------------------------

    private fun snackbar(editor: Activity): String {
        // Idling first lets the Snackbar be added to the view tree before its text view is looked
        // up.
        idle()
        return editor.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString()
    }

    /**
     * Saving writes one image of the card into the public Pictures folder, and the bank-card
     * screen then lists it.
     */
    @Test
    fun saveWritesTheCardImageAndTheBankCardScreenListsIt() {
        val editor = start()
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), app.getString(R.string.directory_name_bank))
        // Emptying the folder first lets single() below find the one file this save wrote.
        folder.deleteRecursively()
        // clickMenuItem runs the editor's options-menu handler for the save item.
        shadowOf(editor).clickMenuItem(R.id.action_save)
        assertEquals(app.getString(R.string.save_card_sucess), snackbar(editor))

        val saved = folder.listFiles()!!.single()
        val image = BitmapFactory.decodeFile(saved.path)
        val card = editor.findViewById<View>(R.id.root_card)
        // The saved image has exactly the card view's size.
        assertEquals(listOf(card.width, card.height), listOf(image.width, image.height))
        val drawn = Bitmap.createBitmap(card.width, card.height, Bitmap.Config.ARGB_8888)
        // The reference is drawn over white, so it matches the saved image only where the saved
        // image was also composed over white.
        drawn.eraseColor(Color.WHITE)
        card.draw(android.graphics.Canvas(drawn))
        var diff = 0
        // Every fourth pixel on both axes is compared, about width*height/16 samples; fewer than
        // one in fifty may differ. For a 1600 by 1000 card that is 100000 samples and under 2000
        // mismatches.
        for (x in 0 until image.width step 4) for (y in 0 until image.height step 4) if (drawn.getPixel(x, y) != image.getPixel(x, y)) diff++
        assertTrue(diff < image.width * image.height / 16 / 50)

        // Leaving the editor and pausing and resuming the main screen; the test expects the list
        // to be read again and show exactly the one card saved.
        editor.finish()
        main.pause().resume()
        idle()
        val list = main.get().findViewById<RecyclerView>(R.id.recycler_cards)
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun aWriteThatFailsShowsSaveFail() {
        // A plain file placed where the save folder should be makes the save fail.
        val editor = start()
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), app.getString(R.string.directory_name_bank))
        folder.deleteRecursively()
        // The Pictures directory must exist before a file can be written at the folder's path.
        folder.parentFile!!.mkdirs()
        folder.writeText("not a folder")
        shadowOf(editor).clickMenuItem(R.id.action_save)
        // The failure is reported with the save_fail snackbar text.
        assertEquals(app.getString(R.string.save_fail), snackbar(editor))
    }

    // ---- 9. hint and Back -----------------------------------------------------------------

    @Test
    fun backgroundHintClosesForGoodAndBackLeaves() {
        // The background hint panel shows the first time the Background tab is opened.
        val editor = start()
        nav(editor, R.id.main_menu, R.id.menu_card_background)
        val hint = editor.findViewById<View>(R.id.infoBackground)
        assertEquals(View.VISIBLE, hint.visibility)
        click(editor, R.id.btnCloseInfoBackground)
        assertEquals(View.GONE, hint.visibility)
        // Cancel is pressed here, yet the closed hint still stays closed after a reopen.
        click(editor, R.id.sub_tool_cancel)

        val again = reopen()
        nav(again, R.id.main_menu, R.id.menu_card_background)
        // The hint's closed state lives outside the editor instance, so the new one keeps it
        // hidden.
        assertEquals(View.GONE, again.findViewById<View>(R.id.infoBackground).visibility)
        again.onBackPressed()
        // Back is not intercepted: it finishes the editor.
        assertTrue(again.isFinishing)
    }
}
