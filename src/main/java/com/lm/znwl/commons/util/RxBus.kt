/*
 * Runs a tag-keyed event bus on RxJava. Each register call creates a new PublishSubject, adds it
 * to the list for its tag and returns it as an Observable, and post pushes an object to every
 * subject under a tag. Register and unregister are synchronized on the instance, and post copies
 * the list under the same lock so that emission happens outside it. To drop a subscription,
 * callers pass the returned Observable back to unregister.
 */
package com.lm.znwl.commons.util

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class RxBus private constructor() {

    private val maps: HashMap<Any, MutableList<Subject<Any>>> = hashMapOf()

    @Synchronized
    fun <T> register(tag: Any, clazz: Class<T>): Observable<T> {
        var list: MutableList<Subject<Any>>? = maps[tag]
        if (list == null) {
            list = ArrayList()
            maps[tag] = list
        }

        val subject: Subject<Any> = PublishSubject.create()
        list.add(subject)

        @Suppress("UNCHECKED_CAST")
        return subject as Observable<T>
    }

    @Synchronized
    fun unregister(tag: Any, observable: Observable<*>) {
        maps[tag]?.let {
            @Suppress("UNCHECKED_CAST")
            it.remove(observable as Subject<Any>)
            if (it.isEmpty()) {
                maps.remove(tag)
            }
        }
    }

    fun post(obj: Any) {
        // Uses the class's simple name as the tag, so this reaches only registrations whose tag is
        // that exact String.
        post(obj::class.java.simpleName, obj)
    }

    fun post(tag: Any, obj: Any) {
        val list = synchronized(this) { maps[tag]?.toList() }
        if (!list.isNullOrEmpty()) {
            list.forEach { it.onNext(obj) }
        }
    }

    companion object {
        // 单例，双重检查加锁
        @JvmStatic
        var instance: RxBus? = null
            get() {
                if (field == null) {
                    synchronized(RxBus::class.java) {
                        if (field == null) {
                            field = RxBus()
                        }
                    }
                }
                return field
            }
            private set
    }
}
