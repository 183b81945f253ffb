/*
 * Shows a receipt fetched through PrintViewModel in an editable text field, lets the user turn
 * emphasis of the serial number on and off, and sends the receipt to a Bluetooth printer as
 * command byte arrays. onCreate wires the views, observes the view model's loader and print data,
 * and then requests the data using the token, type and id from the intent extras. Each print data
 * update rebuilds the text from its parts, styles it through changeUI and adds a watcher that
 * restores the text if the serial number is edited away. When the base class reports a connected
 * device, onDeviceConnected splits the current text around the serial number and writes the pieces
 * to the printer socket on the IO dispatcher. The isBold flag drives both the on-screen styling
 * and the printed output.
 */
package id.lanmerio.whitelabel.view.print

import android.bluetooth.BluetoothDevice
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import command.FeedCommand
import dialog.AlertDialogFragment
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.component.CpToolbar
import id.lanmerio.whitelabel.modelnetwork.Account
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import printer.BasePrinterActivity
import printer.DefaultPrinterCommands
import printer.PrinterDialog
import typeface.BoldSpan
import java.io.OutputStream

class PrinterActivity : BasePrinterActivity() {

    private val viewModel: PrintViewModel by viewModels()
    private lateinit var constraintLayout: ConstraintLayout
    private lateinit var statusBarColor: View
    /**
     * Top system inset in pixels. The insets listener writes it and then uses it there to size the
     * status bar view.
     */
    var topInset: Int = 0
    internal var printTextEdited: EditText? = null
    /**
     * Starts true, so the serial number is emphasised on first display and printed with the extra
     * size argument.
     */
    private var isBold = true
    /**
     * Separator of 32 dashes placed between the sections of the receipt text.
     */
    private val garis = "--------------------------------"
    private var cpDfLoadResultSheet: AlertDialogFragment? = null

    /** An information dialog that the page may show; UiCallbackLambda closes it. */
    @JvmField var infoDialog: androidx.appcompat.app.AppCompatDialog? = null

    /** Saves the receipt [toolbarLayout] as a picture, as the toolbar's image button does. */
    fun onGenerateImageClick(toolbarLayout: LinearLayout?, view: View?) = onGenerateImageClick(this, toolbarLayout, view)

