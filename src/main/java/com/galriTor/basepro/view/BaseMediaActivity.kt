/*
 * Empty abstract AppCompatActivity base, separate from BaseActivity and its behavior.
 */
package com.galriTor.basepro.view

import androidx.appcompat.app.AppCompatActivity

abstract class BaseMediaActivity : AppCompatActivity()
