package com.lm.znwl.commons.music

/**
 * Top-level private, so it is visible only inside this file and starts null.
 */
private var timeCheckCallback: TimeCheckCallback? = null
