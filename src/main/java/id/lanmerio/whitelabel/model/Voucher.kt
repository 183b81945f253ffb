package id.lanmerio.whitelabel.model

import android.os.Parcel
import android.os.Parcelable

/** A voucher to inject: its row number, serial number and the status of its order. */
data class Voucher(val id: Int?, var serial_number: String?, val status: String? = null) : Parcelable {

    /** A voucher made with its defaults chosen by [defaults] (bit 2: no status), as the voucher list adds rows. */
    constructor(id: Int?, serialNumber: String?, status: Any?, defaults: Int, unused: Any?) :
        this(id, serialNumber, if (defaults and 4 != 0) null else status as String?)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(id)
        dest.writeString(serial_number)
        dest.writeString(status)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Voucher> {
            override fun createFromParcel(source: Parcel) =
                Voucher(source.readValue(Int::class.java.classLoader) as Int?, source.readString(), source.readString())

            override fun newArray(size: Int) = arrayOfNulls<Voucher>(size)
        }
    }
}
