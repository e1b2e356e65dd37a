/*
 * Supplies the AiServiceModel for an activity through Koin. When invoked, it resolves the view
 * model in the activity's ViewModelStore, using the activity's Koin scope and the given qualifier
 * and parameters.
 */
package com.lm.znwl.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

import com.lm.znwl.viewmodel.AiServiceModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AiServiceActivityViewModelDefault(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<AiServiceModel> {
  override fun invoke(): AiServiceModel {
    return resolveViewModel(
        AiServiceModel::class,
        activity.viewModelStore,
        extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = activity.getKoinScope(),
        parameters = parameters
    )
  }
}
