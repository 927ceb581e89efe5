/*
 * Splash screen that clears three stored preference flags on creation and keeps system bars hidden
 * whenever it gains focus. On every onStart it asks the auth use case to renew the token. On
 * success it caches the token and loads the customer by the returned id. Every path ends in
 * startNavigation, which disposes the use case, opens the language page if no language is stored
 * or home otherwise, and finishes the splash.
 */
package com.alvanex.app

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.alvanex.app.data.kv.CustomerCache
import com.alvanex.app.databinding.ActivitySplashBinding
import com.alvanex.app.di.Injection
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.model.UserInformation
import com.alvanex.base.data.pref.CommonPref
import com.alvanex.base.model.Customer
import com.alvanex.style.LocaleUtil
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import kotlinx.coroutines.launch

class SplashActivity : AppCompatActivity() {

    lateinit var binding: ActivitySplashBinding

    /**
     * One use case shared by renewal, the customer fetch and the dispose in startNavigation.
     */
    val useCase = Injection.provideAuthUseCase()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.let {
            CommonPref.removeCheckUpdate(it)
            CommonPref.removeDriverRating(it)
            CommonPref.removeCheckPromo(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on each onStart, so coming back to this activity before it finishes starts another
        // renewal.
        renewToken()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemUIAndNavigation(this)
        }
    }

    private fun hideSystemUIAndNavigation(activity: Activity) {
        val decorView = activity.window.decorView
        // Bits are OR-ed together; the system can drop the hide flags when the user interacts, so
        // they are reapplied each time focus returns.
        val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE.or(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
            .or(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN).or(View.SYSTEM_UI_FLAG_FULLSCREEN)
            .or(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION).or(View.SYSTEM_UI_FLAG_IMMERSIVE)
        decorView.systemUiVisibility = uiOptions
    }

    private fun renewToken() {
        useCase.renewToken(
            this,
            object : DisposableSingleObserver<UserInformation>() {
                override fun onSuccess(t: UserInformation) {
                    // Work runs in lifecycleScope, so it is cancelled if the activity is destroyed
                    // first.
                    lifecycleScope.launch {
                        if (t == null) {
                            Handler().postDelayed({ startNavigation() }, 1000)
                        } else {
                            // Token is cached before the customer request is made with the id from
                            // the same response.
                            CustomerCache.saveToken(t.token)
                            getCustomer(t.id)
                        }
                    }
                }

                override fun onError(e: Throwable?) {
                    // A failed renewal waits 1000 ms on the current thread's looper before
                    // navigating.
                    Handler().postDelayed({ startNavigation() }, 1000)
                }
            })
    }

    fun getCustomer(customerId: String) {
        // The customer result is not used here; success and error both navigate immediately.
        useCase.getCustomer(object : DisposableSingleObserver<Customer>() {
            override fun onSuccess(t: Customer) {
                startNavigation()
            }

            override fun onError(e: Throwable?) {
                startNavigation()
            }
        }, customerId)
    }

    fun startNavigation() {
        // Dispose comes before navigation so pending use-case calls stop before the splash
        // finishes.
        useCase.dispose()
        navigateToMainPage()
    }

    private fun navigateToMainPage() {
        // No stored language sends the user to the language page; any stored value goes to home.
        if (LocaleUtil.getLanguage() == null) {
            FeaturePageRouter.navigateLanguage(true)
        } else {
            navigateToHome()
        }
        // Finishes after either route so that back does not return to the splash.
        finish()
    }

    private fun navigateToHome() {
        FeaturePageRouter.navigateHome(true)
    }
}
