/*
 * Works as a no-argument factory that resolves a TrackHistoryModel through Koin. The model is
 * stored in the given activity's ViewModelStore and resolved in the activity's Koin scope.
 */
package com.lm.znwl.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.lm.znwl.viewmodel.TrackHistoryModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TrackHistoryModelProvider(
        private val activity: ComponentActivity,
        private val qualifier: Qualifier?,
        private val extrasProducer: (() -> CreationExtras)?,
        private val parameters: (() -> ParametersHolder)?,
    ) : () -> TrackHistoryModel {

        override fun invoke(): TrackHistoryModel {

            val owner = activity

            // When no extras producer is given, the activity's defaultViewModelCreationExtras are
            // used. The qualifier and parameters are passed through unchanged.
            return resolveViewModel(
                TrackHistoryModel::class,
                owner.viewModelStore,
                extras = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras,
                qualifier = qualifier,
                parameters = parameters,
                scope = activity.getKoinScope()
            )

        }

    }
