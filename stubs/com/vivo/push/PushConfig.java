// Stand-in for a phone maker's push SDK: client settings.
package com.vivo.push;

/**
 * Keeps only the privacy-consent flag, which turnOnPush checks.
 */
public class PushConfig {
    public final boolean agreePrivacyStatement;

    private PushConfig(boolean agreePrivacyStatement) {
        this.agreePrivacyStatement = agreePrivacyStatement;
    }

    public static final class Builder {
        private boolean agreePrivacyStatement;

        public Builder agreePrivacyStatement(boolean agree) {
            agreePrivacyStatement = agree;
            return this;
        }

        public PushConfig build() {
            return new PushConfig(agreePrivacyStatement);
        }
    }
}
