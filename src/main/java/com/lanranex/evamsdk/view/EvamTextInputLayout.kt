/*
 * Text input layout that themes its context with the Widget_Evam_TextInputLayout style and passes
 * zero as the default style attribute.
 */
package com.lanranex.evamsdk.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.textfield.TextInputLayout
import com.dratelix.odeabank.R

class EvamTextInputLayout(context: Context, attrs: AttributeSet?) :
    TextInputLayout(ContextThemeWrapper(context, R.style.Widget_Evam_TextInputLayout), attrs, 0)
