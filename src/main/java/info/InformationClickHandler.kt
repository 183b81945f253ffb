package info

import app.deposit.callback.UiCallbackLambda
import id.lanmerio.whitelabel.view.mainmenu.InformationFragment

/** A tapped information item (kind 1) opens its sheet, as the hub's information kind does. */
class InformationClickHandler(private val kind: Int, private val fragment: InformationFragment) : (Any?) -> Any? {
    override fun invoke(info: Any?): Any? = UiCallbackLambda(kind, fragment).invoke(info)
}
