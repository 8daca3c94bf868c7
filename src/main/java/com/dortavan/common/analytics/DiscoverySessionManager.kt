package com.dortavan.common.analytics

import android.widget.Toast
import com.lanvolix.ruelala.data.store.TopLevelEvent
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.model.analytics.DiscoveryType

// Tracks the current discovery session as a linked chain of nodes (for going back),
// plus stable sessions kept per StableDiscoveryType.
object DiscoverySessionManager {

    /**
     * Sessions kept per stable type, such as carousels, so a group of events shares one session
     */
    private val stableSessions = mutableMapOf<StableDiscoveryType, DiscoverySession>()

    /**
     * Null means there is no session, so getSession returns null and going back does nothing.
     */
    private var currentSessionNode: DiscoverySessionNode? = null

    fun getSession(): DiscoverySession? {
        return currentSessionNode?.session
    }

    /**
     * Starts a new session chain with the given session as the current one.
     */
    fun setSession(session: DiscoverySession) {
        // This drops the whole previous chain, so the new session has no previous session to
        // return to.
        currentSessionNode = DiscoverySessionNode(session)
        logDsiUpdate(session, "new")
    }

    /**
     * Returns the stored session for this stable type, or creates, stores and returns a new one.
     *
     * If the DSI should only change once you leave your group, then use this
     */
    fun getOrCreateStableSession(type: StableDiscoveryType, discoveryType: DiscoveryType): DiscoverySession {
        // The same instance keeps being returned until clearStableSessionOfType removes it.
        // clearSession does not touch stable sessions.
        return stableSessions.getOrPut(type) { DiscoverySession(discoveryType) }
    }

    /**
     * Returns the current session if it belongs to the same boutique as the given event,
     * otherwise a new session for that boutique (which is not made current).
     */
    fun getSameOrCreateNewSession(discoveryType: DiscoveryType, topLevelEvent: TopLevelEvent): DiscoverySession {

        val current = getSession()

        // Same boutique: keep the current session
        if(current != null && current.boutiqueId == topLevelEvent.boutiqueBusinessId) {
            return current
        }

        // Make a new one
        val newSession = DiscoverySession(discoveryType)
        // The new session is not made current. Only a later setSession or
        // setLinkedDiscoverySession call would make the next boutique check match it.
        newSession.boutiqueId = topLevelEvent.boutiqueBusinessId
        return newSession
    }

    /**
     * Clears the current session chain
     */
    fun clearSession() {
        currentSessionNode = null
    }

    /**
     * Forgets the stored stable session of the given type
     */
    fun clearStableSessionOfType(type: StableDiscoveryType) {
        stableSessions.remove(type)
    }

    /**
     * Sets this session as active, linked to its predecessor, for use with the back chain
     */
    fun setLinkedDiscoverySession(session: DiscoverySession) {
        val newNode = DiscoverySessionNode(session)
        // The old node must be read before currentSessionNode is replaced. If there is no current
        // node, the new node starts a chain with no previous session.
        newNode.prev = currentSessionNode
        currentSessionNode?.next = newNode
        currentSessionNode = newNode

        logDsiUpdate(session, "new")
    }

    /**
     * Makes the previous session in the chain active, if there is one
     */
    fun returnToPreviousDiscoverySessionIfPossible() {
        // At the start of a chain nothing changes and no toast is shown.
        currentSessionNode?.prev?.let { prevSession ->
            currentSessionNode = prevSession
            logDsiUpdate(prevSession.session, "returned to")

            // Drop the forward link so the next linked session starts a new branch
            prevSession.next = null
        }
    }

    fun sessionHasPreviousSession(): Boolean {
        return currentSessionNode?.prev != null
    }

    /**
     * Shows a toast with the session id when DSI change toasts are enabled
     *
     * @param sessionType text describing the update, shown before the session id
     */
    private fun logDsiUpdate(session: DiscoverySession, sessionType: String) {
        // Toast.makeText needs a Looper on the calling thread, so session changes should happen on
        // the main thread while these toasts are enabled.
        if(BaseApplication.instance.isShowDsiChangeToast)
            Toast.makeText(BaseApplication.instance, "$sessionType session: ${session.discoverySessionId}", Toast.LENGTH_SHORT).show()
    }
}
