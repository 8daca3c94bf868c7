/*
 * Gson deserializer that parses switches with a default Gson and then replaces deprecationMessages
 * with a list built from the JSON's top-level messages array.
 */
package com.lanvolix.ruelala.data.remote.response;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.lanvolix.ruelala.data.model.settings.DeprecationMessage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GetSwitchesResponseDeserializer implements JsonDeserializer<GetSwitchesResponse> {
	@Override
	public GetSwitchesResponse deserialize(JsonElement json, Type type, JsonDeserializationContext context)
			throws JsonParseException {
		GetSwitchesResponse response = new Gson().fromJson(json, GetSwitchesResponse.class);
		// Always assigns a list, so deprecationMessages is empty rather than null when the JSON
		// has no messages key.
		response.deprecationMessages = getDeprecationMessages(json);
		return response;

	}

	private List<DeprecationMessage> getDeprecationMessages(JsonElement json) {
		List<DeprecationMessage> messagesArrayList = new ArrayList<>();
		Gson gson = new Gson();
		for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
			if(entry.getKey().equals("messages")){
				// The messages value must be a JSON array or getAsJsonArray throws; each element
				// becomes one DeprecationMessage, in order.
				for (JsonElement element : entry.getValue().getAsJsonArray()) {
					messagesArrayList.add(gson.fromJson(element,DeprecationMessage.class));
				}
			}
		}

		return messagesArrayList;
	}

}
