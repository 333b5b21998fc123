// Stand-in for the host ad SDK "naga" set-up options (maker's library, not served).
package com.daltedex.ads.naga;

import java.util.concurrent.Callable;

/** App id plus suppliers the SDK asks when it needs the host's values. */
public class NagaOptions {
    final String appId;
    final Callable<String> appChannel;
    final Callable<String> deviceId;
    final Callable<String> phoneNumber;
    final Callable<String> token;
    final Callable<String> oaid;

    private NagaOptions(Builder b) {
        appId = b.appId;
        appChannel = b.appChannel;
        deviceId = b.deviceId;
        phoneNumber = b.phoneNumber;
        token = b.token;
        oaid = b.oaid;
    }

    public static class Builder {
        private String appId;
        private Callable<String> appChannel;
        private Callable<String> deviceId;
        private Callable<String> phoneNumber;
        private Callable<String> token;
        private Callable<String> oaid;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appChannel(Callable<String> appChannel) {
            this.appChannel = appChannel;
            return this;
        }

        public Builder deviceId(Callable<String> deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder phoneNumber(Callable<String> phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder token(Callable<String> token) {
            this.token = token;
            return this;
        }

        public Builder oaid(Callable<String> oaid) {
            this.oaid = oaid;
            return this;
        }

        public NagaOptions build() {
            return new NagaOptions(this);
        }
    }
}
