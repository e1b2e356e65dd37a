/*
 * Lazily creates a single DaoFactory: the outer null test skips locking once it exists, and the
 * inner one stops two threads from both constructing it.
 */
package com.lm.znwl.commons.util.user

class DaoFactory {
    companion object {
        private var mInstance: DaoFactory? = null

        fun getInstance(): DaoFactory? {
            if (mInstance == null) {
                synchronized(DaoFactory::class.java) {
                    if (mInstance == null) {
                        mInstance =
                            DaoFactory()
                    }
                }
            }
            return mInstance
        }
    }
}
