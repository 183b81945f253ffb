package app.lambda

import app.deposit.callback.UiCallbackLambda
import app.sheet.OperatorSheetFragment
import id.lanmerio.whitelabel.modelnetwork.Operator
import operator.OperatorListener

/**
 * Kind 15: an operator picked on its sheet, which closes and hands it on; kind 24: the upgrade
 * agreement's answer, as the hub's upgrade kind takes it.
 */
class CallbackLambda(private val kind: Int, private val target: Any) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        if (kind == 15) {
            val sheet = target as OperatorSheetFragment
            sheet.dialog?.dismiss()
            (sheet.onItemClickListener as? OperatorListener)?.select(value as Operator)
            return Unit
        }
        return UiCallbackLambda(kind, target).invoke(value)
    }
}
