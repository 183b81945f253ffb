/*
 * Wraps a LocationInfo payload with a boolean status.
 */
package id.lanmerio.whitelabel.data.entities

data class ResponsePrayerSchedule(

	val data: LocationInfo,
	val status: Boolean
)
