/*
 * Wraps the experiment data; a non-null object counts as data.
 */
package com.lanvolix.ruelala.data.remote.response;

import com.lanvolix.ruelala.data.model.experiments.ExperimentData;

public class GetExperimentsResponse extends V3ApiResponse {
	public ExperimentData data;

    @Override
    public boolean hasData() {
        return data != null;
    }
}
