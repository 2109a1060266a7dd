/*
 * Handles a notification tap or action-button press. It reads the notification item and button
 * fields from the intent extras and reports the click to the event manager when either click flag
 * is set. It then cancels all of the app's notifications and starts the package's launch activity,
 * carrying the button's action type and detail. Launch failures are logged, and the method
 * continues on to build a task-stack pending intent.
 */
package unnamed

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.lanranex.evamsdk.EvamEventManager
import com.lanranex.evamsdk.model.AppCommunicationItemAction
import com.lanranex.evamsdk.model.NotificationCommunicationItem

class NotificationReceiver : BroadcastReceiver() {
    val logTag = "Evam ${NotificationReceiver::class.java.simpleName}"

    override fun onReceive(context: Context, intent: Intent) {
        val extras = intent.extras

        // Every extra is read with a safe cast, so a missing or wrongly typed value becomes null
        // instead of throwing.
        val notificationItem = extras?.getSerializable("arg_notification_item") as? NotificationCommunicationItem

        val action = extras?.getSerializable("arg_notification_action_button_id") as? String
        val actionButtonText = extras?.getSerializable("arg_notification_action_button_text") as? String
        val actionButtonType = extras?.getSerializable("arg_notification_action_button_action_type") as? String
        val actionButtonDetail = extras?.getSerializable("arg_notification_action_button_action_detail") as? String
        // When the item is absent, all these fields are null, and orEmpty turns them into empty
        // strings for the event call.
        val actorId = notificationItem?.actorId
        val applicationName = notificationItem?.applicationName
        val pushToken = notificationItem?.pushToken
        val communicationId = notificationItem?.uuid
        val code = notificationItem?.code
        val scenario = notificationItem?.scenario

        // Both flags default to false when the bundle or the key is missing.
        val onButtonClick = extras?.getBoolean("arg_notification_on_button_click", false) ?: false
        val onClickedSelf = extras?.getBoolean("arg_notification_on_clicked_self", false) ?: false

        // Only a button click or a self click is reported, and action is passed on even when null.
        when {
            onButtonClick || onClickedSelf -> {
                EvamEventManager.getInstance(context).sendNotification(
                    context,
                    actorId.orEmpty(),
                    applicationName.orEmpty(),
                    pushToken.orEmpty(),
                    communicationId.orEmpty(),
                    code.orEmpty(),
                    scenario.orEmpty(),
                    action,
                    onButtonClick,
                    onClickedSelf
                )
            }
        }

        val notificationManager= (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // cancelAll removes every notification this app has posted, not only the one that was
        // tapped.
        notificationManager.cancelAll()

        val mLargeIconForNotification = ArrayList<Any?>()
        val mTargetsForNotification = ArrayList<Any?>()
        ArrayList<Any?>()

        val notification = Notification()
        notification.`when` = System.currentTimeMillis()
        notification.audioStreamType = -1

        val appCompatNotificationBuilder = ArrayList<Notification.Builder?>()

        try {
            // The app intent targets the package's launch activity
            val intentOpenApp = context.packageManager.getLaunchIntentForPackage(context.packageName)
                ?: throw IllegalStateException("No launch intent for ${context.packageName}")
            // A receiver context has no activity task, so NEW_TASK is required to start an
            // activity; assigning flags replaces any flags the launch intent already carried.
            intentOpenApp.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intentOpenApp.putExtra("arg_notification_action_button_action_type", actionButtonType)
            intentOpenApp.putExtra("arg_notification_action_button_action_detail", actionButtonDetail)
            // The action object is attached only when both detail and type are non-empty;
            // otherwise the extra is removed from the received intent.
            if (!actionButtonDetail.isNullOrEmpty() && !actionButtonType.isNullOrEmpty()) {
                AppCommunicationItemAction(
                    actionButtonDetail,
                    actionButtonType)
                    .also {
                        intentOpenApp.putExtra("arg_notification_action", it)
                    }
            } else {
                intent.removeExtra("arg_notification_action")
            }

            context.startActivity(intentOpenApp)


        } catch (ex: Exception) {
            Log.e(logTag, "NotificationReceiver ", ex)
        }

        // Without a launch intent, the method returns here and builds no task stack.
        val testIntent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        val taskStackBuilder = TaskStackBuilder.create(context)
        taskStackBuilder.addParentStack(testIntent.component)
        taskStackBuilder.addNextIntent(testIntent)
        taskStackBuilder.getPendingIntent(0,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

}
