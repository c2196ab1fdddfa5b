package com.facebook.share.model;

/**
 * Stand-in for the Facebook SDK's AppGroupCreationContent: the name, description and privacy of a
 * group to create.
 */
public class AppGroupCreationContent {
    public enum AppGroupPrivacy { Open, Closed }

    private final Builder builder;

    private AppGroupCreationContent(Builder builder) {
        this.builder = builder;
    }

    public String getName() {
        return builder.name;
    }

    public String getDescription() {
        return builder.description;
    }

    public static class Builder {
        private String name;
        private String description;
        private AppGroupPrivacy privacy;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        /**
         * The privacy is kept but never read back, unlike the SDK, whose content has
         * getAppGroupPrivacy.
         */
        public Builder setAppGroupPrivacy(AppGroupPrivacy privacy) {
            this.privacy = privacy;
            return this;
        }

        public AppGroupCreationContent build() {
            return new AppGroupCreationContent(this);
        }
    }
}
