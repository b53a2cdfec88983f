package com.brarizo.facebookcard.activity

import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerClickListener
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brarizo.facebookcard.R
import com.brarizo.facebookcard.adapter.BackgroundAdapter
import com.brarizo.facebookcard.adapter.FontAdapter
import com.brarizo.facebookcard.databinding.BottomsheetBankFontColorBinding
import com.brarizo.facebookcard.util.Constants

/**
 * Colors are kept in two layers. The cur fields (plus three values in Constants) hold committed
 * colors. The prg values hold pending picks made in the bottom sheet, which are committed only on
 * save.
 */
class BankEditorMultiActivity : AppCompatActivity(), FontAdapter.FontAdapterListener, BackgroundAdapter.BackgroundAdapterListener {
    /**
     * These are seeded from Constants when the activity instance is created. After that they
     * change only when the color sheet is saved.
     */
    var curColorShopName: Int = Constants.curBankColorShopName
    var curColorShopDesc: Int = Constants.curBankColorShopDesc
    var curColorTopMess: Int = Constants.curBankColorTopMessage
    var curColorEndMess: Int = Constants.curBankColorEndMessage
    var curColorPPTitle: Int = Constants.curBankPromptPlaypalTitle
    var curColorPPId: Int = Constants.curBankPromptPlaypalId
    /**
     * Unlike the others, the combined color is not read from Constants, so every new instance of
     * this activity starts it at white.
     */
    var curColorAll: Int = Color.WHITE

