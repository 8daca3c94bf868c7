/*
 * Plain data holder whose only field lists active experiment names as strings.
 */
package com.lanvolix.ruelala.data.model.experiments;

import java.util.List;

public class ExperimentData {

    public List<String> activeExperiments;

}
