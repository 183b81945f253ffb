package app.clicks

import app.purchase.PascabayarPurchaseCoroutine
import com.google.android.material.textfield.TextInputEditText
import id.lanmerio.whitelabel.modelnetwork.Pascabayar
import id.lanmerio.whitelabel.view.purchase.PurchasePascabayarFragment

/**
 * Checks the bill of the customer number in [input] for the chosen postpaid product through
 * PascabayarPurchaseCoroutine; a bill opens the bill sheet, a refusal shows on the loading sheet.
 */
suspend fun PurchasePascabayarFragment.purchasePascabayar(authorization: String, input: TextInputEditText, selected: Pascabayar?) =
    PascabayarPurchaseCoroutine(this, authorization, input, selected)
