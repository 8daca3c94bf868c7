/*
 * Gson deserializer that turns a JSON object of named errors into an ErrorResponse, one Error per
 * entry in the object's entry order. Each entry's value must be an object with message and code
 * members.
 */
package com.lanvolix.ruelala.data.remote.response;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.lornelio.ruelala.core.util.LogSafe;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class ErrorResponseDeserializer implements JsonDeserializer<ErrorResponse> {
	@Override
	public ErrorResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			throws JsonParseException {
		ErrorResponse errorResponse = new ErrorResponse();
		if ((json != null) && (json.getAsJsonObject() != null)) {
			// The list is created only for a present body, so a null json leaves errors null, and
			// every ErrorResponse check then returns false, null or an empty string.
			errorResponse.errors = new ArrayList<>();
			Set<Map.Entry<String, JsonElement>> jsonElements = json.getAsJsonObject().entrySet();

			for (Map.Entry<String, JsonElement> element : jsonElements) {
				Error error = new Error();
				error.message = element.getKey();
				error.message = element.getValue().getAsJsonObject().get("message").getAsString();
				// Example: an email entry whose value has message Invalid and code 4008 yields one
				// Error with that message and code, which hasAuthenticationError then reports.
				error.code = element.getValue().getAsJsonObject().get("code").getAsInt();

				errorResponse.errors.add(error);
			}
		} else {
			LogSafe.d("ErrorResponseDeserializer", "empty response");
		}
		return errorResponse;
	}
}
