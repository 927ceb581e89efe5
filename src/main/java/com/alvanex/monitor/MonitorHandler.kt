package com.alvanex.monitor

/**
 * 事件处理回调
 */
interface MonitorHandler {
    /**
     * On error exception.
     *
     * @param t 当前异常
     * @return 拦截处理后的异常
     */
    fun error(t: Throwable): Exception?
}
