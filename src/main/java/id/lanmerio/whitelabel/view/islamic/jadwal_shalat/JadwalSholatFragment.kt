/*
 * Runs the prayer-schedule screen and its sound alarm. onCreate builds the sheet, dialog and
 * location helpers, registers an AlarmSyncState receiver on the activity (onDestroy unregisters
 * it) and prepares the location-permission launcher. onCreateView binds the views and records
 * whether exact alarms are allowed. It then either asks for location permission or reads the last
 * known location, and starts updateAlarmsSuspend. onViewCreated routes view-model LiveData to
 * JadwalSholatLambda kinds and sets the sound-choice listener. The shared alarms list feeds
 * findNextAlarm, and scheduleSoundAlarm sets a single PLAY_SOUND broadcast under request code
 * 21710, which stopSoundAlarm cancels with a matching intent.
 */
package id.lanmerio.whitelabel.view.islamic.jadwal_shalat

import app.alarm.AlarmViewModel
import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.data.entities.Alarm
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import location.LocationAdapter
import app.clicks.AlarmAdapter
import app.clicks.ClickDispatcher
import bottomsheet.DestinationSheet
import com.google.android.material.button.MaterialButton
import helpers.SheetBinding
import id.lanmerio.whitelabel.data.entities.Destination
import picker.DestinationPicker
import app.clicks.ChoiceListAdapter
import app.clicks.HiltJadwalSholatFragment
import app.clicks.JadwalSholatLambda
import app.clicks.LambdaObserver
import app.dialog.DialogUtils
import app.alarm.updateAlarmsSuspend
import id.lanmerio.whitelabel.data.entities.CityItem
import app.radio.player.AlarmSyncState
import sheet.PrayerSheetDialog
import util.AlarmScheduler
import util.LocationPermissions
import util.SearchTextWatcher

@AndroidEntryPoint
class JadwalSholatFragment : HiltJadwalSholatFragment(), View.OnClickListener {
    /**
     * Created on first use with an empty list; its listener is assigned in onViewCreated.
     */
    val soundSettings: AlarmAdapter by lazy { AlarmAdapter().apply { alarms = ArrayList() } }
    /**
     * Read by findNextAlarm and by the sound listener, and passed whole as the
     * "data_jadwal_sholat" extra of the scheduled broadcast.
     */
    @JvmField val alarms = arrayListOf<Alarm>()
    val viewModel: AlarmViewModel by viewModels()
    private var alarmReceiver: AlarmSyncState? = null
    lateinit var recyclerView: RecyclerView
    lateinit var tvPrayerName: TextView
    lateinit var tvPrayerTime: TextView
    lateinit var constraintlayoutJadwalSholat : ConstraintLayout
    lateinit var tvCountdown: TextView
    /**
     * Assigned in onCreate, so reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bottomSheetDialog: PrayerSheetDialog
    private lateinit var locationAdapter : LocationAdapter
    lateinit var dialogUtils: DialogUtils
    /** The countdown label, under the name that the schedule's callbacks read. */
    val textview_jadwal_sholat_me: TextView get() = tvCountdown
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Set in onCreateView: true below Android S, and from S on only when the AlarmManager reports
     * that exact alarms are allowed.
     */
    @JvmField var canScheduleExactAlarms: Boolean = false

    private lateinit var requestPermissionLocation: ActivityResultLauncher<String>

