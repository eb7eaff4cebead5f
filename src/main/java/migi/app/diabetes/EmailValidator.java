package migi.app.diabetes;

import java.util.regex.Pattern;

/**
 * Checks the form of an e-mail address typed as a report recipient: a local part, one "@", and a
 * domain with at least one dot and a top-level part of two letters or more.
 */
public class EmailValidator {

	private static final Pattern EMAIL_PATTERN = Pattern
			.compile("^[A-Za-z0-9_+-]+(\\.[A-Za-z0-9_+-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

	public boolean validate(String email) {
		return EMAIL_PATTERN.matcher(email).matches();
	}
}
