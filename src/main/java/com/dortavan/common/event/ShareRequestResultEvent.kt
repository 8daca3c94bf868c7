package com.dortavan.common.event

import com.dortavan.common.api.ActivityResult

/**
 * Class representing the result user get after share action.
 * @param result activity result
 */
class ShareRequestResultEvent(val result: ActivityResult)
