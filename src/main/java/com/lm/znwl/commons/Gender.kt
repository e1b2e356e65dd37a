/*
 * Declares a two-constant enumeration, NAN and NV, with no fields or methods.
 */
package com.lm.znwl.commons

enum class Gender(){
    NAN,
    NV;
}
