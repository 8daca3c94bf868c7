/*
 * Gson deserializer for site sections that post-processes the default parse in two steps. First,
 * when sections arrived, each section drops its CMS zone doors and gives each remaining door a
 * back-reference to itself. Then doors in travel and city sections are flagged as experiences and
 * their context ids collected, and main-section doors sharing one of those ids get the same flag.
 * A null json yields a null result.
 */
package com.lanvolix.ruelala.data.remote.response;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.lornelio.ruelala.core.util.LogSafe;
import com.lanvolix.ruelala.data.model.boutique.BoutiqueDoor;
import com.lanvolix.ruelala.data.model.boutique.SiteSection;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GetSiteSectionResponseDeserializer implements JsonDeserializer<GetSiteSectionResponse> {

    private static final String TAG = GetSiteSectionResponseDeserializer.class.getSimpleName();

    @Override
    public GetSiteSectionResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        GetSiteSectionResponse result = null;
        if ((json != null) && (json.getAsJsonObject() != null)) {
            // Uses a fresh default Gson instead of the context, so this deserializer is not
            // invoked again for the same type.
            result = new Gson().fromJson(json, GetSiteSectionResponse.class);

            if (result.hasData()) {
                for (SiteSection section : result.data) {
                    removeCmsZonesFromSection(section);
                }
            }

            // Filled by the first pass and read by the second; forEach on fromIterable runs
            // synchronously here, so the list is complete before main-section doors are matched.
            // Example: a city door with contextId 42 adds 42, and a main-section door with
            // contextId 42 is then flagged too.
            List<Long> experiencesContextIds = new ArrayList<Long>();

            if (result.data != null) {
                // Doors in travel and city sections are experiences; mark the same doors in the main section too
                Observable.fromIterable(result.data).filter(s -> s.isTravelSection() || s.isCitySection())
                        .flatMap(s -> Observable.fromIterable(s.boutiques)).forEach(door -> {
                            door.data.isExperience = true;
                            experiencesContextIds.add(door.data.contextId);
                        });

                Observable.fromIterable(result.data)
                    .filter(s -> s.isBoutiquesMainSection())
                    .flatMap(s -> Observable.fromIterable(s.boutiques))
                    .filter(d -> experiencesContextIds.contains(d.data.contextId))
                    .forEach(door -> {
                        door.data.isExperience = true;
                    });
            }
        } else {
            LogSafe.d(TAG, "empty response");
        }
        return result;
    }

    private void removeCmsZonesFromSection(SiteSection siteSection) {

        // Iterates over a copy because removing from the list being iterated would throw
        // ConcurrentModificationException.
        List<BoutiqueDoor> boutiquesCopy = new ArrayList<>(siteSection.boutiques);

        for (BoutiqueDoor boutique : boutiquesCopy) {
            if (boutique.isCmsZoneDoor()) {
                siteSection.boutiques.remove(boutique);
            } else {
                boutique.data.siteSection = siteSection;
            }
        }

    }
}