    //BottomSheets TextColor
    private fun ShowBottomSheetTextColor() {
        // A fresh dialog and binding are built on every call. Listeners therefore never pile up
        // across openings, and the swatches are repainted from the current state each time.
        val dialogTextColor = BottomSheetDialog(this@BankEditorMultiActivity)
        val bindingBottomSheet : BottomsheetBankFontColorBinding

        bindingBottomSheet = BottomsheetBankFontColorBinding.inflate(layoutInflater)
        val legendsBottomSheetView = bindingBottomSheet.root

        dialogTextColor.setContentView(legendsBottomSheetView)

        //Evento al mostrar
        dialogTextColor.setOnShowListener { }

        // Swatches start from committed colors. Most come from the cur fields, and the three bank
        // entries come from Constants because this class keeps no field for them.
        bindingBottomSheet.viewColorShopName.setBackgroundColor(curColorShopName)
        bindingBottomSheet.viewColorShopDesc.setBackgroundColor(curColorShopDesc)
        bindingBottomSheet.viewColorMessTop.setBackgroundColor(curColorTopMess)
        bindingBottomSheet.viewColorMessEnd.setBackgroundColor(curColorEndMess)
        bindingBottomSheet.viewColorBankName.setBackgroundColor(Constants.curBankColorBankName)
        bindingBottomSheet.viewColorBankAccName.setBackgroundColor(Constants.curBankColorAccountName)
        bindingBottomSheet.viewColorBankAccId.setBackgroundColor(Constants.curBankColorAccountNumber)
        bindingBottomSheet.viewColorPpTitle.setBackgroundColor(curColorPPTitle)
        bindingBottomSheet.viewColorPpId.setBackgroundColor(curColorPPId)
        bindingBottomSheet.viewColorAllColor.setBackgroundColor(curColorAll)

        bindingBottomSheet.viewColorShopName.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The picker opens at the pending prgColorShopName, not at the committed color
                // painted on the swatch when the sheet opened. The same holds for every swatch
                // below.
                ColorPickerDialogBuilder.with(this@BankEditorMultiActivity)
                    .setTitle(getString(R.string.dialog_bg_color_pick_color))
                    .initialColor(prgColorShopName)
                    .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                    .density(12)
                    .setPositiveButton(this@BankEditorMultiActivity.getString(R.string.ok), object : ColorPickerClickListener {
                        // Only the positive button writes, and it writes only the pending value
                        // and this swatch. Cancel leaves both as they were, and nothing is
                        // committed until save.
                        override fun onClick(di: DialogInterface?, i: Int, integers: Array<Int?>?) {
                            prgColorShopName = i
                            // This listener captures the binding of the call that opened it, so it
                            // repaints the swatch in that same sheet.
                            bindingBottomSheet.viewColorShopName.setBackgroundColor(i)
                        }
                    })
                    .setNegativeButton(this@BankEditorMultiActivity.getString(R.string.cancel)) { _, _ -> }
                    .build()
                    .show()
            }
        })

        bindingBottomSheet.viewColorShopDesc.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                ColorPickerDialogBuilder.with(this@BankEditorMultiActivity)
                    .setTitle(getString(R.string.dialog_bg_color_pick_color))
                    .initialColor(prgColorShopDesc)
                    .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                    .density(12)
                    .setPositiveButton(this@BankEditorMultiActivity.getString(R.string.ok), object : ColorPickerClickListener {
                        override fun onClick(di: DialogInterface?, i: Int, integers: Array<Int?>?) {
                            prgColorShopDesc = i
                            bindingBottomSheet.viewColorShopDesc.setBackgroundColor(i)
                        }
                    })
                    .setNegativeButton(this@BankEditorMultiActivity.getString(R.string.cancel)) { _, _ -> }
                    .build()
                    .show()
            }
        })

        bindingBottomSheet.viewColorMessTop.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                ColorPickerDialogBuilder.with(this@BankEditorMultiActivity)
                    .setTitle(getString(R.string.dialog_bg_color_pick_color))
                    .initialColor(prgColorTopMess)
                    .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                    .density(12)
                    .setPositiveButton(this@BankEditorMultiActivity.getString(R.string.ok), object : ColorPickerClickListener {
                        override fun onClick(di: DialogInterface?, i: Int, integers: Array<Int?>?) {
                            prgColorTopMess = i
                            bindingBottomSheet.viewColorMessTop.setBackgroundColor(i)
                        }
                    })
                    .setNegativeButton(this@BankEditorMultiActivity.getString(R.string.cancel)) { _, _ -> }
                    .build()
                    .show()
            }
        })

        bindingBottomSheet.viewColorMessEnd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                ColorPickerDialogBuilder.with(this@BankEditorMultiActivity)
                    .setTitle(getString(R.string.dialog_bg_color_pick_color))
                    .initialColor(prgColorEndMess)
                    .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                    .density(12)
                    .setPositiveButton(this@BankEditorMultiActivity.getString(R.string.ok), object : ColorPickerClickListener {
                        override fun onClick(di: DialogInterface?, i: Int, integers: Array<Int?>?) {
                            prgColorEndMess = i
                            bindingBottomSheet.viewColorMessEnd.setBackgroundColor(i)
                        }
                    })
                    .setNegativeButton(this@BankEditorMultiActivity.getString(R.string.cancel)) { _, _ -> }
                    .build()
                    .show()
            }
        })

        bindingBottomSheet.viewColorBankName.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                ColorPickerDialogBuilder.with(this@BankEditorMultiActivity)
                    .setTitle(getString(R.string.dialog_bg_color_pick_color))
                    .initialColor(prgColorBankName)
                    .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                    .density(12)
                    .setPositiveButton(this@BankEditorMultiActivity.getString(R.string.ok), object : ColorPickerClickListener {
                        override fun onClick(di: DialogInterface?, i: Int, integers: Array<Int?>?) {
                            prgColorBankName = i
                            bindingBottomSheet.viewColorBankName.setBackgroundColor(i)
                        }
                    })
                    .setNegativeButton(this@BankEditorMultiActivity.getString(R.string.cancel)) { _, _ -> }
                    .build()
                    .show()
            }
        })

        bindingBottomSheet.viewColorBankAccName.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                ColorPickerDialogBuilder.with(this@BankEditorMultiActivity)
                    .setTitle(getString(R.string.dialog_bg_color_pick_color))
                    .initialColor(prgColorBankAccName)
                    .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                    .density(12)
                    .setPositiveButton(this@BankEditorMultiActivity.getString(R.string.ok), object : ColorPickerClickListener {
                        override fun onClick(di: DialogInterface?, i: Int, integers: Array<Int?>?) {
                            prgColorBankAccName = i
                            bindingBottomSheet.viewColorBankAccName.setBackgroundColor(i)
                        }
                    })
                    .setNegativeButton(this@BankEditorMultiActivity.getString(R.string.cancel)) { _, _ -> }
                    .build()
                    .show()
            }
        })

        bindingBottomSheet.viewColorBankAccId.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                ColorPickerDialogBuilder.with(this@BankEditorMultiActivity)
                    .setTitle(getString(R.string.dialog_bg_color_pick_color))
                    .initialColor(prgColorBankAccId)
                    .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                    .density(12)
                    .setPositiveButton(this@BankEditorMultiActivity.getString(R.string.ok), object : ColorPickerClickListener {
                        override fun onClick(di: DialogInterface?, i: Int, integers: Array<Int?>?) {
                            prgColorBankAccId = i
                            bindingBottomSheet.viewColorBankAccId.setBackgroundColor(i)
                        }
                    })
                    .setNegativeButton(this@BankEditorMultiActivity.getString(R.string.cancel)) { _, _ -> }
                    .build()
                    .show()
            }
        })

        bindingBottomSheet.viewColorPpTitle.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                ColorPickerDialogBuilder.with(this@BankEditorMultiActivity)
                    .setTitle(getString(R.string.dialog_bg_color_pick_color))
                    .initialColor(prgColorPPTitle)
                    .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                    .density(12)
                    .setPositiveButton(this@BankEditorMultiActivity.getString(R.string.ok), object : ColorPickerClickListener {
                        override fun onClick(di: DialogInterface?, i: Int, integers: Array<Int?>?) {
                            prgColorPPTitle = i
                            bindingBottomSheet.viewColorPpTitle.setBackgroundColor(i)
                        }
                    })
                    .setNegativeButton(this@BankEditorMultiActivity.getString(R.string.cancel)) { _, _ -> }
                    .build()
                    .show()
            }
        })

        bindingBottomSheet.viewColorPpId.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                ColorPickerDialogBuilder.with(this@BankEditorMultiActivity)
                    .setTitle(getString(R.string.dialog_bg_color_pick_color))
                    .initialColor(prgColorPPId)
                    .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                    .density(12)
                    .setPositiveButton(this@BankEditorMultiActivity.getString(R.string.ok), object : ColorPickerClickListener {
                        override fun onClick(di: DialogInterface?, i: Int, integers: Array<Int?>?) {
                            prgColorPPId = i
                            bindingBottomSheet.viewColorPpId.setBackgroundColor(i)
                        }
                    })
                    .setNegativeButton(this@BankEditorMultiActivity.getString(R.string.cancel)) { _, _ -> }
                    .build()
                    .show()
            }
        })

        bindingBottomSheet.viewColorAllColor.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                ColorPickerDialogBuilder.with(this@BankEditorMultiActivity)
                    .setTitle(getString(R.string.dialog_bg_color_pick_color))
                    .initialColor(prgColorAll)
                    .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                    .density(12)
                    .setPositiveButton(this@BankEditorMultiActivity.getString(R.string.ok), object : ColorPickerClickListener {
                        // The combined pick overwrites every pending color, including the three
                        // bank colors, and repaints every swatch. A single color can still be
                        // changed afterwards, before saving.
                        override fun onClick(di: DialogInterface?, i: Int, integers: Array<Int?>?) {
                            prgColorAll = i
                            prgColorShopName = i
                            prgColorShopDesc = i
                            prgColorTopMess = i
                            prgColorEndMess = i
                            prgColorBankName = i
                            prgColorBankAccName = i
                            prgColorBankAccId = i
                            prgColorPPTitle = i
                            prgColorPPId = i

                            // A new swatch has to be added both to the assignments above and to
                            // this repaint list. Otherwise it keeps its own pending value while
                            // the others change.
                            bindingBottomSheet.viewColorShopName.setBackgroundColor(i)
                            bindingBottomSheet.viewColorShopDesc.setBackgroundColor(i)
                            bindingBottomSheet.viewColorMessTop.setBackgroundColor(i)
                            bindingBottomSheet.viewColorMessEnd.setBackgroundColor(i)
                            bindingBottomSheet.viewColorBankName.setBackgroundColor(i)
                            bindingBottomSheet.viewColorBankAccName.setBackgroundColor(i)
                            bindingBottomSheet.viewColorBankAccId.setBackgroundColor(i)
                            bindingBottomSheet.viewColorPpTitle.setBackgroundColor(i)
                            bindingBottomSheet.viewColorPpId.setBackgroundColor(i)
                            bindingBottomSheet.viewColorAllColor.setBackgroundColor(i)
                        }
                    })
                    .setNegativeButton(this@BankEditorMultiActivity.getString(R.string.cancel)) { _, _ -> }
                    .build()
                    .show()
            }
        })

        //Cerrar dialogo con el icono
        bindingBottomSheet.closeBottomsheetFontColor.setOnClickListener { dialogTextColor.dismiss() }

        //Guardar los colores y actualizar los layouts
        bindingBottomSheet.saveFontColor.setOnClickListener(object : View.OnClickListener {
            // Save is the only path that commits. It copies every pending prg value into the
            // committed state, so closing with the icon or dismissing the sheet leaves the cur
            // fields and Constants untouched.
            override fun onClick(p0: View?) {
                curColorShopName = prgColorShopName
                curColorShopDesc = prgColorShopDesc
                curColorTopMess = prgColorTopMess
                curColorEndMess = prgColorEndMess

                // The three bank colors are committed to Constants instead of to fields of this
                // activity. The change is therefore seen by any code that reads those Constants,
                // not only by this screen.
                Constants.curBankColorBankName = prgColorBankName
                Constants.curBankColorAccountName = prgColorBankAccName
                Constants.curBankColorAccountNumber = prgColorBankAccId
                curColorPPTitle = prgColorPPTitle
                curColorPPId = prgColorPPId
                // The combined color is committed as well, so the next opening paints its swatch
                // with the last saved pick.
                curColorAll = prgColorAll

                // The refresh runs only after every value is copied, so it sees the complete new
                // set and not a partial one. The sheet is dismissed last.
                UpDatePrgUi()
                dialogTextColor.dismiss()
            }
        })

        // The sheet is shown only after every swatch color and listener has been set, so no tap
        // can reach a view without its handler.
        dialogTextColor.show()
    }
}
