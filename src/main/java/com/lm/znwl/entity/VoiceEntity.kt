/*
 * Holds one voice option's settings and metadata as a mutable record; as a data class it gets
 * value-based equals, hashCode, toString and copy.
 */
package com.lm.znwl.entity

/**
 * No parameter has a default, so every field must be passed when the object is built.
 */
data class VoiceEntity(
    var id: String,
    var modelProvider: String,
    var modelName: String,
    var scenes: List<String>,
    var voiceName: String,
    var voiceParam: String,
    var voiceFeature: List<String>,
    var supportedLanguage: List<String>,
    var supportSSML: Boolean,
    var sortNumber: Int,
    var createTime: String,
    var updateTime: String,
    var isDefault: Int,
    var sex: Int,
    var volume: Int,
    var speechRate: Int,
    var pitchRate: Int,
    var testAudioUrl: String,
    var modelImageUrl: String
)
