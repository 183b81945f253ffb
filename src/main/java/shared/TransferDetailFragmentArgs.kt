package shared

import android.os.Bundle

/** The arguments of a transfer's detail page: its id and its kind ("app" or "sendmoney"). */
class TransferDetailFragmentArgs(@JvmField val transactionId: String?, @JvmField val transactionType: String?) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TransferDetailFragmentArgs {
            bundle.classLoader = TransferDetailFragmentArgs::class.java.classLoader
            return TransferDetailFragmentArgs(bundle.getString("idTransfer"), bundle.getString("typeTransfer"))
        }
    }
}
