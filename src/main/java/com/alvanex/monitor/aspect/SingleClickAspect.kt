/*
 * Throttles calls to methods marked with SingleClick: the around advice uses the first String
 * argument as a key and runs the method only when SingleClickHandle does not report that key as
 * repeated within the annotation's interval.
 */
package com.alvanex.monitor.aspect

import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.annotation.Around
import org.aspectj.lang.annotation.Aspect
import org.aspectj.lang.annotation.Pointcut
import org.aspectj.lang.reflect.MethodSignature

@Aspect
class SingleClickAspect {

    companion object {
        private const val DEFAULT_TIME_INTERVAL = 5000L
    }

    @Pointcut("execution(@com.alvanex.monitor.aspect.SingleClick * *(..))")
    fun methodAnnotated() {
    }

    @Around("methodAnnotated()")
    fun aroundJoinPoint(joinPoint: ProceedingJoinPoint) {
        // 获取参数
        var view: String? = null
        // Only the first String argument counts; any later ones are ignored.
        for (arg in joinPoint.args) {
            if (arg is String) {
                view = arg
                break
            }
        }

        // With no String argument, the annotated method runs unthrottled.
        if (view == null) {
            joinPoint.proceed()
            return
        }

        // 处理单击事件
        val signature = joinPoint.signature as MethodSignature
        val method = signature.method

        if (!method.isAnnotationPresent(SingleClick::class.java)) {
            return
        }

        val singleClick = method.getAnnotation(SingleClick::class.java)
        // With the default value 1000, a second call with the same string 400 ms after the first
        // is dropped, while a different string runs and becomes the new key.
        if (!SingleClickHandle.isFastDoubleClick(view, singleClick.value)) {
            joinPoint.proceed()
        }
    }

}
