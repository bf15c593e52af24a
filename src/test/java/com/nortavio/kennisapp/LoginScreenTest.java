/*
 * Opens the selection screen with createIntent(true), picks row 1, the locked organisation, and
 * works through the login screen it opens: its field checks, a rejected password and an accepted
 * one. After the good login the test hands the result back to the selection screen itself, which
 * then finishes with RESULT_OK. The second test edits the address in the forgot-password dialog
 * and reads the request that is sent.
 */
package com.nortavio.kennisapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nortavio.kennisapp.data.PrefsStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

/** Logging in to the locked organisation, and the forgotten password. */
public class LoginScreenTest extends KennisTestBase {

	@Test
	public void lockedOrganisationLogsInAfterTheErrors() {
		SelectionScreen selection = start(SelectionScreen.class,
				SelectionScreen.createIntent(RuntimeEnvironment.getApplication(), true));
		clickRow(selection, 1);
		// The pending request is peeked before next takes it, so its intent can be handed back
		// with the result at the end.
		IntentForResult toLogin = shadowOf(selection).peekNextStartedActivityForResult();
		LoginScreen login = (LoginScreen) next(selection);

		// An empty form fails on the e-mail field first, with the error set on that field.
		clickLogin(login);
		assertEquals("Vul uw e-mailadres in", field(login, R.id.login_email).getError().toString());

		field(login, R.id.login_email).setText("femke.mulder@gesloten.nl");
		field(login, R.id.login_wachtwoord).setText("slo");
		clickLogin(login);
		// A three-character password is refused on the device, so no Login2 call reached the
		// service.
		assertEquals("Het wachtwoord is te kort", field(login, R.id.login_wachtwoord).getError().toString());
		assertTrue(service.calls().stream().noneMatch(c -> c.startsWith("Login2")));

		field(login, R.id.login_wachtwoord).setText("slot1234");
		clickLogin(login);
		// A wrong password does reach the service; its message is shown and the stored state stays
		// logged out.
		assertEquals(View.VISIBLE, login.findViewById(R.id.login_feedback_text).getVisibility());
		assertEquals("Onbekend e-mailadres of onjuist wachtwoord.",
				text(login, R.id.login_feedback_text));
		assertTrue(PrefsStore.isLoggedOut(login));

		field(login, R.id.login_wachtwoord).setText("slot4321");
		clickLogin(login);
		// The accepted login finishes with RESULT_OK and stores the organisation's cc and name and
		// the returned user key.
		assertTrue(login.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertFalse(PrefsStore.isLoggedOut(login));
		assertEquals("gesloten", PrefsStore.getString(login, "org_cc"));
		assertEquals("Gesloten Stichting", PrefsStore.getString(login, "org_name"));
		assertEquals("lid-femke-c2d9", PrefsStore.getActiveKey(login));
		assertTrue(lastCall().startsWith("Login2 "));
		assertTrue(lastCall().contains("\"mail\":\"femke.mulder@gesloten.nl\""));

		// Once the selection screen receives the login's result it finishes with RESULT_OK too.
		shadowOf(selection).receiveResult(toLogin.intent, Activity.RESULT_OK, null);
		settle();
		assertTrue(selection.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(selection).getResultCode());
	}

	@Test
	public void forgotPasswordMailsTheGivenAddress() {
		SelectionScreen selection = start(SelectionScreen.class,
				SelectionScreen.createIntent(RuntimeEnvironment.getApplication(), true));
		clickRow(selection, 1);
		LoginScreen login = (LoginScreen) next(selection);
		field(login, R.id.login_email).setText("gert.degroot@gesloten.nl");

		login.findViewById(R.id.forgot_password).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog's view is an EditText prefilled from the login field, and the address mailed
		// is whatever it holds when the positive button is pressed.
		EditText input = (EditText) shadowOf(dialog).getView();
		assertEquals("gert.degroot@gesloten.nl", input.getText().toString());
		input.setText("femke.mulder@gesloten.nl");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();

		// The chosen address is written back into the login field, and the request carries only
		// the organisation's cc and that address.
		assertEquals("femke.mulder@gesloten.nl", text(login, R.id.login_email));
		assertEquals("MailWachtwoord {\"cc\":\"gesloten\",\"mail\":\"femke.mulder@gesloten.nl\"}",
				lastCall());
	}

	/**
	 * settle lets a login request, when the checks let one out, finish before the caller asserts.
	 */
	private void clickLogin(LoginScreen login) {
		login.findViewById(R.id.login).performClick();
		settle();
	}

	private static TextView field(Activity activity, int id) {
		return (TextView) activity.findViewById(id);
	}
}
