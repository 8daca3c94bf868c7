/*
 * Room row for one experiment, keyed by name. isEnabled is active flipped when override is set, so
 * active true with override true gives false.
 */
package com.dortavan.common.lib.ab.entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "ab_experiments")
data class ABExperiment(
    @PrimaryKey var name: String,
    var active: Boolean,
    var override: Boolean
) {

  @Ignore
  constructor() : this("", false, false)

  val isEnabled: Boolean
    get() = when (override) {
      true -> !active
      false -> active
    }
}
