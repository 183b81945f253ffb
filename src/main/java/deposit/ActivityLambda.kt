package deposit

import androidx.activity.ComponentActivity

/** An activity's own view-model parts: 0 its factory, 1 its store, 2 its creation extras. */
class ActivityLambda(private val activity: ComponentActivity, private val variant: Int) : () -> Any {
    override fun invoke(): Any = when (variant) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
