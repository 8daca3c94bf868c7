package com.lanvolix.ruelala.data.remote.response;

import java.util.List;

/**
 * Base of every v3 API response. The server sends {"data": ..., "messages": [{"message": ...}]};
 * each subclass declares its own data field. errorResponse is not part of a success body: the
 * client fills it from the error body of a failed call.
 */
public abstract class V3ApiResponse {

    public ErrorResponse errorResponse;

    public List<Message> messages;

    /**
     * A response succeeds when no error body was attached to it. Subclasses that need their data
     * to succeed override this.
     */
    public boolean isSuccessResponse() {
        return errorResponse == null;
    }

    public abstract boolean hasData();

    /**
     * The texts of the server messages joined by new lines, e.g. "Item removed\nPrice changed",
     * or "" when there are none.
     */
    public String messagesAsString() {
        if (messages == null || messages.isEmpty()) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for (Message message : messages) {
            if (message == null || message.message == null || message.message.isEmpty()) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append("\n");
            }
            builder.append(message.message);
        }
        return builder.toString();
    }
}
