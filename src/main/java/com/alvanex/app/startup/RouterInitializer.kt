package com.alvanex.app.startup

import android.app.Application
import android.content.Context
import androidx.startup.AppInitializer
import androidx.startup.Initializer
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$app`

class RouterInitializer : Initializer<Boolean> {

    companion object {
        fun init(context: Context) {
            AppInitializer.getInstance(context).initializeComponent(RouterInitializer::class.java)
        }
    }

    override fun create(context: Context): Boolean {
        // Skipped when the application context is not an Application.
        if (context.applicationContext is Application) {
            setupRouter(context.applicationContext as Application)
        }
        return true
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }

    private fun setupRouter(application: Application) {
        // ARouter requires openLog before init for logging to take effect.
        ARouter.openLog();                // 打印日志
        // init's scan of the dex files finds no route table here, not even the library's own
        // interceptor service that init looks up, so that group is added first.
        LogisticsCenter.addRouteGroupDynamic("arouter", `ARouter$$Group$$arouter`())
        ARouter.init(application);
        // The app's routes are added here; init's scan of the dex files finds no route table.
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$app`())
    }

}