    init {
        // Registered on the host activity at construction time
        activity?.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (!isGranted) {
                // Handle permission denial
                bottomSheetDialog.o("Notification permiom denial") {
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bottomSheetDialog = PrayerSheetDialog(requireContext())
        dialogUtils = DialogUtils(requireContext())
        locationAdapter = LocationAdapter(requireContext())
        // The same instance is registered here and unregistered in onDestroy, so the reference
        // must not be replaced in between.
        alarmReceiver = AlarmSyncState()
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())

        // On API 33 and up the receiver is registered with RECEIVER_NOT_EXPORTED, so broadcasts
        // from other apps do not reach it; older versions use the overload without flags.
        val filter = IntentFilter("ACTION_NAME")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.registerReceiver(
                alarmReceiver,
                filter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            activity?.registerReceiver(
                alarmReceiver,
                filter
            )
        }

        // Registered in onCreate, before the fragment is started, as the Activity Result API
        // requires. A grant continues the same way as an already-granted start.
        requestPermissionLocation = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // Permission granted
                requestLastLocation()
            } else {
                // Handle the case where the permission is denied
                bottomSheetDialog.o("Location permission is required") {
                }
            }
        }
    }

    override fun onDestroy() {
        // The receiver that onCreate registered on the activity goes with this screen.
        activity?.unregisterReceiver(alarmReceiver)
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_jadwal_sholat, container, false)
        recyclerView = view.findViewById(R.id.recyclerview_jadwal_sholat)
        tvPrayerName = view.findViewById(R.id.tv_prayer_name)
        tvPrayerTime = view.findViewById(R.id.tv_prayer_time)
        constraintlayoutJadwalSholat = view.findViewById(R.id.constraintlayout_countdown)
        tvCountdown = view.findViewById(R.id.tv_countdown)
        constraintlayoutJadwalSholat.isEnabled = false
        // AlarmManager is a platform system service, so the non-null assertion holds on devices
        // that provide it.
        val alarmManager = ContextCompat.getSystemService(requireContext(), AlarmManager::class.java)!!
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // When exact alarms are not allowed, the system settings page for granting them opens
            // each time the view is created.
            if (!alarmManager.canScheduleExactAlarms()) {
                canScheduleExactAlarms = false
                val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
                startActivity(intent)
            }else{
                canScheduleExactAlarms = true
            }
        }else{
            canScheduleExactAlarms = true
        }
        // Below API 23 checkLocation always returns true, so older devices go straight to reading
        // the last location.
        if(!checkLocation() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            requestPermissionLocation.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }else{
            requestLastLocation()
        }
        // Launched in the view model's scope, so the update outlives this view; its results arrive
        // through the observers registered in onViewCreated.
        viewModel.viewModelScope.launch { viewModel.updateAlarmsSuspend() }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each event goes to its JadwalSholatLambda kind: statuses, the stored alarms, the fetched
        // schedule and the city list. Failures to save are shown in the sheet.
        viewModel.dismissBottomSheetLive.observe(viewLifecycleOwner, LambdaObserver(JadwalSholatLambda(this, 1), 0))
        viewModel.messageLive.observe(viewLifecycleOwner, LambdaObserver(JadwalSholatLambda(this, 2), 0))
        viewModel.loadingLive.observe(viewLifecycleOwner, LambdaObserver(JadwalSholatLambda(this, 3), 0))
        viewModel.cityLiveData.observe(viewLifecycleOwner, LambdaObserver(JadwalSholatLambda(this, 4), 0))
        viewModel.alarmSavedLive.observe(viewLifecycleOwner, LambdaObserver({ bottomSheetDialog.o(it.toString()) {} }, 0))
        constraintlayoutJadwalSholat.setOnClickListener(this)
        // The first alarm whose sound matches the choice decides the outcome, and the loop stops
        // there. If no alarm matches, nothing happens. An active match reschedules the single
        // sound alarm for findNextAlarm's result, which need not be the matched alarm.
        soundSettings.listener = { choice: String ->
            for (alarm in alarms) {
                Log.d("soundSetting", "alarm name : ${alarm.name}")
                if (isSoundMatch(choice, alarm)) {
                    if (alarm.is_active == true) {
                        Log.d("soundSetting", "set sound to alarm name : ${alarm.name}")
                        scheduleSoundAlarm(this@JadwalSholatFragment)
                    }else{
                        bottomSheetDialog.o("Alarm ${alarm.name} is disabled, please enable it first") {
                        }
                    }
                    break
                }
            }
        }
    }

    /**
     * A row's sound sheet: the sounds that the screen knows, Bisukan muting the prayer. The alarm's
     * own sound is picked first, and Simpan stores the one picked.
     */
    fun showSoundSheet(alarm: Alarm) {
        // The row's alarm is recorded on the view model before any of the sheet's buttons can
        // fire.
        viewModel.selectedAlarm = alarm
        val context = bottomSheetDialog.context
        val picker = DestinationPicker()
        val save = MaterialButton(context).apply { text = "Simpan"; isEnabled = false }
        save.setOnClickListener(ClickDispatcher(this, 2, DestinationSheet().also { picker.sheetBinding = SheetBinding(it, save) }))
        val sounds = RadioGroup(context)
        for (sound in SOUNDS) {
            // Each choice dispatches a Destination named after its sound to the shared picker.
            val choice = RadioButton(context).apply { text = sound; setOnClickListener(ClickDispatcher(Destination(name = sound), 24, picker)) }
            sounds.addView(choice)
            // performClick checks the matching button in the RadioGroup and runs its dispatch,
            // just as a tap would. An alarm sound "Adzan Radio An-Nashihah" checks that button
            // only, because isSoundMatch tests each choice separately.
            if (isSoundMatch(sound, alarm)) choice.performClick()
        }
        // Converts 16dp to pixels; at density 2.0 the padding is 32px.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(padding, padding, padding, padding) }
        layout.addView(TextView(context).apply { text = "${alarm.name} ${alarm.time}" })
        layout.addView(sounds)
        layout.addView(save)
        // The same dialog is reused across sheets, and its content is replaced on each call.
        bottomSheetDialog.dialog.setContentView(layout)
        bottomSheetDialog.dialog.show()
    }

    /** A row's checkbox: on keeps the alarm's sound (the default one if it was muted), off mutes it. */
    fun switchAlarm(alarm: Alarm, on: Boolean) {
        viewModel.selectedAlarm = alarm
        // Examples: on with sound "Madinah" keeps "Madinah"; on with a null sound or "Bisukan"
        // gives "Suara Default"; off always gives "Bisukan".
        val sound = if (on) alarm.sound?.takeIf { it != "Bisukan" } ?: "Suara Default" else "Bisukan"
        // The save dispatch is invoked directly with no view, so no sheet is shown.
        ClickDispatcher(this, 2, DestinationSheet().apply { destination = Destination(name = sound) }).onClick(null)
    }

    companion object {
        /** The sounds that a prayer's alarm can have, as isSoundMatch knows them. */
        private val SOUNDS = listOf("Suara Default", "Madinah", "Adzan Radio An-Nashihah", "Bisukan")

        @JvmStatic
        fun stopSoundAlarm(fragment: JadwalSholatFragment ){
            val alarmManager = fragment.requireActivity().getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intentSoundAlarm = Intent(fragment.requireActivity(), AlarmSyncState::class.java)
            // The explicit intent targets AlarmSyncState, so the stop request reaches that
            // receiver class directly.
            intentSoundAlarm.action = "STOP_SOUND"
            fragment.activity?.sendBroadcast(intentSoundAlarm)
            // The alarm to cancel was set with PLAY_SOUND; an intent with another action does not match it.
            intentSoundAlarm.action = "PLAY_SOUND"
            // Same component, action and request code as scheduleSoundAlarm; extras take no part
            // in PendingIntent matching.
            val pendingIntentSoundAlarm = PendingIntent.getBroadcast(fragment.context, 21710, intentSoundAlarm, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            alarmManager.cancel(pendingIntentSoundAlarm)
            // Cancelling the PendingIntent as well means a later getBroadcast with
            // FLAG_UPDATE_CURRENT creates a fresh one.
            pendingIntentSoundAlarm.cancel()
        }
        @JvmStatic
        fun scheduleSoundAlarm(fragment: JadwalSholatFragment ){
            val alarmManager = fragment.requireActivity().getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intentSoundAlarm = Intent(fragment.requireActivity(), AlarmSyncState::class.java)
            val alarmData = fragment.findNextAlarm()
            Log.d("ANJAY", "setSoundAlarm: ${alarmData?.is_active}")
            Log.d("ANJAY", "waktu terdekat : ${alarmData}")
            val calendarCurrent = Calendar.getInstance()
            calendarCurrent.timeInMillis = System.currentTimeMillis()
            val calendarSetAlarm = Calendar.getInstance()
            val time = alarmData?.time?.split(":")
            // Expects "HH:mm": "05:30" sets 05:30:00 today. Non-numeric parts make toInt throw
            // NumberFormatException, and any other shape leaves the calendar at the current time.
            if (time != null && time.size == 2) {
                val hour = time[0].toInt()
                val minute = time[1].toInt()
                calendarSetAlarm.set(Calendar.HOUR_OF_DAY, hour)
                calendarSetAlarm.set(Calendar.MINUTE, minute)
                calendarSetAlarm.set(Calendar.SECOND, 0)
            }
            intentSoundAlarm.action = "PLAY_SOUND"
            intentSoundAlarm.putExtra("prayer_name", alarmData?.name)
            intentSoundAlarm.putExtra("prayer_time", alarmData?.time)
            intentSoundAlarm.putExtra("prayer_sound", alarmData?.sound)
            intentSoundAlarm.putExtra("data_jadwal_sholat", fragment.alarms)
            // Request code 21710 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces
            // its extras, so only one sound alarm is pending at a time. FLAG_IMMUTABLE meets the
            // mutability flag that Android S requires.
            val pendingIntentSoundAlarm = PendingIntent.getBroadcast(fragment.context, 21710, intentSoundAlarm, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            // If the time is before the current time, schedule for the next day
            if (calendarSetAlarm.before(calendarCurrent)) {
                // Example: at 20:00 an alarm at "04:40" is already past today, so it is set for
                // 04:40 tomorrow.
                calendarSetAlarm.add(Calendar.DAY_OF_MONTH, 1)
            }
            // API 23 and up goes through AlarmScheduler; older versions use setExact with
            // RTC_WAKEUP, a wall-clock time that wakes the device.
            if(Build.VERSION.SDK_INT > 22){
                AlarmScheduler.scheduleExact(alarmManager, calendarSetAlarm.timeInMillis, pendingIntentSoundAlarm)
            }else{
                alarmManager.setExact(
                    AlarmManager.RTC_WAKEUP,
                    calendarSetAlarm.timeInMillis,
                    pendingIntentSoundAlarm
                )
            }
        }

        /**
         * Matching is by substring of the alarm's sound. A null sound becomes empty and matches no
         * choice, and an unknown choice never matches.
         */
        fun isSoundMatch(choice: String, alarm: Alarm): Boolean {
            return when (choice) {
                "Madinah" -> alarm.sound.orEmpty().contains("Madinah")
                "Adzan Radio An-Nashihah" -> alarm.sound.orEmpty().contains("Adzan Radio An-Nashihah")
                "Suara Default" -> alarm.sound.orEmpty().contains("Suara Default")
                "Bisukan" -> alarm.sound.orEmpty().contains("Bisukan")
                else -> false
            }
        }
    }

    /**
     * Returns the first active alarm, in list order, whose time is later than now. Example: with
     * active alarms at 04:30, 12:00 and 15:15, 13:00 gives 15:15 and 21:00 gives 04:30. With no
     * active alarms it returns null.
     */
    fun findNextAlarm(): Alarm? {
        val currentTime = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
        for (alarm in alarms.filter { it.is_active == true }) {
            if (isActiveAlarm(alarm, currentTime)) {
                return alarm
            }
        }
        // After the day's last active prayer, the next is tomorrow's first active one.
        return alarms.firstOrNull { it.is_active == true }
    }

    /**
     * Both strings parse to times on the same epoch day, so only the time of day is compared. An
     * alarm in the current minute is not after now and is skipped. A time that is not "HH:mm"
     * throws ParseException.
     */
    private fun isActiveAlarm(alarm: Alarm, currentTime: String): Boolean {
        val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        val now = dateFormat.parse(currentTime)
        val alarmTime = dateFormat.parse(alarm.time)
        return alarmTime.after(now)
    }
    /**
     * Every permission in LocationPermissions must be granted. Below API 23 permissions are
     * granted at install, so the method returns true.
     */
    private fun checkLocation(): Boolean {
        val activity = requireActivity()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LocationPermissions.permissions.forEach {
                if (activity.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED) return false
            }
        }
        return true
    }

    /**
     * Public entry point that runs requestLastLocation for other callers.
     */
    fun requestLocation() = requestLastLocation()

    private fun requestLastLocation() {
        try {
            // lastLocation can succeed with null when no fix is cached, and then nothing happens.
            // A missing permission throws SecurityException, which is caught below and its message
            // shown in the sheet.
            fusedLocationClient.lastLocation
                .addOnSuccessListener { location ->
                    if (location != null) {
                        JadwalSholatLambda(this, 0).invoke(location)
                    }
                }
        } catch(unlikely: SecurityException) {
            bottomSheetDialog.o(unlikely.message.toString()) {
            }
        }
    }


    override fun onClick(view: View?) {
        if (view == constraintlayoutJadwalSholat) {
            // The city list is read from errorLiveData with a cast. When it holds null, the tap
            // does nothing.
            val cities = viewModel.errorLiveData.value as ArrayList<CityItem>?
            if (cities != null) {
                val sheetDialog = bottomSheetDialog
                val adapter = ChoiceListAdapter()
                adapter.filteredItems = ArrayList()
                val items = ArrayList<CityItem>()
                adapter.items = items
                val sheetView = LayoutInflater.from(sheetDialog.context).inflate(2131558647, null)
                val layoutContainer = sheetView.findViewById<RelativeLayout>(2131362643)
                val tvTitle = sheetView.findViewById<TextView>(2131362862)
                val recyclerChoice = sheetView.findViewById<RecyclerView>(2131362638)
                val etSearch = sheetView.findViewById<EditText>(2131362173)
                tvTitle.text = "Semua Kota / Kabupaten"
                etSearch.visibility = View.VISIBLE
                // The watcher receives the adapter itself, so searching works on this adapter's
                // lists.
                etSearch.addTextChangedListener(SearchTextWatcher(adapter))
                val layoutParams = recyclerChoice.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                recyclerChoice.setHasFixedSize(true)
                // items and filteredItems both start as the full city list before the adapter is
                // attached.
                items.clear()
                adapter.filteredItems.clear()
                items.addAll(cities)
                adapter.filteredItems.addAll(cities)
                adapter.notifyDataSetChanged()
                recyclerChoice.adapter = adapter
                // Picking a city goes to JadwalSholatLambda kind 0, the same kind
                // requestLastLocation uses for a found location.
                adapter.listener = JadwalSholatLambda(this, 0)
                val sheet = sheetDialog.dialog
                sheet.setContentView(sheetView)
                sheet.setCancelable(true)
                // The frame is looked up by id on the dialog after its content is set, and the
                // non-null assertion throws if it is absent. Its BottomSheetBehavior is set to
                // fully expanded.
                val frameLayout = sheet.findViewById<FrameLayout>(2131362114)!!
                BottomSheetBehavior.from(frameLayout).state = BottomSheetBehavior.STATE_EXPANDED
                layoutContainer?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
                layoutContainer?.requestLayout()
                sheet.show()
            }
        }
    }
}
