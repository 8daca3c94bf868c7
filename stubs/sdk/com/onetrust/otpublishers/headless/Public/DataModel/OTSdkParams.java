// Stand-in for the OneTrust headless SDK (not served here): only the members this app calls; no network, no consent UI.
package com.onetrust.otpublishers.headless.Public.DataModel;

public class OTSdkParams {

    private final OTProfileSyncParams profileSyncParams;
    private final String createProfile;

    private OTSdkParams(SdkParamsBuilder builder) {
        this.profileSyncParams = builder.profileSyncParams;
        this.createProfile = builder.createProfile;
    }

    public OTProfileSyncParams getProfileSyncParams() {
        return profileSyncParams;
    }

    public static class SdkParamsBuilder {
        private OTProfileSyncParams profileSyncParams;
        private String createProfile;

        public static SdkParamsBuilder newInstance() {
            return new SdkParamsBuilder();
        }

        public SdkParamsBuilder setProfileSyncParams(OTProfileSyncParams profileSyncParams) {
            this.profileSyncParams = profileSyncParams;
            return this;
        }

        public SdkParamsBuilder shouldCreateProfile(String createProfile) {
            this.createProfile = createProfile;
            return this;
        }

        public OTSdkParams build() {
            return new OTSdkParams(this);
        }
    }
}
