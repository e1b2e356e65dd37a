/*
 * Resolves a YesOrNOServiceModel with Koin's resolveViewModel, placing it in the activity's
 * ViewModelStore under the activity's Koin scope, while forwarding the optional qualifier,
 * creation extras and parameters as given.
 */
package com.lm.znwl.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

import com.lm.znwl.viewmodel.YesOrNOServiceModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class YesOrNoServiceModelFactory(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier? = null,
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val parameters: (() -> ParametersHolder)? = null
) : () -> ViewModel {

    /**
     * Runs a fresh resolution each time it is invoked; an instance already held in the store can
     * be returned.
     */
    override fun invoke(): ViewModel = resolveViewModel(
        YesOrNOServiceModel::class,
        viewModelStore = activity.viewModelStore,
        extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
        scope = activity.getKoinScope(),
        qualifier = qualifier,
        parameters = parameters
    )
}
