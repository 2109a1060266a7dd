/*
 * Text input field that wraps its context in the Widget_Evam_TextInputEditText theme before
 * passing it, with the attributes, to TextInputEditText.
 */
package com.lanranex.evamsdk.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.textfield.TextInputEditText
import com.dratelix.odeabank.R

class EvamTextInputEditText(context: Context, attrs: AttributeSet?) :
    TextInputEditText(ContextThemeWrapper(context, R.style.Widget_Evam_TextInputEditText), attrs, 0)
