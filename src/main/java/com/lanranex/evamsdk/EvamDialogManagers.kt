package com.lanranex.evamsdk

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import com.dratelix.odeabank.R
import com.lanranex.evamsdk.databinding.InappScoreViewDialogBinding
import com.lanranex.evamsdk.databinding.ViewNotificationDialogBinding
import com.lanranex.evamsdk.databinding.ViewNotificationEmojiDialogBinding
import com.lanranex.evamsdk.databinding.ViewNotificationSurveyDialogBinding
import com.lanranex.evamsdk.databinding.ViewOpenEndedDialogBinding
import com.lanranex.evamsdk.model.AppCommunicationItem
import com.lanranex.evamsdk.model.AppCommunicationItemAction
import com.lanranex.evamsdk.model.AppCommunicationItemButton

/*
 * The five in-app dialogs of the Evam SDK (EvamEventManager.handlePopupAction shows them): each
 * inflates its data-binding layout into a dialog over the activity, reports the user's answer through
 * EvamEventManager.sendEvent (closing it reports a REJECT) and hands the action of the answer, if any,
 * to the callback.
 */

private fun themed(activity: Activity) = ContextThemeWrapper(activity, R.style.Theme_Evam_Dialog)

private fun showDialog(activity: Activity, root: View): Dialog {
    val dialog = Dialog(root.context)
    dialog.setContentView(root)
    if (!activity.isFinishing) dialog.show()
    return dialog
}

private fun TextView.showText(value: String?) {
    text = value.orEmpty()
    visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
}

private fun addButton(container: LinearLayout, button: AppCommunicationItemButton, onClick: (Button) -> Unit) {
    val view = Button(container.context)
    view.text = button.text
    view.setOnClickListener { onClick(view) }
    container.addView(view)
}

private fun hideFreeText(vararg views: View) = views.forEach { it.visibility = View.GONE }

class EvamPopupManager private constructor(private val context: Context) {
    companion object {
        private var instance: EvamPopupManager? = null
        fun getInstance(context: Context) = instance ?: EvamPopupManager(context.applicationContext).also { instance = it }
    }

    fun onShows() = this

    fun showPopup(activity: Activity, appCommunicationItem: AppCommunicationItem, responseId: String?,
                  callback: (AppCommunicationItemAction?) -> Unit) {
        val events = EvamEventManager.getInstance(context)
        val binding = ViewNotificationDialogBinding.inflate(LayoutInflater.from(themed(activity)))
        val dialog = showDialog(activity, binding.root)
        binding.notificationPopupTitle.showText(appCommunicationItem.header?.text)
        binding.notificationPopupDetail.showText(appCommunicationItem.text?.text)
        binding.couponCode.showText(appCommunicationItem.coupon?.code?.text)
        binding.indicator.show(appCommunicationItem.images?.size ?: 0, 0)
        appCommunicationItem.buttons?.forEach { button ->
            addButton(binding.layoutButtons, button) {
                events.sendEvent(activity, appCommunicationItem, selectedAppCommunicationItemButton = button, responseId = responseId)
                callback(button.action)
                dialog.dismiss()
            }
        }
        binding.buttonClose.setOnClickListener {
            events.sendEvent(activity, appCommunicationItem, responseId = responseId)
            dialog.dismiss()
        }
    }
}

class EvamSurveyManager private constructor(private val context: Context) {
    companion object {
        private var instance: EvamSurveyManager? = null
        fun getInstance(context: Context) = instance ?: EvamSurveyManager(context.applicationContext).also { instance = it }
    }

    fun onShows() = this

    fun showSurvey(activity: Activity, appCommunicationItem: AppCommunicationItem, responseId: String?,
                   callback: (AppCommunicationItemAction?) -> Unit) {
        val events = EvamEventManager.getInstance(context)
        val binding = ViewNotificationSurveyDialogBinding.inflate(LayoutInflater.from(themed(activity)))
        val dialog = showDialog(activity, binding.root)
        binding.notificationPopupTitle.showText(appCommunicationItem.header?.text)
        binding.notificationPopupSubTitle.showText(appCommunicationItem.text?.text)
        binding.indicator.show(appCommunicationItem.images?.size ?: 0, 0)
        // A choice is the answer: it is reported as soon as it is picked.
        hideFreeText(binding.inAppSurveyFreeTextQuestion, binding.inAppSurveyFreeTextField, binding.inAppSurveySubmitBtn)
        appCommunicationItem.choices?.forEach { choice ->
            addButton(binding.layoutSurveyButtons, choice) {
                events.sendEvent(activity, appCommunicationItem, selectedChoiceAppCommunicationItemButton = choice, responseId = responseId)
                callback(choice.action)
                dialog.dismiss()
            }
        }
        binding.buttonClose.setOnClickListener {
            events.sendEvent(activity, appCommunicationItem, responseId = responseId)
            dialog.dismiss()
        }
    }
}

class EvamEmojiManager private constructor(private val context: Context) {
    companion object {
        private var instance: EvamEmojiManager? = null
        fun getInstance(context: Context) = instance ?: EvamEmojiManager(context.applicationContext).also { instance = it }
    }

    fun onShows() = this

