/*
 * Holds switch settings with meta, plus deprecation messages filled by
 * GetSwitchesResponseDeserializer from the top-level messages array; any non-null switches object
 * counts as data.
 */
package com.lanvolix.ruelala.data.remote.response;

import com.lanvolix.ruelala.data.model.search.Meta;
import com.lanvolix.ruelala.data.model.settings.DeprecationMessage;
import com.lanvolix.ruelala.data.model.settings.Switches;

import java.util.List;

public class GetSwitchesResponse extends V3ApiResponse {
    public Switches data;
    public Meta meta;
    public List<DeprecationMessage> deprecationMessages;


    @Override
    public boolean hasData() {
        return data != null;
    }
}
