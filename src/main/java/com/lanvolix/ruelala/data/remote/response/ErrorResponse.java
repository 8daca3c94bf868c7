/*
 * Holds the errors parsed from a failed call, with helpers to join their messages, fetch the first
 * one and scan all of them for a credentials-changed code.
 */
package com.lanvolix.ruelala.data.remote.response;

import java.util.List;

public class ErrorResponse {
	public List<Error> errors;
	
	@Override
	public String toString() {
		if (errors == null || errors.size() == 0)
			return "";
		
		StringBuilder stringBuilder = new StringBuilder();
		for (Error error:errors) {
			stringBuilder.append(error.message);
			// The separator goes only between messages, so messages A and B give A, a newline,
			// then B, with no trailing newline.
			if (errors.indexOf(error) < errors.size() - 1) {
				stringBuilder.append("\n");
			}
		}
		
		return stringBuilder.toString();
	}

    public boolean hasAtLeastOneError() {
        return errors != null && errors.size() > 0 && errors.get(0) != null;
    }

	public Error getFirstErrorIfAvailable() {
		return (errors != null && errors.size() != 0 && errors.get(0) != null) ? errors.get(0) : null;
	}

	public boolean hasAuthenticationError() {
		if (errors == null) {
			return false;
		}

		for (int i = 0; i < errors.size(); i++) {
			if (errors.get(i).isAuthenticationError()) {
				return true;
			}
		}

		return false;
	}
}
