package base

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import app.account.AccountViewModel
import id.lanmerio.whitelabel.view.purchase.PurchaseActivity

/**
 * The app's activities: their navigation controller and the account view model that their
 * fragments share.
 */
open class BaseActivity : AppCompatActivity() {

    @JvmField
    var navController: NavController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screens open each other with the session's token as the "token" extra.
        intent?.getStringExtra("token")?.let { session().token = it }
    }

    /** The account of this activity's session. */
    fun session(): AccountViewModel = ViewModelProvider(this)[AccountViewModel::class.java]

    fun getBaseViewModel(): AccountViewModel = session()

    val accountViewModel: AccountViewModel get() = session()


    fun getSharedViewModel(): AccountViewModel = session()

    fun getAppViewModel(): AccountViewModel = session()

    fun getSession(): AccountViewModel = session()

    /** Opens a transaction's detail page, given its "transaction_id". */
    fun openTransactionDetail(params: Map<String, Any?>) {
        val intent = Intent(this, PurchaseActivity::class.java)
        intent.putExtra("page", id.lanmerio.whitelabel.R.id.detailPurchaseFragment)
        intent.putExtra("id", (params["transaction_id"] as? Int) ?: 0)
        // As a history row opens it: the order's category and a record with its id, which the detail fetches.
        intent.putExtra("category_name", "Prabayar")
        intent.putExtra("customer", "{\"id\":${intent.getIntExtra("id", 0)}}")
        session().init(this)
        intent.putExtra("token", session().token)
        intent.putExtra("userInfoString", session().userInfoString)
        startActivity(intent)
    }
}
