package com.dortavan.common.event

import com.dortavan.common.api.ActivityResult

/**
 * Class representing the activity result when scanning a card
 * @param result activity result
 */
class ScanCardResultEvent(val result: ActivityResult)
