package com.dortavan.common.event

/**
 * Event that signals that the Main banner on Boutiques screen has been updated
 */
class BoutiquesMainBannerUpdatedEvent
