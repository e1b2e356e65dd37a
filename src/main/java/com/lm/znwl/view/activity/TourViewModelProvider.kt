/*
 * Invoked as a no-argument function, it resolves TourViewModel through Koin for the given
 * activity, for use as a lazy view-model initializer.
 */
package com.lm.znwl.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.lm.znwl.viewmodel.TourViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class TourViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> TourViewModel {
    override fun invoke(): TourViewModel {
        // Non-null extras from the producer are used; otherwise the activity's defaults apply, and
        // the instance is scoped to the activity's ViewModelStore.
        return resolveViewModel(TourViewModel::class, activity.viewModelStore, null, extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras, qualifier, activity.getKoinScope(), parameters)
    }
}
