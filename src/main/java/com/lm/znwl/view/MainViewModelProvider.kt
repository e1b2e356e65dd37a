/*
 * Produces the MainViewModel on demand through Koin's resolveViewModel. Each call asks
 * ownerProducer for the store that holds the instance, picks the creation extras, and resolves
 * inside the fragment's Koin scope with the stored qualifier and parameters.
 */
package com.lm.znwl.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.lm.znwl.viewmodel.MainViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [MainViewModel] for [fragment] through Koin, falling back to the
 * fragment's default creation extras when none are produced.
 */
public class MainViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : Function0<MainViewModel> {

    /**
     * ownerProducer runs on every call, so the owner it returns decides which store is used. The
     * fragment's default extras are used only when no extrasProducer was given.
     */
    override operator fun invoke(): MainViewModel = resolveViewModel(
        MainViewModel::class,
        ownerProducer().viewModelStore,
        extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = fragment.getKoinScope(),
        parameters = parameters
    )
}
