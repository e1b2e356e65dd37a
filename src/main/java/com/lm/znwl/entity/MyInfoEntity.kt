/*
 * Empty class with no fields, constructor parameters or members.
 */
package com.lm.znwl.entity

class MyInfoEntity