    fun showEmoji(activity: Activity, appCommunicationItem: AppCommunicationItem, responseId: String?,
                  callback: (AppCommunicationItemAction?) -> Unit) {
        val events = EvamEventManager.getInstance(context)
        val binding = ViewNotificationEmojiDialogBinding.inflate(LayoutInflater.from(themed(activity)))
        val dialog = showDialog(activity, binding.root)
        binding.emojiPopupTitle.showText(appCommunicationItem.header?.text)
        binding.emojiPopupSubTitle.showText(appCommunicationItem.text?.text)
        binding.emojiPopupQuestion.showText(appCommunicationItem.question?.text)
        binding.indicator.show(appCommunicationItem.images?.size ?: 0, 0)
        if (appCommunicationItem.defaultFreeTextCheckBox == true) {
            binding.inAppEmojiFreeTextQuestion.showText(appCommunicationItem.defaultFreeText?.questionText)
        } else {
            hideFreeText(binding.inAppEmojiFreeTextQuestion, binding.inAppEmojiFreeTextField)
        }
        // An emoji is picked first; the submit button reports it with the free text.
        var selected: AppCommunicationItemButton? = null
        appCommunicationItem.emojiList?.forEach { emoji ->
            addButton(binding.layoutSurveyButtons, emoji) { view ->
                selected = emoji
                for (i in 0 until binding.layoutSurveyButtons.childCount) {
                    binding.layoutSurveyButtons.getChildAt(i).isSelected = binding.layoutSurveyButtons.getChildAt(i) == view
                }
            }
        }
        binding.inAppEmojiSubmitBtn.setOnClickListener {
            val emoji = selected ?: return@setOnClickListener
            events.sendEvent(activity, appCommunicationItem, selectedEmojiAppCommunicationItemButton = emoji,
                text = binding.inAppEmojiFreeTextInput.text?.toString().orEmpty(), responseId = responseId, isChoice = false)
            callback(appCommunicationItem.submitButton?.action ?: emoji.action)
            dialog.dismiss()
        }
        binding.buttonClose.setOnClickListener {
            events.sendEvent(activity, appCommunicationItem, responseId = responseId)
            dialog.dismiss()
        }
    }
}

class EvamScoreManager private constructor(private val context: Context) {
    companion object {
        private var instance: EvamScoreManager? = null
        fun getInstance(context: Context) = instance ?: EvamScoreManager(context.applicationContext).also { instance = it }
    }

    fun onShows() = this

    fun showScore(activity: Activity, appCommunicationItem: AppCommunicationItem, responseId: String?,
                  callback: (AppCommunicationItemAction?) -> Unit) {
        val events = EvamEventManager.getInstance(context)
        val binding = InappScoreViewDialogBinding.inflate(LayoutInflater.from(themed(activity)))
        val dialog = showDialog(activity, binding.root)
        binding.notificationPopupTitle.showText(appCommunicationItem.header?.text)
        binding.notificationPopupSubTitle.showText(appCommunicationItem.text?.text)
        binding.indicator.show(appCommunicationItem.images?.size ?: 0, 0)
        val min = appCommunicationItem.minScore ?: 0
        val max = appCommunicationItem.maxScore ?: 10
        binding.inAppScoreMinValue.text = min.toString()
        binding.inAppScoreMaxValue.text = max.toString()
        binding.inAppScoreSlider.valueFrom = min.toFloat()
        binding.inAppScoreSlider.valueTo = max.toFloat()
        binding.inAppScoreSlider.stepSize = 1f
        binding.inAppScoreSlider.value = min.toFloat()
        if (appCommunicationItem.defaultFreeTextCheckBox == true) {
            binding.inAppScoreFreeTextQuestion.showText(appCommunicationItem.defaultFreeText?.questionText)
        } else {
            hideFreeText(binding.inAppScoreFreeTextQuestion, binding.inAppScoreFreeTextField)
        }
        binding.inAppScoreSubmitBtn.setOnClickListener {
            events.sendEvent(activity, appCommunicationItem, sliderValue = binding.inAppScoreSlider.value.toInt(),
                text = binding.inAppScoreFreeTextInput.text?.toString().orEmpty(), responseId = responseId)
            callback(appCommunicationItem.submitButton?.action)
            dialog.dismiss()
        }
        binding.buttonClose.setOnClickListener {
            events.sendEvent(activity, appCommunicationItem, responseId = responseId)
            dialog.dismiss()
        }
    }
}

class EvamOpenEndedManager private constructor(private val context: Context) {
    companion object {
        private var instance: EvamOpenEndedManager? = null
        fun getInstance(context: Context) = instance ?: EvamOpenEndedManager(context.applicationContext).also { instance = it }
    }

    fun onShows() = this

    fun showOpenEnded(activity: Activity, appCommunicationItem: AppCommunicationItem, responseId: String?,
                      callback: (AppCommunicationItemAction?) -> Unit) {
        val events = EvamEventManager.getInstance(context)
        val binding = ViewOpenEndedDialogBinding.inflate(LayoutInflater.from(themed(activity)))
        val dialog = showDialog(activity, binding.root)
        binding.popupTitle.showText(appCommunicationItem.header?.text)
        binding.popupSubTitle.showText(appCommunicationItem.text?.text)
        binding.indicator.show(appCommunicationItem.images?.size ?: 0, 0)
        binding.inAppOpenEndedSubmitBtn.setOnClickListener {
            events.sendEvent(activity, appCommunicationItem,
                text = binding.openEndedInputLayout.editText?.text?.toString().orEmpty(), responseId = responseId)
            callback(appCommunicationItem.submitButton?.action)
            dialog.dismiss()
        }
        binding.closeButton.setOnClickListener {
            events.sendEvent(activity, appCommunicationItem, responseId = responseId)
            dialog.dismiss()
        }
    }
}
