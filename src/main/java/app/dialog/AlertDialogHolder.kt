package app.dialog

import androidx.navigation.NavController

/** A deposit alert that leads to the maintenance page through [navController]. */
class AlertDialogHolder(@JvmField var navController: NavController? = null)
