/*
 * Drives the business-card editor (CardEditorActivity) under Robolectric from the splash screen
 * onward, checking what each tool draws on the card, what OK keeps and Cancel drops, and what a
 * restarted editor reloads from SharedPreferences. openEditor() builds the splash screen and main
 * screen once per test and keeps the main controller in main; restart() finishes the current
 * editor and opens a new one through the same button. Extension helpers on the editor and on
 * Dialog keep the tests short, and each of them idles 20 ms of looper time after acting. Image
 * picks use files written with solidPng and go through runPicker and crop.
 */
package com.brarizo.facebookcard

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.brarizo.facebookcard.activity.CardEditorActivity
import com.brarizo.facebookcard.activity.ImagePickerActivity
import com.brarizo.facebookcard.activity.MainActivity
import com.brarizo.facebookcard.activity.SplashScreen
import com.brarizo.facebookcard.util.Constants
import com.flask.colorpicker.ColorPickerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import de.hdodenhof.circleimageview.CircleImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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
 * The business-card editor, reached as a user does: SplashScreen, Home's
 * business-card button, then the card screen's editor button. The device's camera and gallery apps
 * are played by the test; the picker and uCrop's crop screen are the real ones.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CardEditorTest {

    /**
     * Shared by every helper that writes files or reads preferences.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Null until the first openEditor(); every later call in the same test reuses this main
     * screen.
     */
    private var main: ActivityController<MainActivity>? = null

    /**
     * Runs before each test. The permissions are granted up front so no permission dialog gets
     * between a chooser entry and the started picker.
     */
    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // FileProvider caches its roots statically per authority; each test has a new cacheDir.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Registers FileProvider with the fresh sCache map, so content URIs made during the test
        // resolve against this test's directories.
        Robolectric.setupContentProvider(FileProvider::class.java)
    }

    // ---- the way in: splash → main screen → business-card screen → editor ----

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /**
     * Builds the splash screen, lets two seconds of looper time pass so it starts the main screen,
     * then opens the business-card screen within MainActivity.
     */
    private fun cardScreen(): ActivityController<MainActivity> {
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // MainActivity is built from the intent the splash screen actually sent.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        main.get().findViewById<View>(R.id.btn_busniess_card).performClick()
        idle()
        return main
    }

    /** Presses the business-card screen's editor button and starts what it asks for. */
    private fun openEditor(): CardEditorActivity {
        // On the first call this walks splash to main screen and stores the controller; on later
        // calls it only presses the button again.
        val main = (main ?: cardScreen().also { main = it }).get()
        main.findViewById<View>(R.id.btn_open_editor).performClick()
        // nextStartedActivity takes the intent off the shadow's queue, so each press yields its
        // own intent.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(CardEditorActivity::class.java.name, intent.component!!.className)
        // Each call builds a new editor that reads its state from SharedPreferences; the idle lets
        // its posted work run before use.
        return Robolectric.buildActivity(CardEditorActivity::class.java, intent).setup().get().also { idle() }
    }

    /**
     * The old editor is finished first so only one editor instance is live; the new one shows only
     * what was committed with OK.
     */
    private fun restart(editor: CardEditorActivity): CardEditorActivity {
        editor.finish()
        return openEditor()
    }

    // ---- editor controls ----

    private fun CardEditorActivity.nav(menu: Int, item: Int) {
        // Setting selectedItemId runs the menu's selection listener as a tap would.
        findViewById<BottomNavigationView>(menu).selectedItemId = item
        idle()
    }

    /**
     * OK commits the editor's current state; Cancel rolls the card back to what was last
     * committed. Both idle afterwards.
     */
    private fun CardEditorActivity.ok() { findViewById<View>(R.id.sub_tool_ok).performClick(); idle() }
    private fun CardEditorActivity.cancel() { findViewById<View>(R.id.sub_tool_cancel).performClick(); idle() }
    /**
     * Looks only inside card_layout, so each id resolves to the card's own view; T is an unchecked
     * cast to what the caller expects.
     */
    private fun <T : View> CardEditorActivity.card(id: Int): T = findViewById<ViewGroup>(R.id.card_layout).findViewById(id)
    private fun CardEditorActivity.text(id: Int) = card<TextView>(id).text.toString()
    /**
     * Reads laid-out rows, not freshly bound ones: each position must already have a holder, or !!
     * throws.
     */
    private fun CardEditorActivity.contacts(): List<String> {
        val rv = card<RecyclerView>(R.id.rv_contact)
        // Each entry is the text of the row's detail view, in adapter order.
        return (0 until rv.adapter!!.itemCount).map { (rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.detail)).text.toString() }
    }

    /** The bottom sheet open last (colour pickers and choosers open over it). */
    private fun sheet(): Dialog = ShadowDialog.getShownDialogs().last { it is BottomSheetDialog }
    /**
     * Dialog.findViewById returns a platform type, so a missing id fails at the call below with a
     * NullPointerException.
     */
    private fun Dialog.click(id: Int) { findViewById<View>(id).performClick(); idle() }
    private fun Dialog.type(id: Int, s: String) = findViewById<EditText>(id).setText(s)
    /**
     * Sets isChecked directly rather than clicking: the switch's checked-change listener runs and
     * may turn it back, as the fifth-contact test expects.
     */
    private fun Dialog.check(id: Int, on: Boolean) { findViewById<CompoundButton>(id).isChecked = on; idle() }

    /** Opens the colour picker behind [swatch] in the open sheet, picks hue [hue] of 12 and presses OK. */
    private fun pickColor(swatch: Int, hue: Int): Int {
        // The sheet is fetched before the swatch is clicked, because the colour picker then
        // becomes the newest dialog.
        val sheet = sheet()
        sheet.click(swatch)
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        val view = find(picker.window!!.decorView) { it is ColorPickerView } as ColorPickerView
        (view.getChildAt(1) as ViewGroup).getChildAt(hue).performClick()
        // The editor receives the colour only when the picker's positive button is pressed.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // Returned so tests can compare applied colours against the picker's own value.
        return view.selectedColor
    }

    /** Presses item [which] of the latest list dialog (the picker's chooser). */
    private fun choose(which: Int) {
        // The newest dialog here is the chooser's AlertDialog.
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Passes the adapter's view for that row rather than null, so the item listener gets a
        // real row view.
        list.performItemClick(list.adapter.getView(which, null, list), which, 0)
        idle()
    }

    private fun RecyclerView.clickRow(i: Int) {
        // Measures 1080 px wide exactly and at most 2000 px tall, then lays out, so holders exist
        // without waiting for the sheet's own layout pass.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        // Rows that fall beyond the 2000 px layout have no holder, and !! throws.
        findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        idle()
    }

    /**
     * Writes into the app's internal files directory; width and height default to 400 by 300.
     */
    private fun png(name: String, color: Int, w: Int = 400, h: Int = 300) = solidPng(File(app.filesDir, name), w, h, color)

    /**
     * Checks what the editor asked of ImagePickerActivity and runs the real picker: the device's
     * camera app writes [file], or its gallery app answers with it; the picker's crop goes back to
     * the editor. Returns the picker's copy.
     */
    private fun pick(editor: CardEditorActivity, option: Int, x: Int, y: Int, file: File): File {
        // Takes the pending picker intent off the queue, so it must be the last activity the
        // editor started.
        val sent = shadowOf(editor).nextStartedActivityForResult
        // The option extra has to match the chooser entry pressed, for example 0 after choose(0).
        assertEquals(option, sent.intent.getIntExtra("image_picker_option", -1))
        assertEquals(x, sent.intent.getIntExtra("aspect_ratio_x", -1))
        // The extra key's spelling is taken as it stands. The logo asks for 1 by 1, the background
        // for 5 by 3.
        assertEquals(y, sent.intent.getIntExtra("aspect_ratio_Y", -1))
        // Returns the picker's copy of the file, so tests can later check whether OK deleted it.
        val copy = runPicker(editor, sent, file)
        idle()
        return copy
    }

    /**
     * Converts sp to pixels with the app's metrics; under the xxhdpi qualifier with font scale 1,
     * sp(10f) is 30 px and sp(16f) is 48 px.
     */
    private fun sp(v: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, app.resources.displayMetrics)

    /** The ids of a card layout's views, in tree order (the rows and logo the editor adds left out). */
    private fun layoutOf(view: View): String = (if (view.id != View.NO_ID) "${view.id}," else "") +
        (if (view is ViewGroup && view !is RecyclerView) (0 until view.childCount).joinToString("") { layoutOf(view.getChildAt(it)) } else "")

    /**
     * Inflates the layout against a throwaway FrameLayout parent without attaching, giving the id
     * string that card_layout's child 0 should have. For example, a parent with id A holding a
     * child with id B and one without an id yields "A,B,".
     */
    private fun inflated(layout: Int) = layoutOf(LayoutInflater.from(app).inflate(layout, FrameLayout(app), false))

    // ---- 1. open and draw from saved settings ----

    @Test
    fun opensAndDrawsTheCardFromSavedSettings() {
        // With no saved settings, the card shows the sample texts, the four default contacts and
        // layout_1's view tree.
        var editor = openEditor()
        assertEquals(app.getString(R.string.sp_company), editor.text(R.id.tv_company))
        assertEquals(app.getString(R.string.sp_name_1), editor.text(R.id.name_main))
        assertEquals(listOf(R.string.sp_phone, R.string.sp_mail, R.string.sp_line, R.string.sp_facebook).map { app.getString(it) }, editor.contacts())
        assertEquals(inflated(R.layout.layout_1), layoutOf(editor.findViewById<ViewGroup>(R.id.card_layout).getChildAt(0)))

        // apply() writes to the in-memory preferences at once, so the restarted editor reads these
        // values.
        app.getSharedPreferences("CARDDETAIL", Context.MODE_PRIVATE).edit().putString("detail_company", "Saved Co").apply()
        app.getSharedPreferences("FONTCOLOR", Context.MODE_PRIVATE).edit().putInt("fontcolor_company", Color.RED).apply()
        // A saved company colour is applied on load as well as the saved text.
        editor = restart(editor)
        assertEquals("Saved Co", editor.text(R.id.tv_company))
        assertEquals(Color.RED, editor.card<TextView>(R.id.tv_company).currentTextColor)
    }

    // ---- 2. edit details ----

    @Test
    fun editDetailsOkKeepsThemCancelDropsThem() {
        // Covers all thirteen detail fields: the sheet's save applies them at once, OK keeps them
        // and Cancel drops later edits.
        var editor = openEditor()
        val fields = listOf(R.id.edittext_company, R.id.edittext_desc_comp, R.id.edittext_address, R.id.edittext_name_main,
            R.id.edittext_name_sub, R.id.edittext_position, R.id.edittext_phone, R.id.edittext_email, R.id.edittext_webside,
            R.id.edittext_line, R.id.edittext_facebook, R.id.edittext_instagram, R.id.edittext_twitter)
        editor.nav(R.id.main_menu, R.id.menu_card_information)
        editor.nav(R.id.information_menu, R.id.action_edit_detail)
        // Field i gets the text "Ti", so company is T0 and twitter is T12.
        fields.forEachIndexed { i, id -> sheet().type(id, "T$i") }
        sheet().click(R.id.save_detail_edit)
        val shown = listOf(R.id.tv_company, R.id.tv_shop_desc, R.id.tv_address, R.id.name_main, R.id.name_sub, R.id.position)
        // The first six fields map one-to-one to six card texts.
        assertEquals((0..5).map { "T$it" }, shown.map { editor.text(it) })
        // Only the default contacts show: phone T6, email T7, line T9, facebook T10. Website,
        // Instagram and Twitter are stored but hidden.
        assertEquals(listOf("T6", "T7", "T9", "T10"), editor.contacts())
        editor.ok()

        editor = restart(editor)
        assertEquals((0..5).map { "T$it" }, shown.map { editor.text(it) })
        editor.nav(R.id.main_menu, R.id.menu_card_information)
        editor.nav(R.id.information_menu, R.id.action_edit_detail)
        // A hidden field keeps its stored value across the restart.
        assertEquals("T12", sheet().findViewById<EditText>(R.id.edittext_twitter).text.toString())
        sheet().type(R.id.edittext_company, "Dropped")
        sheet().click(R.id.save_detail_edit)
        // Saving the sheet alone changes the card, before any OK.
        assertEquals("Dropped", editor.text(R.id.tv_company))
        editor.cancel()
        assertEquals("T0", editor.text(R.id.tv_company))
        // Cancel restored the committed T0 on screen, and the restarted editor reads T0 from
        // storage too.
        assertEquals("T0", restart(editor).text(R.id.tv_company))
    }

    // ---- 3. show or hide details ----

    @Test
    fun showHideDetailsAndAFifthContactIsRefused() {
        // Covers the show/hide switches: the card follows them, OK stores them and a fifth shown
        // contact is refused.
        var editor = openEditor()
        editor.nav(R.id.main_menu, R.id.menu_card_information)
        editor.nav(R.id.information_menu, R.id.action_detail)
        sheet().check(R.id.switch_company, false)
        sheet().check(R.id.switch_phone, false)
        // Phone off and Twitter on leaves four contacts, so turning Website on would make five.
        sheet().check(R.id.switch_twitter, true)
        sheet().check(R.id.switch_webside, true)
        // The refusal switches Website back off through the checked-change listener and shows the
        // max_option toast.
        assertFalse(sheet().findViewById<CompoundButton>(R.id.switch_webside).isChecked)
        assertEquals(app.getString(R.string.max_option), ShadowToast.getTextOfLatestToast())
        sheet().click(R.id.save_detail_option)
        // Company off hides the whole lay_company block.
        assertEquals(View.GONE, editor.card<View>(R.id.lay_company).visibility)
        // The remaining contacts keep their order: email, Line, Facebook, then Twitter.
        val expected = listOf(R.string.sp_mail, R.string.sp_line, R.string.sp_facebook, R.string.sp_twitter).map { app.getString(it) }
        assertEquals(expected, editor.contacts())
        editor.ok()

        editor = restart(editor)
        assertEquals(View.GONE, editor.card<View>(R.id.lay_company).visibility)
        assertEquals(expected, editor.contacts())

        // All contacts off hides the list; Cancel shows the committed ones again.
        editor.nav(R.id.main_menu, R.id.menu_card_information)
        editor.nav(R.id.information_menu, R.id.action_detail)
        // Turning off all four remaining contacts is accepted.
        listOf(R.id.switch_email, R.id.switch_line, R.id.switch_facebook, R.id.switch_twitter).forEach { sheet().check(it, false) }
        sheet().click(R.id.save_detail_option)
        assertEquals(View.GONE, editor.card<View>(R.id.rv_contact).visibility)
        editor.cancel()
        assertEquals(View.VISIBLE, editor.card<View>(R.id.rv_contact).visibility)
        assertEquals(expected, editor.contacts())
    }

    // ---- 4. layouts ----

    @Test
    fun layoutsOneTwoThreeChangeTheCard() {
        // Covers the layout tool: each layout item rebuilds card_layout's child, texts carry over,
        // and Cancel brings back the committed layout.
        val editor = openEditor()
        val card = editor.findViewById<ViewGroup>(R.id.card_layout)
        editor.nav(R.id.main_menu, R.id.menu_card_layout)
        editor.nav(R.id.layout_menu, R.id.action_layout_2)
        assertEquals(inflated(R.layout.layout_2), layoutOf(card.getChildAt(0)))
        // The sample texts are kept when the layout is swapped.
        assertEquals(app.getString(R.string.sp_company), editor.text(R.id.tv_company))
        editor.nav(R.id.layout_menu, R.id.action_layout_3)
        // The third layout item gives the view tree of R.layout.layout_4, as asserted.
        assertEquals(inflated(R.layout.layout_4), layoutOf(card.getChildAt(0)))
        editor.ok()
        editor.nav(R.id.main_menu, R.id.menu_card_layout)
        editor.nav(R.id.layout_menu, R.id.action_layout_1)
        assertEquals(inflated(R.layout.layout_1), layoutOf(card.getChildAt(0)))
        editor.cancel()
        // Cancel rebuilds the layout committed by the earlier OK.
        assertEquals(inflated(R.layout.layout_4), layoutOf(card.getChildAt(0)))
    }

    // ---- 5. text colours ----

    @Test
    fun textColoursThroughThePickerAndTheAllColourKept() {
        // Covers the colour sheet: one swatch per card text, one for the contacts and one for all
        // texts, the last of which is stored and shown again.
        var editor = openEditor()
        editor.nav(R.id.main_menu, R.id.menu_card_text)
        editor.nav(R.id.text_menu, R.id.action_text_color)
        val swatches = listOf(R.id.view_color_company to R.id.tv_company, R.id.view_color_desc_comp to R.id.tv_shop_desc,
            R.id.view_color_address to R.id.tv_address, R.id.view_color_name1 to R.id.name_main,
            R.id.view_color_name2 to R.id.name_sub, R.id.view_color_position to R.id.position)
        // Swatch i gets hue i + 1, so the six texts each get a different colour.
        val picked = swatches.mapIndexed { i, (swatch, _) -> pickColor(swatch, i + 1) }
        val contact = pickColor(R.id.view_color_contact, 8)
        sheet().click(R.id.save_font_color)
        assertEquals(picked, swatches.map { editor.card<TextView>(it.second).currentTextColor })
        val row = editor.card<RecyclerView>(R.id.rv_contact).findViewHolderForAdapterPosition(0)!!.itemView
        // The contact colour is checked on the first contact row's detail text.
        assertEquals(contact, row.findViewById<TextView>(R.id.detail).currentTextColor)

        editor.nav(R.id.text_menu, R.id.action_text_color)
        // The all-texts colour is applied after the separate colours and overrides every text, as
        // the next two asserts check.
        val all = pickColor(R.id.view_color_all_color, 9)
        sheet().click(R.id.save_font_color)
        assertEquals(all, editor.card<TextView>(R.id.tv_company).currentTextColor)
        assertEquals(all, editor.card<TextView>(R.id.position).currentTextColor)
        editor.ok()

        editor = restart(editor)
        // After the restart the all-texts colour is on name_main too, not only on the two texts
        // checked before.
        assertEquals(all, editor.card<TextView>(R.id.name_main).currentTextColor)
        editor.nav(R.id.main_menu, R.id.menu_card_text)
        editor.nav(R.id.text_menu, R.id.action_text_color)
        // The reopened sheet's all-texts swatch shows the stored colour as its background.
        assertEquals(all, (sheet().findViewById<View>(R.id.view_color_all_color).background as ColorDrawable).color)
    }

    // ---- 6. font ----

    @Test
    fun fontFromAssetsChangesTheTypefaceAndIsKept() {
        // Covers the font list: picking a font asset changes the card's typeface, and OK stores
        // it.
        var editor = openEditor()
        val before = editor.card<TextView>(R.id.tv_company).typeface
        editor.nav(R.id.main_menu, R.id.menu_card_text)
        editor.nav(R.id.text_menu, R.id.action_text_font)
        val fonts = app.assets.list("font")!!.toList()
        // The test needs font0.ttf and at least one other font in the assets' font folder.
        assertTrue(fonts.size >= 2 && "font0.ttf" in fonts)
        val other = fonts.indexOfFirst { it != "font0.ttf" }
        // The row index is the asset's index, so the list is expected to follow the assets' order.
        sheet().findViewById<RecyclerView>(R.id.recycler_font).clickRow(other)
        // Picking a font closes the sheet straight away.
        assertFalse(sheet().isShowing)
        assertNotEquals(before, editor.card<TextView>(R.id.tv_company).typeface)
        editor.ok()
        // Resetting the shared static means the next check passes only if the restarted editor
        // loads the font from storage.
        Constants.curFont = "font0.ttf"
        editor = restart(editor)
        assertEquals(fonts[other], Constants.curFont)
        assertNotEquals(before, editor.card<TextView>(R.id.tv_company).typeface)
    }

    // ---- 7. text sizes ----

    @Test
    fun textSizes() {
        // Covers the size sheet: each box is read as sp, applied on save and kept by OK.
        var editor = openEditor()
        editor.nav(R.id.main_menu, R.id.menu_card_text)
        editor.nav(R.id.text_menu, R.id.action_text_size)
        val boxes = listOf(R.id.edittext_company, R.id.edittext_desc_comp, R.id.edittext_address, R.id.edittext_name_main,
            R.id.edittext_name_sub, R.id.edittext_position, R.id.edittext_contact)
        // Box i gets 10 + i, so company is 10 and the contact box, the seventh, is 16.
        boxes.forEachIndexed { i, id -> sheet().type(id, "${10 + i}") }
        sheet().click(R.id.save_font_size)
        val views = listOf(R.id.tv_company, R.id.tv_shop_desc, R.id.tv_address, R.id.name_main, R.id.name_sub, R.id.position)
        // At xxhdpi this means 30, 33, 36, 39, 42 and 45 px.
        assertEquals(views.indices.map { sp(10f + it) }, views.map { editor.card<TextView>(it).textSize })
        editor.ok()
        editor = restart(editor)
        assertEquals(views.indices.map { sp(10f + it) }, views.map { editor.card<TextView>(it).textSize })
        val row = editor.card<RecyclerView>(R.id.rv_contact).findViewHolderForAdapterPosition(0)!!.itemView
        // The contact size of 16 sp, 48 px, is checked on the first contact row after the restart.
        assertEquals(sp(16f), row.findViewById<TextView>(R.id.detail).textSize)
    }

    // ---- 8. logo ----

    @Test
    fun logoFromCameraAndGallerySizeAndStyle() {
        // Covers the logo: a camera pick then a gallery pick, followed by the size and style
        // tools, with OK keeping the last pick.
        var editor = openEditor()
        // The lambda reads the editor variable each time it runs, so after editor =
        // restart(editor) it finds the new instance's frame.
        val frame = { editor.card<FrameLayout>(R.id.frame_logo) }
        editor.nav(R.id.main_menu, R.id.menu_card_image)
        editor.nav(R.id.image_menu, R.id.action_image_select)
        choose(0)
        // Chooser entry 0 must ask for picker option 0 with a 1 by 1 ratio; entry 1 asks for
        // option 1.
        pick(editor, 0, 1, 1, png("camera.png", Color.RED))
        editor.nav(R.id.image_menu, R.id.action_image_select)
        choose(1)
        val gallery = png("gallery.png", Color.BLUE)
        pick(editor, 1, 1, 1, gallery)
        val logo = { frame().getChildAt(0) as ImageView }
        // The logo image loads asynchronously, so the test polls for a drawable.
        idleUntil { logo().drawable != null }
        assertTrue(logo() is CircleImageView)

        editor.nav(R.id.image_menu, R.id.action_image_size)
        sheet().findViewById<RadioButton>(R.id.radio_l).performClick()
        // Size L sets the frame width to 320.
        assertEquals(320, frame().layoutParams.width)
        editor.nav(R.id.image_menu, R.id.action_image_style)
        // Style 5 replaces the round logo view and sets the frame to 569 by 320.
        sheet().findViewById<RadioButton>(R.id.radio_style_5).performClick()
        assertEquals(569 to 320, frame().layoutParams.width to frame().layoutParams.height)
        assertFalse(logo() is CircleImageView)
        editor.ok()

        editor = restart(editor)
        assertEquals(569 to 320, frame().layoutParams.width to frame().layoutParams.height)
        idleUntil { logo().drawable != null }
        // The blue gallery pick, not the red camera pick, is what OK kept.
        assertTrue(near(Color.BLUE, pixel(logo()))) // the picker's crop is a JPEG
        editor.nav(R.id.main_menu, R.id.menu_card_image)
        editor.nav(R.id.image_menu, R.id.action_image_size)
        sheet().findViewById<RadioButton>(R.id.radio_s).performClick()
        editor.nav(R.id.image_menu, R.id.action_image_style)
        sheet().findViewById<RadioButton>(R.id.radio_style_4).performClick()
        // Size S with style 4 gives 180 by 240, so the frame size depends on both choices.
        assertEquals(180 to 240, frame().layoutParams.width to frame().layoutParams.height)
    }

    // ---- 9. background ----

    @Test
    fun backgroundColoursAndImages() {
        // Covers the top and bottom background colours, the all colour, and images from the
        // camera, the gallery and the bundled assets.
        var editor = openEditor()
        editor.nav(R.id.main_menu, R.id.menu_card_background)
        editor.nav(R.id.background_menu, R.id.action_bg_color)
        val top = pickColor(R.id.view_color_background_1, 2)
        val bottom = pickColor(R.id.view_color_background_2, 6)
        sheet().click(R.id.save_color_background)
        // The top colour goes to layoutCompany and the bottom colour to layoutDescContact.
        assertEquals(top, (editor.card<View>(R.id.layoutCompany).background as ColorDrawable).color)
        assertEquals(bottom, (editor.card<View>(R.id.layoutDescContact).background as ColorDrawable).color)
        editor.nav(R.id.background_menu, R.id.action_bg_color)
        // The all colour is picked in a second opening of the sheet and replaces both colours.
        val all = pickColor(R.id.view_color_background_color_all, 10)
        sheet().click(R.id.save_color_background)
        editor.ok()

        editor = restart(editor)
        assertEquals(all, (editor.card<View>(R.id.layoutDescContact).background as ColorDrawable).color)
        editor.nav(R.id.main_menu, R.id.menu_card_background)
        editor.nav(R.id.background_menu, R.id.action_bg_color)
        assertEquals(all, (sheet().findViewById<View>(R.id.view_color_background_color_all).background as ColorDrawable).color)
        // The sheet is closed without saving before the image tool is used.
        sheet().click(R.id.close_bottomsheet_background_color)

        val bg = { editor.card<ImageView>(R.id.bg_card) }
        editor.nav(R.id.background_menu, R.id.action_bg_image)
        choose(0)
        // Background picks ask for a 5 by 3 ratio; each returned copy is kept so its deletion can
        // be checked after OK.
        val camera = pick(editor, 0, 5, 3, png("bg_camera.png", Color.GREEN, 500, 300))
        // bg_card becomes visible as soon as a pick returns, before OK.
        assertEquals(View.VISIBLE, bg().visibility)
        editor.nav(R.id.background_menu, R.id.action_bg_image)
        choose(1)
        val gallery = pick(editor, 1, 5, 3, png("bg_gallery.png", Color.YELLOW, 500, 300))
        assertTrue(bg().drawable != null)

        editor.nav(R.id.background_menu, R.id.action_bg_image)
        choose(2)
        // Entry 2 lists the bundled backgrounds; row 0 is the first file in the assets' background
        // folder.
        sheet().findViewById<RecyclerView>(R.id.recycler_background).clickRow(0)
        // Tapping a bundled image starts the crop screen for result; crop plays it and returns its
        // output.
        crop(editor, shadowOf(editor).nextStartedActivityForResult)
        editor.ok()
        // OK keeps the newest pick, the crop of the bundled image, and deletes the others.
        val kept = app.getSharedPreferences("BACKGROUND", Context.MODE_PRIVATE).getString("path_background", "")!!
        val crop = BitmapFactory.decodeFile(Uri.parse(kept).path)
        val asset = BitmapFactory.decodeStream(app.assets.open("background/" + app.assets.list("background")!![0]))
        // The crop keeps the asset's centre pixel exactly.
        assertEquals(asset.getPixel(asset.width / 2, asset.height / 2), crop.getPixel(crop.width / 2, crop.height / 2))
        // The crop's width to height ratio is 5 to 3, within 0.02.
        assertEquals(5f / 3, crop.width.toFloat() / crop.height, 0.02f)
        assertFalse(camera.exists() || gallery.exists())
        // A restarted editor shows the stored background image.
        assertEquals(View.VISIBLE, restart(editor).card<View>(R.id.bg_card).visibility)
    }

    /**
     * Draws any drawable into a 40 by 40 bitmap and reads pixel (20, 20), so it works whether or
     * not the drawable is a BitmapDrawable.
     */
    private fun pixel(view: ImageView): Int {
        val d = view.drawable
        val bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
        d.setBounds(0, 0, 40, 40)
        d.draw(Canvas(bitmap))
        return bitmap.getPixel(20, 20)
    }

    // ---- 10. divider ----

    @Test
    fun dividerLineOnOffWithItsColour() {
        // Covers the divider: its colour, its switch, what OK stores, and that switching it on
        // again brings back the stored colour.
        var editor = openEditor()
        val line = { editor.card<View>(R.id.div_line) }
        assertEquals(View.VISIBLE, line().visibility)
        editor.nav(R.id.main_menu, R.id.menu_card_background)
        editor.nav(R.id.background_menu, R.id.action_div_line)
        val color = pickColor(R.id.view_color_div_line, 3)
        sheet().click(R.id.save_div_line)
        // The line's colour is set as its background.
        assertEquals(color, (line().background as ColorDrawable).color)
        editor.nav(R.id.background_menu, R.id.action_div_line)
        sheet().check(R.id.sw_div_line, false)
        sheet().click(R.id.save_div_line)
        // Switching it off hides the line.
        assertEquals(View.GONE, line().visibility)
        editor.ok()
        editor = restart(editor)
        assertEquals(View.GONE, line().visibility)
        editor.nav(R.id.main_menu, R.id.menu_card_background)
        editor.nav(R.id.background_menu, R.id.action_div_line)
        sheet().check(R.id.sw_div_line, true)
        sheet().click(R.id.save_div_line)
        assertEquals(View.VISIBLE, line().visibility)
        // The stored colour comes back when the line is shown again after the restart.
        assertEquals(color, (line().background as ColorDrawable).color)
        // Switched off and closed unsaved, then saved untouched: the line stays.
        editor.nav(R.id.background_menu, R.id.action_div_line)
        sheet().check(R.id.sw_div_line, false)
        sheet().click(R.id.close_bottomsheet_div_line)
        editor.nav(R.id.background_menu, R.id.action_div_line)
        sheet().click(R.id.save_div_line)
        assertEquals(View.VISIBLE, line().visibility)
    }

    // ---- 11. save ----

    @Test
    fun saveWritesTheCardImageAndTheCardScreenListsIt() {
        // Saving writes one image of the card into the Pictures folder that must equal the card's
        // own drawing, and the card screen then lists it.
        val editor = openEditor()
        // Saving waits until the logo has loaded, so the saved image includes it.
        idleUntil { (editor.card<FrameLayout>(R.id.frame_logo).getChildAt(0) as ImageView).drawable != null }
        shadowOf(editor).clickMenuItem(R.id.action_save)
        idle()
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), app.getString(R.string.directory_name))
        // single() requires exactly one file in the folder.
        val saved = dir.listFiles()!!.single()
        val image = BitmapFactory.decodeFile(saved.path)
        val card = editor.card<View>(R.id.root_card)
        assertEquals(card.width to card.height, image.width to image.height)
        val expected = Bitmap.createBitmap(card.width, card.height, Bitmap.Config.ARGB_8888)
        // Drawn with no background fill, so the saved image must match the card view exactly.
        card.draw(Canvas(expected))
        // sameAs needs every pixel identical, with no tolerance.
        assertTrue(expected.sameAs(image))
        assertEquals(app.getString(R.string.save_card_sucess),
            find(editor.window.decorView) { it is TextView && it.id == com.google.android.material.R.id.snackbar_text }?.let { (it as TextView).text.toString() })

        editor.finish()
        // Pausing and resuming the main screen; the test expects its list to hold exactly the one
        // saved card afterwards.
        val main = main!!.pause().resume().get()
        idle()
        val list = main.findViewById<RecyclerView>(R.id.recycler_cards)
        assertEquals(1, list.adapter!!.itemCount)
    }

    // ---- 12. hint panels and Back ----

    @Test
    fun hintPanelsCloseAndStayClosedBackLeaves() {
        // Two hint panels show at first: the card-layout one at once and the background one on the
        // Background tab.
        var editor = openEditor()
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.infoCardLayout).visibility)
        editor.findViewById<View>(R.id.btnCloseInfoCardLayout).performClick()
        assertEquals(View.GONE, editor.findViewById<View>(R.id.infoCardLayout).visibility)
        editor.nav(R.id.main_menu, R.id.menu_card_background)
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.infoBackground).visibility)
        editor.findViewById<View>(R.id.btnCloseInfoBackground).performClick()
        assertEquals(View.GONE, editor.findViewById<View>(R.id.infoBackground).visibility)

        editor = restart(editor)
        // Both panels stay closed after the restart, so their closed state is stored outside the
        // editor instance.
        assertEquals(View.GONE, editor.findViewById<View>(R.id.infoCardLayout).visibility)
        editor.nav(R.id.main_menu, R.id.menu_card_background)
        assertEquals(View.GONE, editor.findViewById<View>(R.id.infoBackground).visibility)
        editor.onBackPressed()
        // Back is not intercepted: it finishes the editor.
        assertTrue(editor.isFinishing)
    }
}
