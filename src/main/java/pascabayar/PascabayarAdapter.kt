package pascabayar

import adapters.ItemAdapter
import android.content.Context
import id.lanmerio.whitelabel.modelnetwork.Pascabayar

/** The postpaid products to pick from (kind 1); a picked one goes to [onItemSelected]. */
class PascabayarAdapter(@JvmField val context: Context, kind: Int) : ItemAdapter(null, kind.toByte()) {
    @JvmField var onItemSelected: Any? = null

    init {
        @Suppress("UNCHECKED_CAST")
        resultCallback = { picked -> (onItemSelected as? (Any?) -> Any?)?.invoke(picked as Pascabayar) }
    }
}
