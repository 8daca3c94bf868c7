package com.dortavan.common.account;

import com.lornelio.ruelala.core.constant.NumberConstants;
import com.lornelio.ruelala.core.event.EventManager;
import com.lornelio.ruelala.core.util.SystemTimeProvider;
import com.lornelio.ruelala.core.util.TimeProvider;
import com.lanvolix.ruelala.data.DataLayer;
import com.lanvolix.ruelala.data.model.member.Member;
import com.lanvolix.ruelala.data.remote.DataLayerFactory;
import com.dortavan.common.R;
import com.dortavan.common.api.ApiNotifiable;
import com.dortavan.common.base.BaseApplication;
import com.dortavan.common.delegate.DataStoreManager;
import com.dortavan.common.event.AccountInfoRefreshedEvent;
import com.dortavan.common.util.ResourceAccessKt;

import io.branch.referral.Branch;

/**
 * Fetches the member's account and tracks when it was last refreshed. A value of -1 means no
 * refresh has succeeded yet.
 */
public class AccountRefresher {

    private DataLayer dataLayer;
    private long lastAccountRefreshTime = -1L;
    private TimeProvider timeProvider = new SystemTimeProvider();

    /**
     * Wrapper for [updateUserAccountInfo].
     * This method is meant to be used for when there was an action (not within the app) that might cause
     * the user's email/name to change. For these use cases, just pass in a ApiNotifiable where onSuccess,
     * you just refresh the relevant views.
     *
     * @param apiNotifiable - Outcomes of the caller : onSuccess (refresh views on account change), onFailure, onError
     */
    public void refreshMemberAccountDetailsNow(ApiNotifiable apiNotifiable) {
        updateUserAccountInfo(apiNotifiable);
    }

    /**
     * Requests the account and updates the member session with the result.
     *
     * @param apiNotifiable - Outcomes of the caller
     */
    private void updateUserAccountInfo(ApiNotifiable apiNotifiable) {
        getDataManager()
                .getAccount()
                .subscribe(
                        response -> {
                            // Both checks are needed. A success response without data goes to
                            // onFailed, not onSuccess.
                            if (response.isSuccessResponse() && response.hasData()) {
                                Member member = BaseApplication.Companion.getMember();
                                // When no member is in memory, one is built from the response and
                                // then still updated with the same data below.
                                if (member == null) {
                                    member = Member.Companion.newInstance(response);
                                }

                                member.update(response.data);
                                DataStoreManager.setJWTToken(response.data.oneTrustJWT);
                                BaseApplication.Companion
                                        .getInstance()
                                        .setMemberSession(member);

                                if (ResourceAccessKt.getBoolResource(R.bool.branch_enabled)) {
                                    Branch.getInstance().setIdentity(member.getId().toString());
                                }

                                // The time is recorded only on success. A failed or errored call
                                // keeps the previous value, so the refresh check is not reset.
                                lastAccountRefreshTime = timeProvider.getSystemTimeMilliseconds();
                                EventManager.postSticky(new AccountInfoRefreshedEvent());
                                if (apiNotifiable != null) {
                                    apiNotifiable.onSuccess(response);
                                }
                            } else if (apiNotifiable != null) {
                                apiNotifiable.onFailed(response);
                            }
                        },
                        t -> {
                            if (apiNotifiable != null) {
                                apiNotifiable.onError(t);
                            }
                        }
                );
    }

    /**
     * Checks if an account refresh is needed
     *
     * @return true if refresh necessary
     */
    public boolean accountDetailsRequireRefresh() {
        // Never true without a member. Example: last refresh at 1000 ms and now at 1000 + interval
        // + 1 ms gives true. A delta of exactly the interval gives false.
        return BaseApplication.Companion.getMember() != null &&
                (lastAccountRefreshTime < 0 || deltaSinceLastRefresh() > NumberConstants.ACCOUNT_REFRESH_INTERVAL_MS);
    }

    /**
     * Gets the time since last refresh call
     *
     * @return time since last refresh
     */
    private long deltaSinceLastRefresh() {
        // abs keeps the delta positive if the clock moved backwards. A backwards jump larger than
        // the interval therefore also forces a refresh.
        return Math.abs(lastAccountRefreshTime - timeProvider.getSystemTimeMilliseconds());
    }

    /** Sets the data layer */
    public void setDataLayerFactory(DataLayer dataLayer) {
        this.dataLayer = dataLayer;
    }

    /** Sets the time provider */
    public void setTimeProvider(TimeProvider timeProvider) {
        this.timeProvider = timeProvider;
    }

    /** Gets data manager, initialize if it's null */
    private DataLayer getDataManager() {
        // Created lazily, so a layer set through setDataLayerFactory before the first request is
        // used instead.
        if (dataLayer == null) {
            dataLayer = new DataLayerFactory().getDataLayer();
        }

        return dataLayer;
    }
}
