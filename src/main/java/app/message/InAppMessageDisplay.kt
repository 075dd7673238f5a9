/*
 * Shows Firebase in-app card messages as a bottom sheet on phones or as a fixed-size dialog on
 * tablets, both using one inflated binding. displayMessage stores the callbacks and the card's two
 * actions, fills the binding and shows the container. Clicks and cancels then report through the
 * stored callbacks, which must be an InAppMessageListener or null, and dismiss. The primary button
 * opens its action as a view intent, and the secondary one composes a feedback email when its
 * action mentions mail.
 */
package app.message

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.ActionButtonsBinding
import app.prefs.SettingsStore
import util.dpToPx
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.cylara.news.HomeActivity
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.utils.ReportingUtils
import com.nbcuni.telemundostation.houston.R
import display.InAppMessageListener
import fc.a_2
import fc.f_2
import fc.i_2
import util.isTablet

/**
 * This component is responsible for displaying the cards for the fire base inapp messages. It would be a
 * Bottomsheet dialog for mobile devices and Modal for tablets within the application
 */
internal class InAppMessageDisplay(
	context: HomeActivity,
	private val preferenceStorage: SettingsStore,
	private val configUtils: ConfigUtils
) : FirebaseInAppMessagingDisplay,
	View.OnClickListener,
	DialogInterface.OnCancelListener {
	
	private val context: Context = context
	var callbacks: FirebaseInAppMessagingDisplayCallbacks? = null
	/**
	 * Set by displayMessage and read by onClick, so a click refers to the last message that was
	 * displayed.
	 */
	private var primaryAction: a_2? = null
	private var secondaryAction: a_2? = null
	/**
	 * Inflated once without a parent, and the same root view becomes the content of whichever
	 * container displayMessage picks.
	 */
	private val binding: ActionButtonsBinding = DataBindingUtil.inflate(
		LayoutInflater.from(context),
		R.layout.layout_firebase_inapp_card,
		null,
		false
	)
	
	// A bottom sheet dialog
	private val bottomSheet = BottomSheetDialog(context, R.style.BottomSheetDialogStyle)
	
	// A modal for the tablet
	private val dialog = Dialog(context)
	
	/**
	 * Checked on every access, so dismiss closes the container that displayMessage showed only
	 * while this result stays the same.
	 */
	private val isTablet
		get() = context.isTablet()
	
	init {
		with(binding) {
			binding.closeIcon.setOnClickListener(this@InAppMessageDisplay)
			primaryButton.setOnClickListener(this@InAppMessageDisplay)
			secondaryButton.setOnClickListener(this@InAppMessageDisplay)
		}
		bottomSheet.setOnCancelListener(this)
		dialog.setOnCancelListener(this)
	}
	
	// Dismisses the dialog
	fun dismiss() {
		if (isTablet) dialog.dismiss()
		else bottomSheet.dismiss()
	}
	
	/**
	 * Displays the inapp message for fire base. This also displays either bottomsheet dailog for mobile devices and
	 * modals for tablets
	 */
	override fun displayMessage(
		inAppMessage: i_2,
		callbacks: FirebaseInAppMessagingDisplayCallbacks
	) {
		// Update callbacks
		this.callbacks = callbacks
		
		// Cast the card
		when(inAppMessage) {
			is f_2 -> {
				// Set card data
				with (binding) {
					// Only f_2 messages get this far. Other types leave both containers untouched
					// after the callbacks are replaced, and missing texts become empty strings.
					viewState = Card(
						title = inAppMessage.d.a.orEmpty(),
						subject = inAppMessage.e?.a.orEmpty(),
						primaryAction = inAppMessage.g.b?.a?.a.orEmpty(),
						secondaryAction = inAppMessage.h?.b?.a?.a.orEmpty()
					)
				}
				
				// Update actions
				primaryAction = inAppMessage.g
				secondaryAction = inAppMessage.h
				
				if (isTablet) {
					// The tablet dialog is fixed at 538 by 404 dp, converted to pixels for the
					// layout params.
					val width = dpToPx(538)
					val height = dpToPx(404)
					dialog.run { window?.setBackgroundDrawableResource(R.drawable.dialog_background) }
					dialog.setContentView(binding.root, ViewGroup.LayoutParams(width, height))
					dialog.show()
				} else {
					bottomSheet.setContentView(binding.root)
					bottomSheet.show()
				}
			}
		}
		
	}
	
	// Handle cancel event
	override fun onCancel(di: DialogInterface) {
		(callbacks as InAppMessageListener?)?.inAppMessageDismissed(FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType.UNKNOWN_DISMISS_TYPE)
		// A back press or outside touch reports an unknown dismiss type, unlike the close icon,
		// which reports a click.
		dismiss()
	}
	
	// Handle on click events
	override fun onClick(view: View?) {
		when {
			view?.id == R.id.closeIcon -> {
				(callbacks as InAppMessageListener?)?.inAppMessageDismissed(FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType.CLICK)
				dismiss()
			}
			// Each action button reports its stored action before dismissing, and the !! requires
			// that displayMessage stored one.
			view?.id == R.id.primary_button -> {
				(callbacks as InAppMessageListener?)?.messageClicked(primaryAction!!)
				dismiss()
				context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(primaryAction?.a)))
			}
			view?.id == R.id.secondary_button -> {
				(callbacks as InAppMessageListener?)?.messageClicked(secondaryAction!!)
				dismiss()
				
				// Handle emails
				secondaryAction?.a
					?.takeIf { it.contains("mail") }
					?.let { inputMail ->
						val email = inputMail.substringAfterLast("/")
						
						// The address is the text after the last slash of the action, or the whole
						// text when it has no slash; a value ending in /box gives box.
						val subject = context.getString(R.string.app_name) + " App FeedBack"
						val intent: Intent
						// SENDTO with bare mailto: data limits the chooser to email apps, and the
						// recipient and subject travel as extras.
						intent = (Intent(Intent.ACTION_SENDTO).apply {
							data = Uri.parse("mailto:")
							putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
							putExtra(Intent.EXTRA_SUBJECT, subject)
						})
						val reportingUtils = ReportingUtils(context, preferenceStorage, configUtils)
						// Leaves blank lines above a divider for the user's own text, then writes
						// one line each for the app version and the device and account details
						// from ReportingUtils.
						val bodyIntent = StringBuilder().run {
							append("\n\n\n----------------\n\n")
							append(context.getString(R.string.feedback_app_version, "7.13"))
							append("\n")
							append(reportingUtils.androidVersion)
							append("\n")
							append(reportingUtils.deviceName)
							append("\n")
							append(reportingUtils.urbanAirshipId)
							append("\n")
							append(reportingUtils.twcId)
							append("\n")
							append(reportingUtils.siteCode)
							append("\n")
							append(reportingUtils.connectionName)
						}.toString()
						intent.putExtra(Intent.EXTRA_TEXT, bodyIntent)
						context.startActivity(intent)
					}
			}
		}
	}
}
