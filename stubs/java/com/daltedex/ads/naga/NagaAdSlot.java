// Stand-in for the host ad SDK "naga" ad request slot (maker's library, not served).
package com.daltedex.ads.naga;

public class NagaAdSlot {
    final String placementId;
    final String placementItemIds;
    final String mediaExtra;
    final String userId;

    private NagaAdSlot(Builder b) {
        placementId = b.placementId;
        placementItemIds = b.placementItemIds;
        mediaExtra = b.mediaExtra;
        userId = b.userId;
    }

    public static class Builder {
        private String placementId;
        private String placementItemIds;
        private String mediaExtra;
        private String userId;

        public Builder placementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public Builder placementItemIds(String placementItemIds) {
            this.placementItemIds = placementItemIds;
            return this;
        }

        public Builder mediaExtra(String mediaExtra) {
            this.mediaExtra = mediaExtra;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public NagaAdSlot build() {
            return new NagaAdSlot(this);
        }
    }
}
