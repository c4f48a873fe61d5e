/*
 * Converts lists of question ids and user responses to and from JSON text with Gson, so that each
 * list can be stored as a single string value.
 */
package com.solbetix.sessions_storage;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solbetix.content.domain.UserResponse;

import java.lang.reflect.Type;
import java.util.List;

public class DatabaseTypeConverters {


    public static List<Integer> stringToQuestionIds(String data) {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds Integer
        // elements instead of its default numeric type.
        Type listType = new TypeToken<List<Integer>>() {
        }.getType();
        // Gson returns null, not an empty list, for null or empty input.
        return new Gson().fromJson(data, listType);
    }

    public static String questionIdsToString(List<Integer> questionIds) {
        return new Gson().toJson(questionIds);
    }

    public static List<UserResponse> stringToUserResponse(String data) {
        Type listType = new TypeToken<List<UserResponse>>() {}.getType();

        return new Gson().fromJson(data, listType);
    }

    public static String userResponsesToString(List<UserResponse> userResponse) {
        return new Gson().toJson(userResponse);
    }


}
