/*
 * Asks for an email and requests a password restore through PasswordRecoveryRepository.
 * onCreateDialog injects dependencies from the application's CoreComponent and builds the
 * AlertDialog, prefilling the field from the arguments set by create. Once the dialog is shown,
 * the positive button runs restorePassword and stays disabled while the field is empty. Each
 * outcome is shown as a toast, and only an OK result closes the dialog. Requests are collected in
 * a CompositeSubscription that onDestroyView clears.
 */
package ru.pelrorex.modules.core.ui.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.Toast

import java.util.regex.Pattern

import javax.inject.Inject

import ru.pelrorex.modules.core.R
import ru.pelrorex.modules.core.api.model.user.RestorePasswordResult
import ru.pelrorex.modules.core.di.InjectorProvider
import ru.pelrorex.modules.core.di.components.CoreComponent
import ru.pelrorex.modules.core.events.EventManager
import ru.pelrorex.modules.core.repositories.PasswordRecoveryRepository
import ru.pelrorex.modules.core.tasks.TaskExecutor
import ru.pelrorex.modules.core.ui.view.assist.InputWatcher
import ru.pelrorex.modules.utils.text.StringUtils
import ru.pelrorex.modules.utils.ui.ViewUtils

import rx.subscriptions.CompositeSubscription

class PasswordRestoreDialog : AlertDialogFragment() {

    private lateinit var dialog: AlertDialog

    private lateinit var email: EditText

    @Inject
    lateinit var executor: TaskExecutor

    @Inject
    lateinit var eventManager: EventManager

    @Inject
    lateinit var repository: PasswordRecoveryRepository

    private val subscription = CompositeSubscription()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The application must implement InjectorProvider and return a CoreComponent, or these
        // casts throw. Injection runs here, before any click can reach restorePassword.
        val component = (activity!!.application as InjectorProvider).injector.component() as CoreComponent
        component.inject(this)

        val builder = AlertDialog.Builder(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_restore_password, null, false)

        builder.setView(view)
        builder.setTitle(R.string.password_restore)
        builder.setNegativeButton(R.string.action_cancel, null)
        // The null listener only creates the button. The real handler is attached in the show
        // listener, so a click with an invalid address leaves the dialog open.
        builder.setPositiveButton(R.string.remind_password, null)

        dialog = builder.create()

        email = view.findViewById(R.id.email)

        // Arguments are null when create got an empty email, leaving the field blank.
        arguments?.let {
            val emailName = it.getString(EXTRA_LOGIN)
            email.setText(emailName)
        }

        // getButton only returns the button once the dialog is shown, so the wiring waits for this
        // event.
        dialog.setOnShowListener {
            val okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            okButton.setOnClickListener { restorePassword() }

            email.addTextChangedListener(object : InputWatcher() {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    okButton.isEnabled = ViewUtils.notEmpty(email)
                }
            })

            // Sets the state for the prefilled text, since the watcher only reacts to later edits.
            okButton.isEnabled = ViewUtils.notEmpty(email)
        }

        return dialog
    }

    fun restorePassword() {
        val login = email.text.toString()
        // The anchored pattern needs the whole text to be one address, with 2 to 6 letters after
        // the last dot of the domain.
        if (VALID_EMAIL_REGEX.matcher(login).find()) {
            // Keeping the subscription lets onDestroyView stop the callback after the view is
            // gone.
            subscription.add(repository.restorePassword(login).subscribe(this::onRestorePasswordCompleted))
        } else {
            showRestoreResultMessage(R.string.email_is_not_valid, false)
        }
    }

    /**
     * The when has no else branch, so a new RestorePasswordResult constant must get a message
     * here.
     */
    private fun onRestorePasswordCompleted(result: RestorePasswordResult) = showRestoreResultMessage(when(result) {
        RestorePasswordResult.OK -> R.string.password_restore_ok
        RestorePasswordResult.LOGIN_NOT_FOUND -> R.string.password_restore_login_not_found
        RestorePasswordResult.UNDEFINED_ERROR -> R.string.error_happened
    }, result == RestorePasswordResult.OK)

    private fun showRestoreResultMessage(messageResId: Int, dismissDialog: Boolean) {
        Toast.makeText(context, messageResId, Toast.LENGTH_LONG).show()
        if (dismissDialog) {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear unsubscribes pending requests but leaves the composite usable if the view is
        // created again.
        subscription.clear()
    }

    companion object {
        private const val EXTRA_LOGIN = "extra_email"

        private val VALID_EMAIL_REGEX = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE)

        @JvmStatic
        fun create(email: String): PasswordRestoreDialog {
            val dialog = PasswordRestoreDialog()
            // An empty email sets no arguments.
            if (StringUtils.notEmpty(email)) {
                val args = Bundle()
                args.putString(EXTRA_LOGIN, email)
                dialog.arguments = args
            }
            return dialog
        }
    }
}
