package sheet

/** The prayer screen's own name for its bottom sheet. */
typealias PrayerSheetDialog = app.sheet.BottomSheetHelper