    /**
     * Parent job of uiScope, so coroutines launched from onDeviceConnected run on the main
     * dispatcher under this job.
     */
    private var viewModelJob = Job()
    private val uiScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    /**
     * Must run after setContentView because it looks up views in activity_printer. It routes every
     * insets dispatch to onApplyWindowInsets.
     */
    private fun setColorStatusBar() {
        constraintLayout = findViewById(R.id.constraintLayout)
        statusBarColor = findViewById(R.id.statusBarColor)
        constraintLayout.fitsSystemWindows = true
        ViewCompat.setOnApplyWindowInsetsListener(constraintLayout) { v, windowInsets ->
            onApplyWindowInsets(this, v, windowInsets)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The account arrives as JSON in the "userInfoString" extra. Its role decides below
        // whether the receipt text can be edited.
        val jsonAccount = intent.getStringExtra("userInfoString")
        val account = Gson().fromJson(jsonAccount, Account::class.java)

        setContentView(R.layout.activity_printer)
        setColorStatusBar()
        cpDfLoadResultSheet = AlertDialogFragment(this).apply { setup() }
        // printerDialog belongs to the base class. onDeviceConnected later reads its socket to get
        // the output stream.
        printerDialog = PrinterDialog(this, this)

        val toolbarLayout = findViewById<LinearLayout>(R.id.toolbar_layout)
        val toolbar = findViewById<CpToolbar>(R.id.toolbar)
        toolbar.setActivity(this)

        val iconToolbarLayout = toolbar.findViewById<ImageButton>(R.id.ibToolbarCp)
        iconToolbarLayout.setOnClickListener { onGenerateImageClick(this, toolbarLayout, it) }

        printTextEdited = findViewById(R.id.tvPrintBodyCp)

        // Uses the platform font loader from API 26 and the compat loader below that. Editing is
        // enabled only when the role equals "Premium" exactly.
        printTextEdited?.let { txt ->
            txt.typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                txt.context.resources.getFont(R.font.print_font)
            } else {
                ResourcesCompat.getFont(txt.context, R.font.print_font)
            }
            txt.isEnabled = account.role == "Premium"
        }

        val switchItem = findViewById<SwitchCompat>(R.id.boldSwitchCp)
        switchItem.setOnCheckedChangeListener { buttonView, isChecked ->
            onBoldToggled(this, buttonView, isChecked)
        }

        // Tapping the whole row flips the switch, which fires the checked listener above, so both
        // paths end in changeUI.
        findViewById<LinearLayout>(R.id.llBtnPrintCp).setOnClickListener {
            onToggleSwitchClick(switchItem, it)
        }

        val cvSaveImage = findViewById<CardView>(R.id.cvSaveImage)
        // A true state with the sheet not yet added shows the non-cancelable loading sheet. A true
        // state while the sheet is already added falls to the else branch instead.
        viewModel.getLoader().observe(this) { loaderState ->
            if (loaderState.state && cpDfLoadResultSheet?.isAdded == false) {
                cpDfLoadResultSheet?.setup()
                cpDfLoadResultSheet?.dialog?.setCancelable(false)
                cpDfLoadResultSheet?.show(
                    supportFragmentManager,
                    "sheet_loading"
                )
            } else {
                // A non-null message shows an error on the sheet titled "Gagal". Without a message
                // the load counts as finished, so the save-image card is revealed and the sheet
                // dismissed.
                if (loaderState.message != null) {
                    cpDfLoadResultSheet?.show(
                        "Gagal",
                        loaderState.message,
                        "error"
                    )
                } else {
                    cvSaveImage.visibility = View.VISIBLE
                    cpDfLoadResultSheet?.dismiss()
                }
            }
        }

        val imageOklub = findViewById<MaterialButton>(R.id.btnSaveImageCp)
        imageOklub?.setOnClickListener { onPrintClick(this, it) }

        viewModel.getDataPrint().observe(this) { print ->
            //Setting Print Data
            val textToPrint = "${print.printHead}\n$garis\n${print.printBody}\n$garis\n${print.snLabel}\n${print.sn}\n$garis\n${print.footer}\n${print.footerResponse}"

            printTextEdited?.setText(textToPrint)
            changeUI()

            printTextEdited?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // The watcher only checks that print.sn still appears somewhere in the text,
                    // so any edit that keeps it intact is accepted. Otherwise a toast is shown and
                    // the text is reset to textToPrint and restyled.
                    if (s == null || !s.contains(print.sn)) {
                        Toast.makeText(this@PrinterActivity, "Data di reset!. Serial Number tidak boleh di ubah", Toast.LENGTH_LONG).show()
                        printTextEdited?.setText(textToPrint)
                        changeUI()
                    }
                }
            })
        }

        intent.extras?.let { bundle ->
            val token = bundle.getString("token", "")
            val type = bundle.getString("type", "")
            val id = bundle.getString("id", "")

            //request Print ke Backend
            viewModel.getDataPrint(this, token, type, id)
        }
    }

    /**
     * Does nothing until print data is present. With isBold it copies the text into a
     * SpannableString and applies a 1.1 size span and a BoldSpan from the first occurrence of sn
     * to one character past its end. For example, sn at index 40 with length 10 gives end 51, so
     * indices 40 to 50 are covered: the serial plus the following newline. Any exception from
     * this, such as when sn is absent and start is -1, is printed and the text is left unstyled.
     * Without isBold, setting the text back as a plain String drops every span.
     */
    internal fun changeUI() {
        viewModel.getDataPrint().value?.let {
            if (isBold) {
                try {
                    printTextEdited?.let { txt ->
                        val changeColor = SpannableString(txt.text)
                        val start = changeColor.indexOf(it.sn)
                        val length = changeColor.indexOf(it.sn) + it.sn.length + 1
                        val sizeSpan = RelativeSizeSpan(1.1f)
                        changeColor.setSpan(sizeSpan, start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        changeColor.setSpan(BoldSpan(this, R.font.adventpro_regular), start, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                        txt.setText(changeColor)
                    }
                } catch (e: Exception) {
                    println(e.message)
                }
            } else {
                printTextEdited?.let {
                    it.setText(it.text.toString())
                }
            }
        }
    }

    override fun onDeviceConnected(device: BluetoothDevice) {
        // Without loaded print data nothing is printed.
        val print = viewModel.getDataPrint().value ?: return

        // Fills the command set with fixed byte values and a FeedCommand, and passes it to every
        // getPrintableByteArray call below.
        val prePrintData = DefaultPrinterCommands().apply {
            justificationCenter = byteArrayOf(0x1B, 0x61)
            textSize = byteArrayOf(0x1D, 0x21)
            textStyleBold = byteArrayOf(0x1B, 0x45)
            textStyleUnderline = byteArrayOf(0x1B, 0x2D)
            selectCharacterCodeTable = byteArrayOf(0x1B, 0x74)
            lineSpacing_24 = byteArrayOf(0x1B, 0x33)
            feed = FeedCommand(0x0A)
        }

        // Holds one list of byte arrays per section, written to the socket in insertion order.
        val printData = ArrayList<List<ByteArray>>()
        var header = ""
        var body = ""
        var footer = ""
        // Split the text into the part before the serial number, the serial number itself and the rest
        printTextEdited?.let { txt ->
            val changeColor = SpannableString(txt.text)
            val start = changeColor.indexOf(print.sn)
            val end = changeColor.indexOf(print.sn) + print.sn.length

            // Characters from start to end inclusive go to body. Characters before any body text
            // go to header, and the rest go to footer. For "AB\nSN1\nC" with sn "SN1", start is 3
            // and end is 6, giving header "AB\n", body "SN1\n" and footer "C".
            changeColor.forEachIndexed { index, text ->
                when {
                    (start <= index && index <= end) -> {
                        body += text
                    }
                    body == "" -> {
                        header += text
                    }
                    else -> {
                        footer += text
                    }
                }
            }
        }

        printData.add(getPrintableByteArray(header,prePrintData))
        // Only the body call gets the extra argument 16 when isBold is set. The final three
        // newlines feed paper after the footer.
        if (isBold) {
            printData.add(getPrintableByteArray(body,prePrintData, 16))
        } else {
            printData.add(getPrintableByteArray(body,prePrintData))
        }
        printData.add(getPrintableByteArray(footer,prePrintData))
        printData.add(getPrintableByteArray("\n\n\n",prePrintData))

        uiScope.launch {
            // Writes run off the main thread. If the socket or stream is null the writes and flush
            // are skipped, but the dialog is still dismissed. Any exception is printed, and the
            // dialog stays open.
            withContext(Dispatchers.IO) {
                try {
                    val outputStream: OutputStream? = printerDialog?.socket?.outputStream
                    printData.forEach { byteArrays ->
                        byteArrays.forEach { byteArr ->
                            outputStream?.write(byteArr)
                        }
                    }
                    outputStream?.flush()
                    printerDialog?.dismiss()
                } catch (e: Exception) {
                    println(e.message.toString())
                }
            }
        }
    }

    companion object {
        /**
         * Stores the new state and restyles immediately. The printed output picks it up on the
         * next device connection.
         */
        private fun onBoldToggled(activity: PrinterActivity, buttonView: CompoundButton?, isChecked: Boolean) {
            activity.isBold = isChecked

            activity.changeUI()
        }

        private fun onGenerateImageClick(activity: PrinterActivity, toolbarLayout: LinearLayout?, view: View?) {
            // toolbarLayout must be non-null, because the !! throws otherwise. The image work
            // itself is done by the base class generateImage.
            activity.generateImage(toolbarLayout!!)
        }

        @JvmStatic
        fun onPrintClick(activity: PrinterActivity, view: View?) {
            // Delegates to the base class printBluetooth.
            activity.printBluetooth()
        }

        @JvmStatic
        fun onToggleSwitchClick(llSwitchCp: SwitchCompat, view: View?) {
            llSwitchCp.isChecked = llSwitchCp.isChecked.not()
        }

        private fun onApplyWindowInsets(
            activity: PrinterActivity,
            view: View,
            windowInsets: WindowInsetsCompat
        ): WindowInsetsCompat {
            // Combines system bar and display cutout insets, so the largest extent of either on
            // each side is used.
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
            // Bottom padding is the fixed dimension plus the bottom inset of the system bars or a
            // cutout.
            val paddingBottom = activity.resources.getDimensionPixelSize(R.dimen.print_bottom_padding) + insets.bottom
            activity.topInset = insets.top

            // Only from API 35 does the status bar view get resized and shown. Below that it keeps
            // its layout height.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                activity.constraintLayout.fitsSystemWindows = true
                // The status bar view's height is the top inset minus 16 px, for example 80
                // gives 64. This applies only from API 35.
                val paddingTop = (activity.topInset + (-16))
                val layoutParams = activity.statusBarColor.layoutParams
                layoutParams.height = paddingTop
                activity.statusBarColor.layoutParams = layoutParams
                activity.statusBarColor.visibility = View.VISIBLE
            }

            // Top padding is zero, and the sides take the left and right insets. Returning
            // CONSUMED stops the insets from being dispatched further to child views.
            view.setPadding(insets.left, 0, insets.right, paddingBottom)

            return WindowInsetsCompat.CONSUMED
        }
    }
}
