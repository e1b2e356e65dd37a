/*
 * Invoked as a no-argument function, it resolves MainViewModel through Koin for the given
 * activity, so it can serve as the initializer behind a lazy view-model property.
 */
package com.lm.znwl.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.lm.znwl.viewmodel.MainViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class MainViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> MainViewModel {
    override fun invoke(): MainViewModel {
        // Extras from the producer win when it returns non-null; otherwise the activity's default
        // creation extras are used, and the instance is scoped to the activity's ViewModelStore.
        return resolveViewModel(MainViewModel::class, activity.viewModelStore, null, extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras, qualifier, activity.getKoinScope(), parameters)
    }
}
