/*
 * Koin wiring for the app's network, repository and view-model layers. netModule builds one
 * ApiService against HOST; each repository is a singleton; each view model is built with its
 * constructor arguments resolved by type from these modules. appModule gathers the three modules
 * into one list.
 */
package com.lm.znwl

import com.galriTor.basepro.net.mRetrofit
import com.lm.znwl.model.AiServiceRepsitory
import com.lm.znwl.model.DemoRepsitory
import com.lm.znwl.model.EditInfoRepsitory
import com.lm.znwl.model.FeedBackRepsitory
import com.lm.znwl.model.LoginRepsitory
import com.lm.znwl.model.MainRepsitory
import com.lm.znwl.model.MsgRepsitory
import com.lm.znwl.model.MyInfoRepsitory
import com.lm.znwl.model.MyNoteRepsitory
import com.lm.znwl.model.SplashRepsitory
import com.lm.znwl.model.TourRepsitory
import com.lm.znwl.model.TrackHistoryRepsitory
import com.lm.znwl.model.YesOrNoServiceRepsitory
import com.lm.znwl.net.ApiService
import com.lm.znwl.viewmodel.AiServiceModel
import com.lm.znwl.viewmodel.DemoViewModel
import com.lm.znwl.viewmodel.EditInfoModel
import com.lm.znwl.viewmodel.FeedBackModel
import com.lm.znwl.viewmodel.LoginViewModel
import com.lm.znwl.viewmodel.MainViewModel
import com.lm.znwl.viewmodel.MsgModel
import com.lm.znwl.viewmodel.MyInfoModel
import com.lm.znwl.viewmodel.MyNoteModel
import com.lm.znwl.viewmodel.SharedViewModel
import com.lm.znwl.viewmodel.SplashViewModel
import com.lm.znwl.viewmodel.TourViewModel
import com.lm.znwl.viewmodel.TrackHistoryModel
import com.lm.znwl.viewmodel.YesOrNOServiceModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Retrofit rejects a base URL that does not end in "/", so the trailing slash is required, and
 * relative endpoint paths resolve under appClient/.
 */
const val HOST = "https://api.example/appClient/"


/**
 * Each get() looks up a registered definition by the parameter's type, so a missing registration
 * fails only when that view model is first requested. SharedViewModel takes no dependencies.
 */
val viewModelModule = module {
    viewModel { DemoViewModel(get(), get(), get()) }
    viewModel { SplashViewModel(get(), get()) }
    viewModel { MainViewModel(get(), get()) }
    viewModel { TourViewModel(get(), get()) }
    viewModel { SharedViewModel() }
    viewModel { MyInfoModel(get(), get()) }
    viewModel { MyNoteModel(get(), get()) }
    viewModel { LoginViewModel(get(), get()) }
    viewModel { AiServiceModel(get(), get()) }
    viewModel { YesOrNOServiceModel(get(), get()) }
    viewModel { TrackHistoryModel(get(), get()) }
    viewModel { FeedBackModel(get(), get()) }
    viewModel { EditInfoModel(get(), get()) }
    viewModel { MsgModel(get(), get()) }
}

/**
 * Registered with single, so each repository is created once and shared by every view model that
 * asks for it.
 */
val repositoreModule = module {
    single { DemoRepsitory(get()) }
    single { SplashRepsitory(get()) }
    single { LoginRepsitory(get()) }
    single { MainRepsitory(get()) }
    single { TourRepsitory(get()) }
    single { MyInfoRepsitory(get()) }
    single { MyNoteRepsitory(get()) }
    single { AiServiceRepsitory(get()) }
    single { YesOrNoServiceRepsitory(get()) }
    single { TrackHistoryRepsitory(get()) }
    single { FeedBackRepsitory(get()) }
    single { EditInfoRepsitory(get()) }
    single { MsgRepsitory(get()) }
}

// Single Retrofit-backed ApiService bound to HOST
val netModule = module {
    // trim() strips surrounding whitespace before baseUrl, and single means the Retrofit build and
    // create run once.
    single { mRetrofit.run { baseUrl(HOST.trim().toString()).build() }.create(ApiService::class.java) }
}

/**
 * Definitions resolve lazily on request, so netModule can follow the modules that depend on it.
 */
val appModule = listOf(
    viewModelModule, repositoreModule, netModule
)
