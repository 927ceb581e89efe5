/*
 * Moves RxJava subscription work to the io scheduler and delivers results on the Android main
 * thread. The bindLoading variants also call Loading.showLoading on subscribe and
 * Loading.hideLoading on terminal or dispose events. The JvmName top-level functions simply
 * forward to the extension forms.
 */
package com.alvanex.base.extension

import android.app.Activity

import com.alvanex.base.animation.Loading

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

fun <T> Single<T>.bindLoading(context: Activity): Single<T> {
    // hideLoading runs once after a success, on an error, or on dispose.
    return this.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { Loading.showLoading(context) }
        .doAfterSuccess { Loading.hideLoading() }
        .doOnError { Loading.hideLoading() }
        .doOnDispose { Loading.hideLoading() }
}

fun <T> Observable<T>.bindLoading(context: Activity): Observable<T> {
    return this.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { Loading.showLoading(context) }
        .doAfterNext { Loading.hideLoading() }
        .doOnError { Loading.hideLoading() }
        .doOnComplete { Loading.hideLoading() }
        .doOnDispose { Loading.hideLoading() }
}

fun <T> Observable<T>.bindLoadingWithoutNext(context: Activity): Observable<T> {
    // Here only an error calls hideLoading; items, completion and dispose do not.
    return this.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { Loading.showLoading(context) }
        .doOnError { Loading.hideLoading() }
}

/**
 * Only switches threads; no loading indicator is shown.
 */
fun <T> Single<T>.uiSubscribe() = this.subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())

fun <T> Observable<T>.uiSubscribe() = this.subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())

@JvmName("uiSubscribeOf")
fun <T> uiSubscribe(observable: Observable<T>) = observable.uiSubscribe()

@JvmName("bindLoadingOf")
fun <T> bindLoading(observable: Observable<T>, context: Activity) = observable.bindLoading(context)
